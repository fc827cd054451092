package com.sydato.common.chameleon.core;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

import com.sydato.common.chameleon.Mode;

/**
 * Color arithmetic for themed widgets. Amounts are fractions: 0.1f is ten percent.
 */
public class ColorUtil {

    /** Derives a color from a theme color: see {@link Mode}. */
    @ColorInt
    public static int processColor(@ColorInt int color, Mode mode, float amount) {
        switch (mode) {
            case ALPHA:
                return ColorUtils.setAlphaComponent(color, Math.round(clamp(amount) * 255));
            case DARKEN:
                return darkenColorByAmount(color, amount, true);
            case AUTO:
            default:
                return isBright(color)
                        ? darkenColorByAmount(color, amount, true)
                        : lightenColorByAmount(color, amount, true);
        }
    }

    /** Scales the color's alpha by factor: adjustAlpha(opaque, 0.2f) is 20% opaque. */
    @ColorInt
    public static int adjustAlpha(@ColorInt int color, float factor) {
        return ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * clamp(factor)));
    }

    /**
     * Lowers the HSL lightness by amount (0..1). With keepAlpha false the result is opaque.
     */
    @ColorInt
    public static int darkenColorByAmount(@ColorInt int color, float amount, boolean keepAlpha) {
        return shiftLightness(color, -amount, keepAlpha);
    }

    @ColorInt
    public static int lightenColorByAmount(@ColorInt int color, float amount, boolean keepAlpha) {
        return shiftLightness(color, amount, keepAlpha);
    }

    /** True when the color's perceived luminance is above half. */
    public static boolean isBright(@ColorInt int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }

    private static int shiftLightness(int color, float delta, boolean keepAlpha) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        hsl[2] = clamp(hsl[2] + delta);
        int shifted = ColorUtils.HSLToColor(hsl);
        return ColorUtils.setAlphaComponent(shifted, keepAlpha ? Color.alpha(color) : 255);
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
