package com.sydato.survey.model.question

/** A question answered with a video from the device. */
class VideoQuestion : Question()
