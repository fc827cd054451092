package com.sydato.ui.component.dimoverlay

/**
 * Posted on the event bus when the dimming overlay is tapped, so the menu that dimmed it can close.
 */
class OverlayClickEvent
