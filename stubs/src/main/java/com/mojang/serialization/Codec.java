// Stand-in for DataFixerUpper's com.mojang.serialization.Codec: only the type that the mod names.
package com.mojang.serialization;

public interface Codec<A> {
}
