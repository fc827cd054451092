package com.sydato.android.identity.util

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A request callback that can be told to ignore its answer (when a newer request replaced it);
 * an ignored callback passes nothing on.
 */
abstract class IgnorableCallback<T> : Callback<T> {
    @Volatile
    private var ignored = false

    fun setIgnored(ignored: Boolean) {
        this.ignored = ignored
    }

    abstract fun onResponse(response: Response<T>)

    abstract fun onFailure(t: Throwable)

    final override fun onResponse(call: Call<T>, response: Response<T>) {
        if (!ignored) onResponse(response)
    }

    final override fun onFailure(call: Call<T>, t: Throwable) {
        if (!ignored) onFailure(t)
    }
}
