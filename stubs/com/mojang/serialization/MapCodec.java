/* Stand-in for DataFixerUpper's MapCodec: only what this mod calls. */
package com.mojang.serialization;

import java.util.function.Function;

public final class MapCodec<A> {
    /** Nothing here encodes or decodes: the stand-in saves block states through NbtUtils. */
    public MapCodec(Function<?, ? extends A> decoder) { }
}
