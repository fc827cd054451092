package com.sydato.persistence.guideset

import com.sydato.persistence.guideset.guide.Guide

/**
 * An entry of a [GuideSet].
 */
class GuideSetItem(val guide: Guide)
