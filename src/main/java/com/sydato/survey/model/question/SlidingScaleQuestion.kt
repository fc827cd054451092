package com.sydato.survey.model.question

import com.google.gson.annotations.SerializedName

/** A question answered with a whole number on a scale, kept as its text. */
class SlidingScaleQuestion : Question() {
    @SerializedName("min_value") var minValue: Int = 0
    @SerializedName("max_value") var maxValue: Int = 10
}
