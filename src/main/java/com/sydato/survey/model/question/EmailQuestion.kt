package com.sydato.survey.model.question

class EmailQuestion : Question()
