/*
 * Mutable builder and copy helpers for KeywordMatch values, which hold a keyword with start and
 * end indices. A builder starts empty or as a copy of a match, its chained setters change only its
 * own fields, and build() reads them into a new KeywordMatch. The With view returned by from()
 * reads an existing match and derives new matches with some fields replaced, leaving the original
 * as it was.
 */
package org.elrirex.text.keyword;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class KeywordMatchBuilder {

    /**
     * 匹配的关键词
     */
    private String keyword;

    /**
     * 匹配的关键词起始索引
     */
    private int startIndex;

    /**
     * 匹配的关键词结束索引
     */
    private int endIndex;

    /**
     * Fields keep their defaults here: keyword is null and both indices are 0 until the setters
     * run.
     */
    private KeywordMatchBuilder() {
    }

    private KeywordMatchBuilder(String keyword, int startIndex, int endIndex) {
        this.keyword = keyword;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public static KeywordMatch KeywordMatch(String keyword, int startIndex, int endIndex) {
        return new KeywordMatch(keyword, startIndex, endIndex);
    }

    public static KeywordMatchBuilder builder() {
        return new KeywordMatchBuilder();
    }

    /**
     * Copies the three values once, so later setter calls change only the builder, never the match
     * it came from.
     */
    public static KeywordMatchBuilder builder(KeywordMatch from) {
        return new KeywordMatchBuilder(from.keyword(), from.startIndex(), from.endIndex());
    }

    public static With from(KeywordMatch from) {
        return new _FromWith(from);
    }

    /**
     * Yields three name/value pairs in the order keyword, startIndex, endIndex; the ints are boxed
     * to Integer, so a match spanning 4 to 9 gives ("startIndex", 4) then ("endIndex", 9).
     */
    public static Stream<Map.Entry<String, Object>> stream(KeywordMatch record) {
        return Stream.of(new AbstractMap.SimpleImmutableEntry<String, Object>("keyword", record.keyword()), new AbstractMap.SimpleImmutableEntry<String, Object>("startIndex", record.startIndex()), new AbstractMap.SimpleImmutableEntry<String, Object>("endIndex", record.endIndex()));
    }

    /**
     * Each call makes a new KeywordMatch from the current fields, so one builder can produce
     * several matches; no null or range check is made.
     */
    public KeywordMatch build() {
        return new KeywordMatch(keyword, startIndex, endIndex);
    }

    @Override
    public String toString() {
        return "KeywordMatchBuilder[" + "keyword=" + keyword + ", " + "startIndex=" + startIndex + ", " + "endIndex=" + endIndex + "]";
    }

    @Override
    public int hashCode() {
        return Objects.hash(keyword, startIndex, endIndex);
    }

    @Override
    public boolean equals(Object o) {
        // Uses the same three fields as hashCode; because setters mutate them, a builder stored in
        // a hash set stops being found after a change.
        return this == o || o instanceof KeywordMatchBuilder r && (Objects.equals(keyword, r.keyword) && startIndex == r.startIndex && endIndex == r.endIndex);
    }

    /**
     * Sets the value of the keyword property.
     */
    public KeywordMatchBuilder keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /**
     * Returns the value of the keyword property.
     */
    public String keyword() {
        return this.keyword;
    }

    /**
     * Sets the value of the startIndex property.
     */
    public KeywordMatchBuilder startIndex(int startIndex) {
        this.startIndex = startIndex;
        return this;
    }

    /**
     * Returns the value of the startIndex property.
     */
    public int startIndex() {
        return this.startIndex;
    }

    /**
     * Sets the value of the endIndex property.
     */
    public KeywordMatchBuilder endIndex(int endIndex) {
        this.endIndex = endIndex;
        return this;
    }

    /**
     * Returns the value of the endIndex property.
     */
    public int endIndex() {
        return this.endIndex;
    }

    /**
     * representing properties type as built, read-only.
     */
    public interface With {
        String keyword();

        int startIndex();

        int endIndex();

        default KeywordMatchBuilder with() {
            return new KeywordMatchBuilder(keyword(), startIndex(), endIndex());
        }

        /**
         * The consumer edits a fresh copy, and the result is built after it returns; for example
         * with(b -> b.endIndex(9)) keeps keyword and startIndex from the viewed match.
         */
        default KeywordMatch with(Consumer<KeywordMatchBuilder> consumer) {
            KeywordMatchBuilder builder = with();
            consumer.accept(builder);
            return builder.build();
        }

        /**
         * The single-field variants skip the builder and construct the new match directly, reading
         * the other two values from the view.
         */
        default KeywordMatch withKeyword(String keyword) {
            return new KeywordMatch(keyword, startIndex(), endIndex());
        }

        default KeywordMatch withStartIndex(int startIndex) {
            return new KeywordMatch(keyword(), startIndex, endIndex());
        }

        default KeywordMatch withEndIndex(int endIndex) {
            return new KeywordMatch(keyword(), startIndex(), endIndex);
        }
    }

    /**
     * Backs from(): every read delegates to the wrapped match, so derived matches take their
     * unchanged fields from it.
     */
    private static final class _FromWith implements With {
        private final KeywordMatch from;

        private _FromWith(KeywordMatch from) {
            this.from = from;
        }

        @Override
        public String keyword() {
            return from.keyword();
        }

        @Override
        public int startIndex() {
            return from.startIndex();
        }

        @Override
        public int endIndex() {
            return from.endIndex();
        }
    }
}
