package com.sydato.survey.model.question

class MultipleChoiceDropdownQuestion : MultipleChoiceQuestion()
