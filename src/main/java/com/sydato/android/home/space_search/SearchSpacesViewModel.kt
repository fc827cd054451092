/*
 * Fetches a space by uid on ioDispatcher and maps the HTTP response to a Result. A successful
 * response with a body is added to SpacesManager and made current before Joined is posted. A 404
 * becomes NotFound, and any other outcome becomes Failed.
 */
package com.sydato.android.home.space_search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.persistence.Space
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.spaces.update.SpacesApi
import com.sydato.rest.rest.RetrofitProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Finds a space on the server by its uid; a found space is stored and becomes the current one.
 */
class SearchSpacesViewModel(
    private val api: SpacesApi = RetrofitProvider.newBuilderApi(SpacesApi::class.java),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    sealed class Result {
        data class Joined(val space: Space) : Result()
        object NotFound : Result()
        object Failed : Result()
    }

    private val _result = MutableLiveData<Result>()
    val result: LiveData<Result> = _result

    fun search(spaceUid: String) {
        viewModelScope.launch {
            _result.value = try {
                // execute() blocks, so it runs inside withContext on ioDispatcher; the uid is
                // trimmed first.
                val response = withContext(ioDispatcher) { api.getSpace(spaceUid.trim()).execute() }
                val space = response.body()
                when {
                    // Both a success code and a body are needed, so a 200 with no body goes on to
                    // the code check and ends as Failed.
                    response.isSuccessful && space != null -> {
                        // The space is added before it is made current, so setCurrentSpace gets a
                        // uid that is already stored.
                        SpacesManager.get().add(space)
                        SpacesManager.get().setCurrentSpace(space.uid)
                        Result.Joined(space)
                    }
                    // Only 404 counts as not found; a 500, for example, gives Failed.
                    response.code() == 404 -> Result.NotFound
                    else -> Result.Failed
                }
            } catch (e: Exception) {
                // A thrown exception, such as a lost connection, also gives Failed.
                Result.Failed
            }
        }
    }
}
