/* Stand-in for DataFixerUpper's MapCodec: holds how a value is rebuilt. */
package com.mojang.serialization;

import java.util.function.Function;

public final class MapCodec<A> {
    private final Function<?, ? extends A> decoder;

    public MapCodec(Function<?, ? extends A> decoder) { this.decoder = decoder; }
    public Function<?, ? extends A> decoder() { return decoder; }
}
