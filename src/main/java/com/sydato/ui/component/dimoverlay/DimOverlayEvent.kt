package com.sydato.ui.component.dimoverlay

/**
 * Posted on the event bus to dim (true) or undim (false) the screen behind an open menu.
 */
class DimOverlayEvent(val shouldDim: Boolean)
