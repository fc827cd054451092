package com.sydato.survey.model.question

import com.google.gson.annotations.SerializedName
import com.sydato.survey.model.Choice
import com.sydato.survey.model.LocalizedText

/**
 * Rows answered on one scale of choices (the columns): the answer holds the picked choice's id for
 * each row, in row order.
 */
class GridQuestion : Question() {
    @SerializedName("rows") var rows: List<LocalizedText> = emptyList()
    @SerializedName("choices") var choices: List<Choice> = emptyList()
}
