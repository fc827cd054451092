package com.sydato.survey.model.question

class GridQuestion : Question()
