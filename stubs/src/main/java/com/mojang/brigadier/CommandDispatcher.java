// Stand-in for Brigadier's CommandDispatcher: runs a typed command and completes a partial one.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

	public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
		root.then(command);
		return command;
	}

	/**
	 * A bad command throws IllegalArgumentException here, where Brigadier throws its checked
	 * CommandSyntaxException.
	 */
	public int execute(String input, S source) {
		Map<String, Object> arguments = new HashMap<>();
		Command<S> command = find(input.split(" "), arguments).getCommand();
		if (command == null) {
			throw new IllegalArgumentException("Unknown or incomplete command: " + input);
		}
		return command.run(new CommandContext<>(source, arguments));
	}

	/** The completions of the last word of INPUT. */
	public Suggestions getCompletionSuggestions(String input, S source) {
		// Takes raw text and answers at once here; Brigadier takes parse results and returns a
		// CompletableFuture.
		int end = input.lastIndexOf(' ');
		Map<String, Object> arguments = new HashMap<>();
		ArgumentBuilder<S, ?> node = end < 0 ? root : find(input.substring(0, end).split(" "), arguments);
		SuggestionsBuilder builder = new SuggestionsBuilder(input.substring(end + 1));
		for (ArgumentBuilder<S, ?> child : node.getArguments()) {
			child.listSuggestions(new CommandContext<>(source, arguments), builder);
		}
		return builder.build();
	}

	private ArgumentBuilder<S, ?> find(String[] words, Map<String, Object> arguments) {
		ArgumentBuilder<S, ?> node = root;
		for (String word : words) {
			ArgumentBuilder<S, ?> next = null;
			for (ArgumentBuilder<S, ?> child : node.getArguments()) {
				if (next == null && child.parse(word, arguments)) {
					next = child;
				}
			}
			if (next == null) {
				throw new IllegalArgumentException("Unknown or incomplete command at '" + word + "'");
			}
			node = next;
		}
		return node;
	}
}
