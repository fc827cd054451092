/*
 * Decides at app start whether offboarding should begin or end. It uses a persisted URL for an
 * immediate answer and a network check to update it. The Persister holds the stored URL and the
 * Listener receives the start and close calls. When isGuidebook is true, nothing runs.
 */
package com.sydato.android.offboarding.manager

import com.sydato.android.offboarding.OffboardingApi
import com.sydato.android.offboarding.OffboardingResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OffboardingManager(
        val api: OffboardingApi,
        val persister: Persister,
        val isGuidebook: Boolean,
        val listener: Listener,
) {

    interface Listener {
        fun closeOffboarding()
        fun startOffboarding(offboardingUri: String)
    }

    interface Persister {
        fun hasOffboardingData(): Boolean
        fun getOffboardingData(): String?
        fun setOffboardingData(offboardingUri: String?)
    }

    fun onAppStart() {
        if (isGuidebook) {
            return
        }

        if (persister.hasOffboardingData()) {
            // A stored URL starts offboarding right away from the cache; the network check below
            // still runs.
            listener.startOffboarding(persister.getOffboardingData()!!)
        }

        api.checkOffboardingStatus().enqueue(
                object : Callback<OffboardingResponse> {
                    override fun onResponse(
                            call: Call<OffboardingResponse>,
                            response: Response<OffboardingResponse>?,
                    ) {
                        if (response?.isSuccessful == true) {
                            // An empty or missing gbUrl ends offboarding. It clears the data and
                            // closes only when data was stored, so repeated empty answers do
                            // nothing.
                            if (response.body()?.gbUrl.isNullOrEmpty()) {
                                if (persister.hasOffboardingData()) {
                                    persister.setOffboardingData(null)
                                    listener.closeOffboarding()
                                }
                            } else {
                                val gbUrl = response.body()?.gbUrl
                                // A URL is saved and started only when nothing is stored. A stored
                                // URL is therefore kept even if the server returns a different
                                // one.
                                if (!persister.hasOffboardingData()) {
                                    persister.setOffboardingData(gbUrl)
                                    listener.startOffboarding(gbUrl!!)
                                }
                            }

                        }
                    }

                    // Failures, like unsuccessful responses above, leave the stored state and the
                    // screen unchanged.
                    override fun onFailure(call: Call<OffboardingResponse>, t: Throwable) {
                        //No-op
                    }

                }
        )
    }
}
