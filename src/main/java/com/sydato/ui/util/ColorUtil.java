package com.sydato.ui.util;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

/**
 * Color helpers for views. Amounts and factors are fractions (0.1f is ten percent); alpha values
 * on the 0-255 scale.
 */
public class ColorUtil {

    /** Replaces the color's alpha with alpha (0-255). */
    @ColorInt
    public static int applyAlpha(@ColorInt int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, Math.max(0, Math.min(255, alpha)));
    }

    /** 0-100 percent to 0-255: 50 gives 128. */
    public static int percentTo255Scale(int percent) {
        return Math.round(percent * 255 / 100f);
    }

    @ColorInt
    public static int adjustAlpha(@ColorInt int color, float factor) {
        return com.sydato.common.chameleon.core.ColorUtil.adjustAlpha(color, factor);
    }

    public static boolean isBright(@ColorInt int color) {
        return com.sydato.common.chameleon.core.ColorUtil.isBright(color);
    }

    /** Scales red, green and blue by (1 - factor), keeping alpha. */
    @ColorInt
    public static int darken(@ColorInt int color, float factor) {
        float scale = Math.max(0f, Math.min(1f, 1f - factor));
        return Color.argb(Color.alpha(color), Math.round(Color.red(color) * scale),
                Math.round(Color.green(color) * scale), Math.round(Color.blue(color) * scale));
    }

    @ColorInt
    public static int darkenColorByAmount(@ColorInt int color, float amount, boolean keepAlpha) {
        return com.sydato.common.chameleon.core.ColorUtil.darkenColorByAmount(color, amount, keepAlpha);
    }

    /** Darkens a bright color, lightens a dark one, so the result stands out from it. */
    @ColorInt
    public static int lightenOrDarkenColorByAmount(@ColorInt int color, float amount, boolean keepAlpha) {
        return isBright(color)
                ? com.sydato.common.chameleon.core.ColorUtil.darkenColorByAmount(color, amount, keepAlpha)
                : com.sydato.common.chameleon.core.ColorUtil.lightenColorByAmount(color, amount, keepAlpha);
    }
}
