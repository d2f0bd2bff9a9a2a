// Stand-in for Minecraft 1.21.1's SharedSuggestionProvider: suggests the candidates that start with what is typed.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface SharedSuggestionProvider {
	static CompletableFuture<Suggestions> suggest(Iterable<String> strings, SuggestionsBuilder builder) {
		String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
		for (String candidate : strings) {
			if (candidate.toLowerCase(Locale.ROOT).startsWith(remaining)) {
				builder.suggest(candidate);
			}
		}
		return builder.buildFuture();
	}
}
