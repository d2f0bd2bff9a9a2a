// Stand-in for NeoForge's ModConfigSpec: commented values with defaults, kept in a NightConfig TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModConfigSpec {
	private final Map<List<String>, String> comments;
	private final List<ConfigValue<?>> values;
	private CommentedFileConfig config;
	/** The file's text as last read or saved, to tell an edit by someone else. */
	private String text;

	private ModConfigSpec(Map<List<String>, String> comments, List<ConfigValue<?>> values) {
		this.comments = comments;
		this.values = values;
		values.forEach(value -> value.spec = this);
	}

	/** Reads FILE, putting back the default of each absent or invalid value and every comment. */
	public void load(Path file) {
		config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
		config.load();
		for (ConfigValue<?> value : values) {
			Object current = config.get(value.path);
			if (current == null || current.getClass() != value.defaultValue.getClass()
					|| value.allowed != null && !value.allowed.contains(current)) {
				config.set(value.path, value.defaultValue);
			}
		}
		comments.forEach(config::setComment);
		save();
	}

	/** Loads the file again if its text is not the one last read or saved; says whether it did. */
	public boolean reloadIfChanged() {
		if (read().equals(text)) {
			return false;
		}
		load(config.getNioPath());
		return true;
	}

	public void save() {
		config.save();
		text = read();
	}

	private String read() {
		try {
			return Files.readString(config.getNioPath());
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	public static class Builder {
		private final Map<List<String>, String> comments = new LinkedHashMap<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private final List<String> path = new ArrayList<>();
		private String comment;

		public Builder comment(String... comment) {
			this.comment = String.join("\n", comment);
			return this;
		}

		/**
		 * A dotted name stays one path element here, for push and define alike, whereas NeoForge
		 * splits it at each dot into nested levels.
		 */
		public Builder push(String name) {
			path.add(name);
			comments.put(List.copyOf(path), comment);
			comment = null;
			return this;
		}

		public Builder pop() {
			// Popping an empty path throws IndexOutOfBoundsException here, while NeoForge's pop
			// throws IllegalArgumentException.
			path.remove(path.size() - 1);
			return this;
		}

		public BooleanValue define(String name, boolean defaultValue) {
			return add(name, new BooleanValue(defaultValue));
		}

		public <T> ConfigValue<T> defineInList(String name, T defaultValue, Collection<? extends T> acceptableValues) {
			ConfigValue<T> value = add(name, new ConfigValue<>(defaultValue));
			value.allowed = acceptableValues;
			return value;
		}

		private <V extends ConfigValue<?>> V add(String name, V value) {
			path.add(name);
			value.path = List.copyOf(path);
			path.remove(path.size() - 1);
			comments.put(value.path, comment);
			comment = null;
			values.add(value);
			return value;
		}

		public ModConfigSpec build() {
			return new ModConfigSpec(comments, values);
		}
	}

	public static class ConfigValue<T> {
		final T defaultValue;
		List<String> path;
		Collection<?> allowed;
		ModConfigSpec spec;

		ConfigValue(T defaultValue) {
			this.defaultValue = defaultValue;
		}

		public T get() {
			// Before load, config is null and this throws NullPointerException, whereas NeoForge's
			// get throws IllegalStateException.
			return spec.config.get(path);
		}

		public void set(T value) {
			spec.config.set(path, value);
		}

		public void save() {
			spec.save();
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(boolean defaultValue) {
			super(defaultValue);
		}
	}
}
