package com.sydato.common.chameleon;

/**
 * How {@link com.sydato.common.chameleon.core.ColorUtil#processColor} changes a color.
 */
public enum Mode {
    /** Darkens a bright color and lightens a dark one by the amount. */
    AUTO,
    /** Replaces the alpha with the amount (0 transparent, 1 opaque). */
    ALPHA,
    /** Darkens by the amount. */
    DARKEN
}
