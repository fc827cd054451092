package com.sydato.ui.theme;

/**
 * Marks a view whose subtree keeps its own colors: the app theme is not applied below it.
 */
public interface NotAppThemeThemeable {
}
