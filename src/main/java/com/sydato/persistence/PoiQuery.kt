/*
 * Builds SQL strings that list the points of interest in one category by joining guidebook_poi
 * (alias T) to guidebook_poi_category. getQueryBody supplies the join and category filter,
 * appendOrder adds the ordering, and prependHeader adds the select list. fullQuery chains all
 * three, while query leaves out the select list. getSearchQuery builds its own statement over the
 * search tables, leaves the category as a ? parameter, and reuses appendOrder in search mode.
 */
package com.sydato.persistence

import com.sydato.util.LocaleUtil

class PoiQuery(
    val category: String,
    private val alphabetical: Boolean,
    private val poiCategoryRankExists: Boolean
) {
    /**
     * Sorting by name overrides any rank, and rank columns are picked only when alphabetical is
     * false. In search mode the category table has no C alias, so its full name is used; for
     * example, alphabetical=false, poiCategoryRankExists=true and search=true give " order by
     * guidebook_poi_category.rank". The passed builder is changed in place and returned.
     */
    private fun appendOrder(body: StringBuilder, search: Boolean = false): StringBuilder {
        body.append(
            when {
                alphabetical -> " order by T.name"
                else ->
                    when {
                        search ->
                            " order by ${if (poiCategoryRankExists) { "guidebook_poi_category.rank" } else { "T.rank" }}"
                        else ->
                            " order by ${if (poiCategoryRankExists) { "C.rank" } else { "T.rank" }}"
                    }
            }
        )
        return body
    }

    private fun getQueryBody(): StringBuilder {
        // The leading comma continues a "from guidebook_poi as T" clause. The category is inserted
        // bare, so category "5" yields "C.poicategory_id =5".
        return StringBuilder()
            .append(", guidebook_poi_category as C")
            .append(" where C.poicategory_id =").append(category)
            .append(" and C.poi_id = T.id")
    }

    private fun prependHeader(sb: StringBuilder): StringBuilder {
        return StringBuilder()
            .append("select T.id, T.name, T.label, T.description, T.thumbnail, T.addToDo ")
            .append("from guidebook_poi as T")
            .append(sb)
    }

    val fullQuery: String
        get() = prependHeader(appendOrder(getQueryBody())).toString()

    /**
     * Without a header this string starts at ", guidebook_poi_category as C". A caller must prefix
     * its own select from guidebook_poi as T.
     */
    val query: String
        get() = appendOrder(getQueryBody()).toString()

    fun getSearchQuery(searchTerm: String): String {
        // Single quotes are doubled so the term stays inside its SQL string literal
        val escapedSearchTerm = searchTerm.replace("'", "''")
        return StringBuilder()
            .append("SELECT search_meta.obj_id as id, snippet(search) as snippet, search.title as name, ")
            .append("search.label as label, T.thumbnail as thumbnail, T.addToDo as addToDo, T.rank as rank\n")
            .append("FROM guidebook_poi as T, search\n")
            .append("INNER JOIN search_meta ON search.rowid=search_meta.rowid\n")
            .append("INNER JOIN guidebook_poi_category ON T.id = guidebook_poi_category.poi_id\n")
            .append("WHERE T.id = search_meta.obj_id\n")
            .apply {
                // For these terms, each of six columns gets a case-insensitive substring test
                // joined by OR, instead of a full-text MATCH.
                if (LocaleUtil.isKoreanOrJapaneseOrChinese(searchTerm)) {
                    append("AND (")
                    append("INSTR(lower(search.description), lower('$escapedSearchTerm')) > 0\n")
                    append("OR INSTR(lower(search.title), lower('$escapedSearchTerm')) > 0\n")
                    append("OR INSTR(lower(search.label), lower('$escapedSearchTerm')) > 0\n")
                    append("OR INSTR(lower(search.locations), lower('$escapedSearchTerm')) > 0\n")
                    append("OR INSTR(lower(search.category), lower('$escapedSearchTerm')) > 0\n")
                    append("OR INSTR(lower(search.track), lower('$escapedSearchTerm')) > 0")
                    append(")\n");
                } else {
                    // The trailing * turns the term into a prefix match, so "mus" also finds
                    // "museum".
                    append("AND search.search MATCH '$escapedSearchTerm*'\n")
                }
            }
            .append("AND search_meta.type='poi'\n")
            .append("AND guidebook_poi_category.poicategory_id=?\n")
            .apply {
                // appendOrder writes into this same builder, and its return value is not needed.
                appendOrder(this, true)
            }
            .toString()
    }

    /**
     * coalesce makes null and empty thumbnails both fail the test. With limit 1, any returned row
     * means at least one POI in the category has a thumbnail.
     */
    val thumbnailsExistQuery: String
        get() = StringBuilder()
            .append("select ")
            .append("T.thumbnail ")
            .append("from guidebook_poi as T")
            .append(getQueryBody())
            .append(" and coalesce(T.thumbnail, '') <> ''")
            .append(" limit 1")
            .toString()
}
