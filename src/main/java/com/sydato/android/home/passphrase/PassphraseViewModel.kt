/*
 * Runs each passphrase lookup in viewModelScope and posts exactly one Result per submit to result.
 * The network call runs on ioDispatcher, and the value is then set back on the scope's own
 * dispatcher.
 */
package com.sydato.android.home.passphrase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.home.findguides.data.HomeGuidesApi
import com.sydato.persistence.home.HomeGuide
import com.sydato.rest.rest.RetrofitProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Looks up the guide a passphrase unlocks in the current space.
 */
class PassphraseViewModel(
    private val api: HomeGuidesApi = RetrofitProvider.newBuilderApi(HomeGuidesApi::class.java),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Found carries the first guide returned, NotFound covers an empty list, and Failed covers any
     * thrown exception.
     */
    sealed class Result {
        data class Found(val guide: HomeGuide) : Result()
        object NotFound : Result()
        object Failed : Result()
    }

    private val _result = MutableLiveData<Result>()
    val result: LiveData<Result> = _result

    fun submit(spaceUid: String?, passphrase: String) {
        viewModelScope.launch {
            _result.value = try {
                // The passphrase is trimmed first, so " abc " is sent as "abc"; a null spaceUid is
                // passed on as it is.
                val guides = withContext(ioDispatcher) { api.getGuides(spaceUid, passphrase = passphrase.trim()) }
                // Only the first guide counts; a list of two yields Found with the first one.
                guides.firstOrNull()?.let { Result.Found(it) } ?: Result.NotFound
            } catch (e: Exception) {
                // Network and parsing errors alike end as Failed, so the screen shows one generic
                // message for them.
                Result.Failed
            }
        }
    }
}
