package com.sydato.android.home.findguides.data

import com.sydato.persistence.home.HomeGuide
import com.sydato.android.home.category.HomeCategory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The guides a space offers for download, as HomeGuide JSON. A search text narrows them by name;
 * a passphrase or a redeem code gives only the guide it unlocks (none when it matches no guide).
 */
interface HomeGuidesApi {
    @GET("/service/v5/guides/")
    suspend fun getGuides(
        @Query("space_uid") spaceUid: String?,
        @Query("search") search: String? = null,
        @Query("passphrase") passphrase: String? = null,
        @Query("redeem_code") redeemCode: String? = null,
        @Query("category") category: Long? = null
    ): List<HomeGuide>

    @GET("/service/v5/guide-categories/")
    suspend fun getCategories(@Query("space_uid") spaceUid: String?): List<HomeCategory>
}
