package com.sydato.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

/**
 * Loads and tints drawables. Color resources are read through {@link AppThemeUtil}, so they follow
 * the current app theme.
 */
public class DrawableUtil {

    /** Throws Resources.NotFoundException when res cannot be read as a vector drawable. */
    public static VectorDrawableCompat createVectorDrawable(Context context, @DrawableRes int res) {
        VectorDrawableCompat drawable = VectorDrawableCompat.create(context.getResources(), res, context.getTheme());
        if (drawable == null) {
            throw new Resources.NotFoundException("Not a vector drawable: " + res);
        }
        return drawable;
    }

    /** As above, tinted with the theme color colorRes; null leaves it untinted. */
    public static VectorDrawableCompat createVectorDrawable(Context context, @DrawableRes int res,
                                                            @Nullable @ColorRes Integer colorRes) {
        VectorDrawableCompat drawable = createVectorDrawable(context, res);
        if (colorRes != null) {
            drawable.mutate().setTint(AppThemeUtil.getColor(context, colorRes));
        }
        return drawable;
    }

    /** A tinted copy; the drawable's other users keep their colors. Null stays null. */
    public static Drawable tint(@Nullable Drawable drawable, @ColorInt int color) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static Drawable tint(Context context, @Nullable Drawable drawable, @ColorRes int colorRes) {
        return tint(drawable, AppThemeUtil.getColor(context, colorRes));
    }

    public static Drawable tint(Context context, @DrawableRes int drawableRes, @ColorRes int colorRes) {
        return tint(ContextCompat.getDrawable(context, drawableRes), AppThemeUtil.getColor(context, colorRes));
    }

    public static Drawable tintColorInt(Context context, @DrawableRes int drawableRes, @ColorInt int color) {
        return tint(ContextCompat.getDrawable(context, drawableRes), color);
    }
}
