package com.sydato.ui.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The app's colours beyond Material's, read in composables as ExtendedTheme.colors.
 */
@Immutable
data class ExtendedColors(
    val appBackground: Color,
)

/** Provided by the screen's theme; defaults to the app background (@color/app_bgd). */
val LocalExtendedColors = staticCompositionLocalOf {
    ExtendedColors(appBackground = Color(0xFFF2F2F2))
}

object ExtendedTheme {
    val colors: ExtendedColors
        @Composable
        @ReadOnlyComposable
        get() = LocalExtendedColors.current
}
