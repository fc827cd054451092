package com.sydato.survey.model.question

class SlidingScaleQuestion : Question()
