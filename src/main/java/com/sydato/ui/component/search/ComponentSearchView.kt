/*
 * Builds a horizontal row in code: an EditText that takes the spare width, with a cancel text
 * after it. Every user action is forwarded to one private SearchViewPresenter. The setters only
 * copy settings onto that presenter, so they affect text typed after they are called.
 */
package com.sydato.ui.component.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.sydato.android.R

/**
 * The app's search field: a text input with a back button, whose typing reaches the listeners
 * through a SearchViewPresenter.
 */
class ComponentSearchView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val presenter = SearchViewPresenter()
    private val backButton = TextView(context)
    val input = EditText(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        backButton.setText(R.string.CANCEL)
        backButton.setOnClickListener {
            // When the field held text, clearing it fires the watcher with an empty string, so
            // listeners get onClear before onBack.
            input.text.clear()
            presenter.onBack()
        }
        input.setHint(R.string.SEARCH_HINT)
        input.isSingleLine = true
        input.imeOptions = EditorInfo.IME_ACTION_SEARCH
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is passed on as an empty string, which the presenter treats as a
                // clear.
                presenter.onTextChanged(s?.toString().orEmpty())
            }
        })
        // Any editor action, not only IME_ACTION_SEARCH, submits the current text and is reported
        // as handled.
        input.setOnEditorActionListener { _, _, _ ->
            presenter.onSubmit(input.text.toString())
            true
        }
        addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(backButton)
    }

    fun setMinCharacters(minCharacters: Int) {
        presenter.minCharacters = minCharacters
    }

    fun setDebounceMillis(debounceMillis: Long) {
        presenter.debounceMillis = debounceMillis
    }

    fun addSearchListener(listener: SearchViewPresenter.SearchListener) {
        presenter.addSearchListener(listener)
    }
}
