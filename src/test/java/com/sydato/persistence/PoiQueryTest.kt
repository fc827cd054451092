/*
 * Builds PoiQuery SQL strings and inspects only their tails and fragments: the ordering clause
 * chosen by the two boolean flags, quote escaping in search terms, and the separate path for CJK
 * terms.
 */
package com.sydato.persistence

import org.junit.Assert.assertTrue
import org.junit.Test

class PoiQueryTest {
    @Test
    fun alphabeticalOrderWinsOverRank() {
        // With both flags set, the alphabetical flag wins and the order is by name.
        assertTrue(PoiQuery("5", true, true).fullQuery.endsWith(" order by T.name"))
    }

    @Test
    fun categoryRankIsNamedByAliasOrFullTableName() {
        // The plain query names the category rank by the alias C, and the search query uses the
        // full table name instead.
        assertTrue(PoiQuery("5", false, true).query.endsWith(" order by C.rank"))
        assertTrue(PoiQuery("5", false, true).getSearchQuery("x").endsWith(" order by guidebook_poi_category.rank"))
        assertTrue(PoiQuery("5", false, false).query.endsWith(" order by T.rank"))
    }

    @Test
    fun searchTermQuotesAreDoubledInPrefixMatch() {
        // A single quote in the term is doubled for SQL, and a * is appended so MATCH does a
        // prefix search.
        assertTrue(PoiQuery("5", true, false).getSearchQuery("O'Br").contains("MATCH 'O''Br*'"))
    }

    @Test
    fun cjkTermsUseSubstringTests() {
        // A CJK term uses a lower-cased INSTR test instead of MATCH.
        val sql = PoiQuery("5", true, false).getSearchQuery("東京")
        assertTrue(sql.contains("INSTR(lower(search.title), lower('東京')) > 0"))
        assertTrue(!sql.contains("MATCH"))
    }
}
