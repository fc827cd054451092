package com.sydato.survey.model.question

class VideoQuestion : Question()
