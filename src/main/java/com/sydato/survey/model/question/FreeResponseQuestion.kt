package com.sydato.survey.model.question

class FreeResponseQuestion : Question()
