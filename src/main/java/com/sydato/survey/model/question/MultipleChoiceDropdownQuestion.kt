package com.sydato.survey.model.question

/** A multiple-choice question with one choice picked from a dropdown. */
class MultipleChoiceDropdownQuestion : MultipleChoiceQuestion()
