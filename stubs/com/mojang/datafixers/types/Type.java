/* Stand-in for DataFixerUpper's Type: only what this mod names. */
package com.mojang.datafixers.types;

public interface Type<A> {
}
