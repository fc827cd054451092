package com.sydato.survey.model.question

import com.google.gson.annotations.SerializedName

/** A question answered with a date picked as month, day and year, kept as "yyyy-MM-dd". */
class DateQuestion : Question() {
    @SerializedName("min_year") var minYear: Int = 1900
    @SerializedName("max_year") var maxYear: Int = 2100
}
