/*
 * Checks RegexRuleBuilder: building rules from set fields or from defaults, deriving changed
 * copies from the shared SOURCE rule, streaming its three components as read-only name/value
 * entries in declaration order, and comparing builders by value. Pattern does not override equals,
 * so any equality here that involves a pattern holds only when the same Pattern instance is
 * reused. For that reason DIGITS and letters are compiled once and shared between the expected and
 * the actual rules.
 */
package org.elrirex.text.regex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class RegexRuleBuilderTest {

    /**
     * Compiled once so that every expected rule shares this instance, since a second compile of
     * the same regex would not be equal to it.
     */
    private static final Pattern DIGITS = Pattern.compile("\\d+");

    private static final RegexRule SOURCE = RegexRuleBuilder.RegexRule("digits", DIGITS, "one or more digits");

    @Test
    void createsTheRuleFromSetFieldsAndDefaults() {
        Pattern word = Pattern.compile("java", Pattern.CASE_INSENSITIVE);
        RegexRuleBuilder builder = RegexRuleBuilder.builder().name("word").pattern(word).description("the word java");
        RegexRule first = builder.build();
        RegexRule second = builder.build();
        assertEquals(RegexRuleBuilder.RegexRule("word", word, "the word java"), first);
        assertEquals(first, second);
        assertNotSame(first, second);
        // The CASE_INSENSITIVE flag survives the trip through the builder, so the built rule
        // matches the mixed-case input.
        assertTrue(first.pattern().matcher("JaVa").matches());
        builder.name("other");
        assertEquals("word", first.name());
        // With nothing set, all three components default to null.
        assertEquals(new RegexRule(null, null, null), RegexRuleBuilder.builder().build());
    }

    @Test
    void derivesChangedCopiesAndLeavesTheSourceAlone() {
        Pattern letters = Pattern.compile("[a-z]+");
        assertEquals(new RegexRule("digits", DIGITS, "digits"), RegexRuleBuilder.builder(SOURCE).description("digits").build());
        RegexRuleBuilder.With with = RegexRuleBuilder.from(SOURCE);
        // with() hands back a builder seeded from SOURCE, so the description, which is not set
        // here, keeps its value from SOURCE.
        assertEquals(new RegexRule("letters", letters, "one or more digits"), with.with().name("letters").pattern(letters).build());
        assertEquals(new RegexRule("numbers", DIGITS, "one or more digits"), with.with(b -> b.name("numbers")));
        assertEquals(new RegexRule("numbers", DIGITS, "one or more digits"), with.withName("numbers"));
        assertEquals(new RegexRule("digits", letters, "one or more digits"), with.withPattern(letters));
        assertEquals(new RegexRule("digits", DIGITS, "digits"), with.withDescription("digits"));
        assertEquals(new RegexRule("digits", DIGITS, "one or more digits"), SOURCE);
    }

    @Test
    void streamsTheFieldsInOrderAsReadOnlyEntries() {
        List<Map.Entry<String, Object>> entries = RegexRuleBuilder.stream(SOURCE).toList();
        assertEquals(List.of(Map.entry("name", "digits"), Map.entry("pattern", DIGITS), Map.entry("description", "one or more digits")), entries);
        // The entry holds the very Pattern object stored in the rule, not a copy and not its
        // string form.
        assertSame(DIGITS, entries.get(1).getValue());
        assertThrows(UnsupportedOperationException.class, () -> entries.get(0).setValue("x"));
    }

    @Test
    void builderIsAValueOfItsFields() {
        RegexRuleBuilder builder = RegexRuleBuilder.builder(SOURCE);
        RegexRuleBuilder same = RegexRuleBuilder.builder().name("digits").pattern(DIGITS).description("one or more digits");
        // Pattern.toString gives the regex source, so the pattern shows as \d+ in the builder's
        // text.
        assertEquals("RegexRuleBuilder[name=digits, pattern=\\d+, description=one or more digits]", builder.toString());
        assertEquals(same, builder);
        assertEquals(same.hashCode(), builder.hashCode());
        // The regex text is the same, but a freshly compiled Pattern is a different instance, and
        // Pattern equality is identity, so the builders differ.
        assertNotEquals(same, RegexRuleBuilder.builder(SOURCE).pattern(Pattern.compile("\\d+")));
    }
}
