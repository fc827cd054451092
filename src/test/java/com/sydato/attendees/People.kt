package com.sydato.attendees

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.sydato.android.app.FromStart
import com.sydato.android.manager.AccountManager
import com.sydato.android.model.LoginResponse
import com.sydato.android.repo.AccountRepo
import com.sydato.android.repo.datasource.AccountRemoteDataSource
import com.sydato.android.rest.api.AccountApi
import com.sydato.android.util.AppStateUtil
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.RetrofitProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** People job tests: accounts and attendees in the stand-in, signing in and out as the login screen does, the guide "Expo". */
object People {
    const val GUIDE = 9L
    private val pid = "%040x".format(GUIDE)
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    val store get() = FromStart.backend.store()

    /** An account ("<first>@example.org") and, unless [public] is null, its attendee record in the guide. */
    fun user(first: String, last: String, public: Boolean? = true): Int {
        val id = store.insert("users", JsonObject().apply {
            addProperty("email", "$first@example.org")
            addProperty("legacy_user_id", "legacy-$first")
            addProperty("password", "Secret-123")
            addProperty("first_name", first)
            addProperty("last_name", last)
        }).get("id").asInt
        if (public != null) {
            store.insert("attendees", JsonObject().apply {
                addProperty("guide", GUIDE)
                addProperty("product_identifier", pid)
                addProperty("account_id", id)
                addProperty("legacy_user_id", "legacy-$first")
                addProperty("first_name", first)
                addProperty("last_name", last)
                addProperty("checked_in", public)
            })
        }
        return id
    }

    fun signIn(first: String) {
        val repo = AccountRepo(app, AccountRemoteDataSource(RetrofitProvider.newBuilderApi(AccountApi::class.java), app), Dispatchers.IO)
        val login = (runBlocking { repo.login("$first@example.org", "Secret-123") } as NetworkResult.Success<LoginResponse>).data.loginData!!
        AccountManager(app).onUserSignIn(login.jwt!!, login.user)
        FromStart.settle { com.sydato.persistence.util.GlobalsUtil.CURRENT_USER?.firstName == first }
    }

    fun signOut() = AppStateUtil.onUserSignedOut(app)

    /** The guide, downloaded and opened from the start, with the menu items named. */
    fun openGuide(vararg menu: String) = FromStart.openGuide(GUIDE, "Expo", *menu.mapIndexed { i, name ->
        GuideMenuItem(i + 1L, name, name.lowercase(), "gb://guide/$GUIDE/" + if (name == "News") "inbox" else name.lowercase(), i + 1)
    }.toTypedArray())

    fun texts(activity: Activity) = FromStart.texts(activity.window.decorView)

    /** Whether [wanted] all show (in time); if not, what does show is printed. */
    fun shows(activity: Activity, vararg wanted: String) = FromStart.settle { texts(activity).containsAll(wanted.toList()) }
        .also { if (!it) System.err.println("Shown instead: " + texts(activity)) }
}
