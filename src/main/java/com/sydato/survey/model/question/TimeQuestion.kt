package com.sydato.survey.model.question

class TimeQuestion : Question()
