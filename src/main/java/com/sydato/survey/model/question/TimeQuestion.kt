package com.sydato.survey.model.question

/** A question answered with a time of day, kept as "HH:mm". */
class TimeQuestion : Question()
