/*
 * Mutable builder and copy helpers for RegexRule values, which hold a name, a compiled Pattern and
 * a description. A builder starts empty or copied from a rule, chained setters change its fields,
 * and build() turns the current fields into a new RegexRule. The With view from from() reads a
 * rule and derives new rules with some fields replaced, without altering the source rule.
 */
package org.elrirex.text.regex;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

public class RegexRuleBuilder {

    /**
     * 规则名称
     */
    private String name;

    /**
     * 正则表达式结构
     */
    private Pattern pattern;

    /**
     * 规则说明
     */
    private String description;

    /**
     * All three fields stay null until set, and build() passes whatever values are held at that
     * moment.
     */
    private RegexRuleBuilder() {
    }

    private RegexRuleBuilder(@NotNull String name, @NotNull Pattern pattern, @NotNull String description) {
        this.name = name;
        this.pattern = pattern;
        this.description = description;
    }

    /**
     * Builds a RegexRule directly from the three arguments, with no builder step.
     */
    public static RegexRule RegexRule(@NotNull String name, @NotNull Pattern pattern, @NotNull String description) {
        return new RegexRule(name, pattern, description);
    }

    public static RegexRuleBuilder builder() {
        return new RegexRuleBuilder();
    }

    /**
     * Copies the rule's three references; the Pattern object is shared rather than recompiled,
     * which is fine because a compiled Pattern is immutable.
     */
    public static RegexRuleBuilder builder(RegexRule from) {
        return new RegexRuleBuilder(from.name(), from.pattern(), from.description());
    }

    public static With from(RegexRule from) {
        return new _FromWith(from);
    }

    public static Stream<Map.Entry<String, Object>> stream(RegexRule record) {
        // Produces pairs in the order name, pattern, description; the pattern entry holds the
        // Pattern object itself, not its source text.
        return Stream.of(new AbstractMap.SimpleImmutableEntry<String, Object>("name", record.name()), new AbstractMap.SimpleImmutableEntry<String, Object>("pattern", record.pattern()), new AbstractMap.SimpleImmutableEntry<String, Object>("description", record.description()));
    }

    public RegexRule build() {
        return new RegexRule(name, pattern, description);
    }

    @Override
    public String toString() {
        // Pattern.toString() returns the regex source, so a builder holding the pattern [a-z]+
        // prints pattern=[a-z]+.
        return "RegexRuleBuilder[" + "name=" + name + ", " + "pattern=" + pattern + ", " + "description=" + description + "]";
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, pattern, description);
    }

    @Override
    public boolean equals(Object o) {
        // Pattern does not override equals or hashCode, so two builders holding separately
        // compiled copies of the same regex compare unequal; only the same Pattern instance counts
        // as equal.
        return this == o || o instanceof RegexRuleBuilder r && (Objects.equals(name, r.name) && Objects.equals(pattern, r.pattern) && Objects.equals(description, r.description));
    }

    /**
     * Sets the value of the name property.
     */
    public RegexRuleBuilder name(@NotNull String name) {
        // Returns this so setters chain, as in
        // builder().name("words").pattern(Pattern.compile("[a-z]+")).description("letters").build().
        this.name = name;
        return this;
    }

    /**
     * Returns the value of the name property.
     */
    @NotNull
    public String name() {
        return this.name;
    }

    /**
     * Sets the value of the pattern property.
     */
    public RegexRuleBuilder pattern(@NotNull Pattern pattern) {
        this.pattern = pattern;
        return this;
    }

    /**
     * Returns the value of the pattern property.
     */
    @NotNull
    public Pattern pattern() {
        return this.pattern;
    }

    /**
     * Sets the value of the description property.
     */
    public RegexRuleBuilder description(@NotNull String description) {
        this.description = description;
        return this;
    }

    /**
     * Returns the value of the description property.
     */
    @NotNull
    public String description() {
        return this.description;
    }

    /**
     * representing properties type as built, read-only.
     */
    public interface With {
        @NotNull
        String name();

        @NotNull
        Pattern pattern();

        @NotNull
        String description();

        default RegexRuleBuilder with() {
            return new RegexRuleBuilder(name(), pattern(), description());
        }

        /**
         * The consumer edits a fresh copy made by with(), and the rule is built after it returns,
         * so fields the consumer leaves alone come from the viewed rule.
         */
        default RegexRule with(Consumer<RegexRuleBuilder> consumer) {
            RegexRuleBuilder builder = with();
            consumer.accept(builder);
            return builder.build();
        }

        /**
         * The single-field variants skip the builder and construct the new rule directly from the
         * other two read values.
         */
        default RegexRule withName(@NotNull String name) {
            return new RegexRule(name, pattern(), description());
        }

        default RegexRule withPattern(@NotNull Pattern pattern) {
            return new RegexRule(name(), pattern, description());
        }

        default RegexRule withDescription(@NotNull String description) {
            return new RegexRule(name(), pattern(), description);
        }
    }

    /**
     * Backs from(): every read delegates to the wrapped rule, so derived rules take their
     * unchanged fields from it.
     */
    private static final class _FromWith implements With {
        private final RegexRule from;

        private _FromWith(RegexRule from) {
            this.from = from;
        }

        @Override
        public String name() {
            return from.name();
        }

        @Override
        public Pattern pattern() {
            return from.pattern();
        }

        @Override
        public String description() {
            return from.description();
        }
    }
}
