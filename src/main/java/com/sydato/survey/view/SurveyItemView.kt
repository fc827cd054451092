package com.sydato.survey.view

import android.content.Context
import android.widget.LinearLayout

/**
 * One row of the survey's list (its description or a question card), showing the item bound to it.
 */
abstract class SurveyItemView<T>(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
    }

    abstract fun bind(item: T)
}
