/*
 * Wraps account validation, sign-in, logout and login tracking in an injectable singleton that
 * holds the application Context. Almost every member is a one-line delegation to AccountUtil or
 * AppStateUtil, and the Context is passed along to the calls that need it. trackUserLogin is the
 * only method that builds data itself: it assembles an analytics event before handing it to the
 * tracker.
 */
package com.sydato.android.manager

import android.content.Context

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.util.AccountUtil
import com.sydato.android.util.AppStateUtil
import com.sydato.models.User

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountManager @Inject constructor(private val context: Context) {

    fun getInvalidNameStringResId(firstName: String?, lastName: String?): Int {
        return AccountUtil.getValidateNameError(firstName, lastName)
    }

    fun getValidateEmailError(email: String?): Int {
        return AccountUtil.getValidateEmailError(email)
    }

    fun getValidateWebsiteError(website: String?): Int {
        return AccountUtil.getValidateWebsiteError(website)
    }

    val isGuidebookLoginEnabled: Boolean
        get() = AccountUtil.isGuidebookLoginEnabled()

    val isNonGatedSSOClient: Boolean
        get() = AccountUtil.isNonGatedSSOClient()

    /**
     * Negates AccountUtil.getJwtForGbst(context), so logging out on an unauthorized error is
     * requested exactly when that check returns false.
     */
    fun shouldLogOutOnUnauthorizedError(): Boolean {
        return !AccountUtil.getJwtForGbst(context)
    }

    fun isValidEmail(email: String): Boolean {
        return AccountUtil.validateEmail(email)
    }

    fun isValidName(firstName: String?, lastName: String?): Boolean {
        return AccountUtil.validateName(firstName, lastName)
    }

    fun logout() {
        AccountUtil.logout(context)
    }

    fun onUserSignIn(jwt: String, user: User?) {
        AppStateUtil.onUserSignedIn(jwt, user, context)
    }

    fun trackUserLogin(loginContext: String?) {
        // If an earlier "GuideUserLogin" event is queued, it is taken and reused so the properties
        // below are added to it; otherwise a new event with that name is built.
        var event = AnalyticsTrackerUtil.dequeueTrackingEvent("GuideUserLogin")

        if (event == null) {
            event = TrackerEventBuilder().setEvent("GuideUserLogin").build()
        }

        event.addProperty("service_provider", "guidebook")
        // A null or empty login context is skipped, so "context" is only added for non-empty text;
        // for example, "" adds nothing, while "onboarding" adds it.
        loginContext?.takeIf { it.isNotEmpty() }?.let { event.addProperty("context", it) }

        AnalyticsTrackerUtil.trackEvent(event)
    }

    fun validateCompany(company: String?): Boolean {
        return AccountUtil.validateCompany(company)
    }

    fun validateEmailNotTooLongAndValid(email: String?): Boolean {
        return AccountUtil.validateEmailNotTooLongAndValid(email)
    }

    fun validatePhoneNumber(phoneNumber: String?): Boolean {
        return AccountUtil.validatePhoneNumber(phoneNumber)
    }

    fun validatePosition(position: String?): Boolean {
        return AccountUtil.validatePosition(position)
    }

    fun validateWebsite(website: String?): Boolean {
        return AccountUtil.validateWebsite(website)
    }
}
