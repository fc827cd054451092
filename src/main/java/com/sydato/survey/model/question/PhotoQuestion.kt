package com.sydato.survey.model.question

class PhotoQuestion : Question()
