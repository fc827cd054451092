package com.sydato.survey.model.question

/** A question answered with an email address. */
class EmailQuestion : Question()
