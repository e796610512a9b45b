/*
 * Checks KeywordMatchBuilder through its public calls: building records from set fields or from
 * defaults, deriving changed copies of an existing record, streaming the record's components as
 * name/value entries, and treating the builder itself as a value. Every test compares against the
 * shared SOURCE record, and the copy test ends by checking that none of the derivations altered
 * it.
 */
package org.elrirex.text.keyword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class KeywordMatchBuilderTest {

    /**
     * Static factory on the builder that yields the same value as the canonical constructor, as
     * the later equality with new KeywordMatch("java", 4, 8) shows.
     */
    private static final KeywordMatch SOURCE = KeywordMatchBuilder.KeywordMatch("java", 4, 8);

    @Test
    void createsTheRecordFromSetFieldsAndDefaults() {
        KeywordMatchBuilder builder = KeywordMatchBuilder.builder().keyword("java").startIndex(4).endIndex(8);
        KeywordMatch first = builder.build();
        KeywordMatch second = builder.build();
        assertEquals(SOURCE, first);
        assertEquals(first, second);
        // Each build call makes a new record, yet the two are equal because records compare by
        // components; setting keyword to jvm afterwards leaves records already built unchanged.
        assertNotSame(first, second);
        builder.keyword("jvm");
        assertEquals("java", first.keyword());
        // With nothing set, the components take Java defaults: null for the String and 0 for both
        // ints.
        assertEquals(new KeywordMatch(null, 0, 0), KeywordMatchBuilder.builder().build());
    }

    @Test
    void derivesChangedCopiesAndLeavesTheSourceAlone() {
        assertEquals(new KeywordMatch("java", 4, 9), KeywordMatchBuilder.builder(SOURCE).endIndex(9).build());
        KeywordMatchBuilder.With with = KeywordMatchBuilder.from(SOURCE);
        assertEquals(new KeywordMatch("java", 1, 8), with.with().startIndex(1).build());
        // with(consumer) applies the edits to a builder seeded from SOURCE and returns the built
        // record, while with() returns that seeded builder for the caller to finish.
        assertEquals(new KeywordMatch("text", 4, 8), with.with(b -> b.keyword("text")));
        assertEquals(new KeywordMatch("text", 4, 8), with.withKeyword("text"));
        assertEquals(new KeywordMatch("java", 2, 8), with.withStartIndex(2));
        assertEquals(new KeywordMatch("java", 4, 6), with.withEndIndex(6));
        assertEquals(new KeywordMatch("java", 4, 8), SOURCE);
    }

    @Test
    void streamsTheFieldsInOrderAsReadOnlyEntries() {
        List<Map.Entry<String, Object>> entries = KeywordMatchBuilder.stream(SOURCE).toList();
        assertEquals(List.of(Map.entry("keyword", "java"), Map.entry("startIndex", 4), Map.entry("endIndex", 8)), entries);
        // The int component comes back boxed as Integer, and the entries reject setValue.
        assertEquals(Integer.class, entries.get(1).getValue().getClass());
        assertThrows(UnsupportedOperationException.class, () -> entries.get(0).setValue("x"));
    }

    @Test
    void builderIsAValueOfItsFields() {
        KeywordMatchBuilder builder = KeywordMatchBuilder.builder(SOURCE);
        KeywordMatchBuilder same = KeywordMatchBuilder.builder().keyword("java").startIndex(4).endIndex(8);
        assertEquals("KeywordMatchBuilder[keyword=java, startIndex=4, endIndex=8]", builder.toString());
        assertEquals(same, builder);
        assertEquals(same.hashCode(), builder.hashCode());
        // The builder returned by startIndex(5) holds 5 instead of 4, so it no longer equals same.
        assertNotEquals(same, builder.startIndex(5));
    }
}
