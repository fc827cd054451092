package com.sydato.android.repo

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.feature.edit_settings.domain.UpdateCurrentUserUseCase
import com.sydato.android.repo.datasource.AccountRemoteDataSource
import com.sydato.android.rest.api.AccountApi
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.rest.rest.BuilderInterceptor
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.rest.rest.isSuccess
import com.sydato.stubs.backend.BackendStandIn
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J30: saving the profile stores the user the server answers with and tells listeners; a refused save changes nothing. */
@RunWith(RobolectricTestRunner::class)
class AccountRepoTest {
    private lateinit var backend: BackendStandIn
    private lateinit var repo: AccountRepo
    private var sessionJwt: String? = null
    private val events = mutableListOf<CurrentUserUpdatedEvent>()

    @Subscribe
    fun onEvent(event: CurrentUserUpdatedEvent) {
        events.add(event)
    }

    @Before
    fun setUp() {
        backend = BackendStandIn.start(0)
        System.setProperty(Settings.API_HOST_PROPERTY, backend.url())
        RetrofitProvider.setAuthHandler(object : BuilderInterceptor.AuthHandler {
            override fun getJwt(): String? = sessionJwt
            override fun isLoginEnabled(): Boolean = true
        })
        val context = ApplicationProvider.getApplicationContext<Context>()
        repo = AccountRepo(
            context,
            AccountRemoteDataSource(RetrofitProvider.newBuilderApi(AccountApi::class.java), context),
            Dispatchers.IO
        )
        GlobalsUtil.CURRENT_USER = null
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        RetrofitProvider.setAuthHandler(null)
        backend.stop()
        System.clearProperty(Settings.API_HOST_PROPERTY)
    }

    @Test
    fun savedProfileBecomesTheCurrentUser() = runBlocking {
        val signup = repo.signUp("ada@example.org", "secret-1", true) as NetworkResult.Success
        sessionJwt = signup.data.jwt
        val userId = signup.data.user!!.id

        val result = UpdateCurrentUserUseCase(Dispatchers.IO, repo)(
            userId, "Ada", "Lovelace", "555 0100", "Engines Ltd", "Analyst",
            null, null, "ada", null, null, null
        )

        assertTrue(result.isSuccess())
        val current = GlobalsUtil.CURRENT_USER!!
        assertEquals("Lovelace", current.lastName)
        assertEquals("Engines Ltd", current.appProfile.company)
        assertEquals("ada", current.appProfile.twitterSocialHandle)
        assertEquals(1, events.size)
    }

    @Test
    fun refusedSaveLeavesTheCurrentUserAlone() = runBlocking {
        val signup = repo.signUp("bob@example.org", "secret-2", true) as NetworkResult.Success
        sessionJwt = null

        val result = repo.updateCurrentUser(
            signup.data.user!!.id, "Bob", "B", null, null, null, null, null, null, null, null, null
        )

        assertFalse(result.isSuccess())
        assertNull(GlobalsUtil.CURRENT_USER)
        assertTrue(events.isEmpty())
    }
}
