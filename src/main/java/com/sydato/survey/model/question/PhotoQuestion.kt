package com.sydato.survey.model.question

/** A question answered with photos from the device. */
class PhotoQuestion : Question()
