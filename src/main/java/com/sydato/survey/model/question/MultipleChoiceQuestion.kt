package com.sydato.survey.model.question

import com.google.gson.annotations.SerializedName
import com.sydato.survey.model.Choice

/**
 * A question answered by picking choices, shown as a list or as a dropdown.
 */
open class MultipleChoiceQuestion : Question() {
    @SerializedName("display_as_list") var isListType: Boolean = false
    @SerializedName("single_selection") var isSingleSelection: Boolean = false
    @SerializedName("choices") var choices: List<Choice> = emptyList()
}
