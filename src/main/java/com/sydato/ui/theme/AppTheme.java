package com.sydato.ui.theme;

import com.sydato.common.chameleon.BaseAppTheme;

/**
 * The app's theme: the colors of a space or guide, applied to every themeable view.
 */
public class AppTheme extends BaseAppTheme {
}
