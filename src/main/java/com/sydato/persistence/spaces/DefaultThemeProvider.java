package com.sydato.persistence.spaces;

import com.sydato.common.chameleon.BaseAppTheme;

/**
 * The theme a space has when none was stored with it (the theme shipped with the app); null when
 * the app ships none.
 */
public interface DefaultThemeProvider {
    BaseAppTheme getDefaultTheme();
}
