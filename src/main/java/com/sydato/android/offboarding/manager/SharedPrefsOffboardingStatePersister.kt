package com.sydato.android.offboarding.manager

import android.content.Context

/**
 * Keeps the offboarding URI in shared preferences, so a retired app shows offboarding at once on
 * the next start.
 */
class SharedPrefsOffboardingStatePersister(context: Context) : OffboardingManager.Persister {
    private val prefs = context.getSharedPreferences("offboarding", Context.MODE_PRIVATE)

    override fun hasOffboardingData(): Boolean = !getOffboardingData().isNullOrEmpty()

    override fun getOffboardingData(): String? = prefs.getString(KEY, null)

    override fun setOffboardingData(offboardingUri: String?) {
        if (offboardingUri == null) {
            prefs.edit().remove(KEY).apply()
        } else {
            prefs.edit().putString(KEY, offboardingUri).apply()
        }
    }

    private companion object {
        const val KEY = "offboarding_uri"
    }
}
