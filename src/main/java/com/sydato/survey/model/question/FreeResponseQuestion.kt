package com.sydato.survey.model.question

/** A question answered in the respondent's own words. */
class FreeResponseQuestion : Question()
