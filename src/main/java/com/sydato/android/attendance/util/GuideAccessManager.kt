/*
 * Caches whether each user may open each invite-only guide, as booleans in private shared
 * preferences keyed "guideId:userId", and keeps that cache in step with the attendance API. On
 * construction it observes the session state: an empty state marks the user logged out and clears
 * every flag, while any other state re-checks all invite-only, non-preview guides in the GuideSet.
 * checkGuideAccess asks the server, stores the outcome and posts sticky granted, revoked and
 * updated events, and on network failure a caller may fall back to the stored flag. The hasAccess
 * methods only read the cache and never call the network.
 */
package com.sydato.android.attendance.util

import okhttp3.ResponseBody
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.sydato.android.attendance.event.GuideAccessGrantedEvent
import com.sydato.android.attendance.event.GuideAccessRevokedEvent
import com.sydato.android.attendance.event.GuideAccessUpdatedEvent
import com.sydato.common.BaseGuidebookApplication
import com.sydato.models.User
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.guide.GuideDetails
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.SmartObserver
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Single instance built on the first call to get(), so it starts observing the session state once.
 */
class GuideAccessManager private constructor(context: Context) : SmartObserver<String> {

    /**
     * Only true values are ever stored, because setAccess removes the key when access is false, so
     * a missing key reads as no access.
     */
    private val sharedPreferences = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
    private val api: AttendanceApi = RetrofitProvider.newBuilderApi(AttendanceApi::class.java)
    private val sessionState = BaseSessionState.getInstance()

    init {
        sessionState.addObserver(this)
    }

    private fun checkAllGuides() {
        getDownloadedLoginRequiredGuides().forEach { checkGuideAccess(it) }
    }

    private fun clearAccess() {
        val guides = getDownloadedLoginRequiredGuides()
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        // Clears the flags of every user, not only the current one; commit writes synchronously
        // before the events go out.
        editor.clear()
        editor.commit()

        // The guide list is read before clearing, and a revoked event is posted for each guide in
        // it whether or not access was held.
        guides.forEach { GuideAccessRevokedEvent(it.guideId).postSticky() }
        GuideAccessUpdatedEvent().postSticky()
    }

    private fun containsAccessInfo(guideId: Int, user: User?): Boolean {
        if (user == null) return false
        return sharedPreferences.contains(generateKey(guideId, user))
    }

    private fun generateKey(guideId: Int, user: User): String {
        return generateKey(guideId, user.id)
    }

    private fun getDownloadedLoginRequiredGuides(): List<Guide> {
        val guides = ArrayList<Guide>()

        GuideSet.get().getGuides().forEach { guide ->
            if (guide.inviteOnly && !guide.isPreview) {
                guides.add(guide)
            }
        }

        return guides
    }

    fun userHasLoginRequiredGuides(user: User): Boolean {
        getDownloadedLoginRequiredGuides().forEach { guide ->
            val key = generateKey(guide.guideId, user)
            // True as soon as any one guide has a stored flag for this user.
            if (sharedPreferences.getBoolean(key, false)) return true
        }

        return false
    }

    private fun generateKey(guideId: Int, userId: Int): String {
        // For example, guide 12 and user 7 give the key "12:7".
        return String.format(SHARED_PREFS_KEY, guideId, userId)
    }

    @JvmOverloads
    fun checkGuideAccess(guide: Guide, allowCachedResult: Boolean = true, callback: GuideAccessCallback? = null) {
        checkGuideAccess(guide.guideId, allowCachedResult, callback)
    }

    @JvmOverloads
    fun checkGuideAccess(guideId: Int, allowCachedResult: Boolean = true, callback: GuideAccessCallback? = null) {
        // When logged out there is no network call, and the callback gets (false, false).
        if (!loggedIn) {
            GuideAccessRevokedEvent(guideId).postSticky()
            GuideAccessUpdatedEvent().postSticky()
            callback?.onUserAccessResult(false, false)
            return
        }

        api.validateAttendee(guideId).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                var hasAccess = false

                // 401 and 404 both count as denial. Any other code, such as 500, changes nothing
                // stored and reports false as a fresh, not cached, result.
                if (response.code() == 401 || response.code() == 404) {
                    setAccess(guideId, GlobalsUtil.CURRENT_USER, false)
                    GuideAccessRevokedEvent(guideId).postSticky()
                    GuideAccessUpdatedEvent().postSticky()
                } else if (response.code() == 200) {
                    hasAccess = true
                    setAccess(guideId, GlobalsUtil.CURRENT_USER, true)
                    GuideAccessGrantedEvent(guideId).postSticky()
                    GuideAccessUpdatedEvent().postSticky()
                }

                callback?.onUserAccessResult(hasAccess, false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                t.printStackTrace()

                if (callback != null) {
                    // If there is a valid value stored in the shared preferences, we'll use that.
                    if (allowCachedResult && containsAccessInfo(guideId, GlobalsUtil.CURRENT_USER)) {
                        callback.onUserAccessResult(currentUserHasAccess(guideId), true)
                    } else {
                        callback.onUserAccessError()
                    }
                }
            }
        })
    }

    fun currentUserHasAccess(guide: Guide?): Boolean {
        return hasAccess(guide, GlobalsUtil.CURRENT_USER)
    }

    fun currentUserHasAccess(guideId: Int): Boolean {
        return hasAccess(guideId, GlobalsUtil.CURRENT_USER)
    }

    fun currentUserHasAccess(guideDetails: GuideDetails?): Boolean {
        return hasAccess(guideDetails, GlobalsUtil.CURRENT_USER)
    }

    fun onAppOpened() {
        checkAllGuides()
    }

    fun onGuideOpened(guide: Guide) {
        if (guide.inviteOnly && !guide.isPreview) checkGuideAccess(guide)
    }

    fun hasAccess(guide: Guide?, user: User?): Boolean {
        if (guide == null) return false
        // Guides that need no login, and previews, pass without a cache lookup.
        if (!guide.loginRequired || guide.isPreview) return true

        return hasAccess(guide.guideId, user)
    }

    fun hasAccess(guideDetails: GuideDetails?, user: User?): Boolean {
        if (guideDetails == null) return false
        if (!guideDetails.isLoginRequired || guideDetails.isPreview) return true

        return hasAccess(guideDetails.id.toInt(), user)
    }

    fun hasAccess(guideId: Int, user: User?): Boolean {
        // A guide id of 0 or a missing user always means no access.
        if (guideId == 0 || user == null) return false

        val key = generateKey(guideId, user)
        return sharedPreferences.getBoolean(key, false)
    }

    fun setAccess(guide: Guide?, user: User?, hasAccess: Boolean) {
        if (guide == null || user == null) return

        setAccess(guide.guideId, user, hasAccess)
    }

    fun setAccess(guideId: Int, user: User?, hasAccess: Boolean) {
        if (guideId == 0 || user == null) return

        val key = generateKey(guideId, user)
        // The old value is read before writing, so granted and revoked events fire only on a real
        // change.
        val previouslyHadAccess = sharedPreferences.getBoolean(key, false)

        val editor = sharedPreferences.edit()

        if (hasAccess) {
            editor.putBoolean(key, hasAccess)
        } else {
            editor.remove(key)
        }

        // apply writes to disk in the background, but the in-memory preferences show the change at
        // once.
        editor.apply()

        if (!hasAccess && previouslyHadAccess) {
            GuideAccessRevokedEvent(guideId).postSticky()
        } else if (hasAccess && !previouslyHadAccess) {
            GuideAccessGrantedEvent(guideId).postSticky()
        }

        // The updated event is posted even when nothing changed.
        GuideAccessUpdatedEvent().postSticky()
    }

    override fun update(state: String?) {
        // A null or empty session state counts as logged out.
        if (TextUtils.isEmpty(state)) {
            loggedIn = false
            clearAccess()
        } else {
            loggedIn = true
            checkAllGuides()
        }
    }

    companion object {
        private const val SHARED_PREFS_NAME = "GuidePermission"
        private const val SHARED_PREFS_KEY = "%d:%d"

        private var instance: GuideAccessManager? = null
        /**
         * Shared at companion level and false until the first session update, so checks made
         * before that report no access.
         */
        private var loggedIn: Boolean = false

        @JvmStatic
        fun get(): GuideAccessManager {
            if (instance == null) {
                instance = GuideAccessManager(BaseGuidebookApplication.INSTANCE)
            }
            return instance!!
        }
    }

    interface GuideAccessCallback {
        /**
         * cachedValue is true only when hasAccess came from the stored flag after a network
         * failure.
         */
        fun onUserAccessResult(hasAccess: Boolean, cachedValue: Boolean)
        fun onUserAccessError()
    }
}
