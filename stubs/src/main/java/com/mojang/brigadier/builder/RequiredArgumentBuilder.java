// Stand-in for Brigadier's RequiredArgumentBuilder: a named argument of a type, with its suggestions.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Map;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
	private final String name;
	private final ArgumentType<T> type;
	private SuggestionProvider<S> suggestionsProvider;

	private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
		this.name = name;
		this.type = type;
	}

	public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
		return new RequiredArgumentBuilder<>(name, type);
	}

	public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
		this.suggestionsProvider = provider;
		return this;
	}

	@Override
	protected RequiredArgumentBuilder<S, T> getThis() {
		return this;
	}

	@Override
	public boolean parse(String word, Map<String, Object> arguments) {
		arguments.put(name, type.parse(word));
		return true;
	}

	/**
	 * With no provider this stub offers nothing, while Brigadier falls back to the argument type's
	 * own suggestions, such as true and false.
	 */
	@Override
	public void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
		if (suggestionsProvider != null) {
			suggestionsProvider.getSuggestions(context, builder);
		}
	}
}
