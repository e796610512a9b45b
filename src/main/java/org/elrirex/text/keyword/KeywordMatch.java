package org.elrirex.text.keyword;

/**
 * A keyword found in a text, with its start and end index; built by KeywordMatchBuilder.
 */
public record KeywordMatch(String keyword, int startIndex, int endIndex) {
}
