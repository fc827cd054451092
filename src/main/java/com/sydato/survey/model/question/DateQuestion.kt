package com.sydato.survey.model.question

class DateQuestion : Question()
