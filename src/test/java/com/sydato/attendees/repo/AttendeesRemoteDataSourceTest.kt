/*
 * Calls AttendeesRemoteDataSource through a Retrofit API against the backend that AppProcessReset
 * provides, with attendees inserted directly into its store. Comparing the account ids on each
 * page shows which filters reached the request.
 */
package com.sydato.attendees.repo

import com.google.gson.JsonObject
import com.sydato.android.app.AppProcessReset
import com.sydato.attendees.AttendeesApi
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.RetrofitProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The attendee list from the stand-in: the first page sends the filters, a next-page URL is followed as it is. */
@RunWith(RobolectricTestRunner::class)
class AttendeesRemoteDataSourceTest {
    private val backend = AppProcessReset.backend()
    private val dataSource = AttendeesRemoteDataSource(RetrofitProvider.newBuilderApi(AttendeesApi::class.java))

    /**
     * Inserts an attendee with only the account id, first name and product identifier.
     */
    private fun attendee(accountId: Int, name: String, guide: String) =
        backend.store().insert("attendees", JsonObject().apply {
            addProperty("account_id", accountId)
            addProperty("first_name", name)
            addProperty("product_identifier", guide)
        })

    /**
     * The casts throw unless the result is a Success wrapping a paginated list of remote
     * attendees.
     */
    private fun accountIds(result: NetworkResult<*>) =
        ((result as NetworkResult.Success).data as com.sydato.models.PaginatedResponse<*>).results
            .map { (it as com.sydato.attendees.data.RemoteAttendee).accountId }

    @Test
    fun firstPageIsFilteredAndANextPageUrlIsFollowedAsGiven() = runBlocking {
        attendee(1, "Ada", "guide-a")
        attendee(2, "Grace", "guide-a")
        attendee(3, "Alan", "guide-b")

        // With no next URL, search "ada" and product "guide-a" are sent. Only account 1 matches,
        // since Grace has the wrong name and Alan is in the other guide.
        val first = dataSource.getAttendees("ada", emptyList(), null, "guide-a")
        // The next URL asks for guide-b with no search. Account 3, "Alan", comes back even though
        // "ada" and "guide-a" are passed again, so the URL is used as given, without those
        // arguments.
        val next = dataSource.getAttendees("ada", emptyList(), backend.url() + "/service/v6/attendee-list/?product_identifier=guide-b", "guide-a")

        assertEquals(listOf(1), accountIds(first))
        assertEquals(listOf(3), accountIds(next))
    }
}
