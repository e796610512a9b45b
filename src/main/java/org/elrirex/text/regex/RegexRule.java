package org.elrirex.text.regex;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * A named, described regular-expression rule; built by RegexRuleBuilder.
 */
public record RegexRule(@NotNull String name, @NotNull Pattern pattern, @NotNull String description) {
}
