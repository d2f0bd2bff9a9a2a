// Stand-in for Brigadier's ArgumentType: parses one word; an IllegalArgumentException says why it cannot.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
	T parse(String word);
}
