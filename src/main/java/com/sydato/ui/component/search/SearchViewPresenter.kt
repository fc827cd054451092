package com.sydato.ui.component.search

import android.os.Handler
import android.os.Looper

/**
 * Turns what is typed in a search field into queries for its listeners: a query is passed on once
 * it has at least minCharacters and typing has paused for debounceMillis; clearing the field and
 * leaving the search are passed on as such.
 */
class SearchViewPresenter {

    interface SearchListener {
        fun onQueryChanged(newQuery: String)
        fun onQuerySubmitted(newQuery: String)
        fun onClear()
        fun onBack()
    }

    var minCharacters = 1
    var debounceMillis = 300L

    private val listeners = mutableListOf<SearchListener>()
    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    fun addSearchListener(listener: SearchListener) {
        listeners += listener
    }

    fun onTextChanged(text: String) {
        pending?.let { handler.removeCallbacks(it) }
        if (text.isEmpty()) {
            listeners.forEach { it.onClear() }
            return
        }
        if (text.length < minCharacters) {
            return
        }
        val query = Runnable { listeners.forEach { it.onQueryChanged(text) } }
        pending = query
        if (debounceMillis <= 0) query.run() else handler.postDelayed(query, debounceMillis)
    }

    fun onSubmit(text: String) {
        pending?.let { handler.removeCallbacks(it) }
        listeners.forEach { it.onQuerySubmitted(text) }
    }

    fun onBack() {
        pending?.let { handler.removeCallbacks(it) }
        listeners.forEach { it.onBack() }
    }
}
