package com.sydato.android.spaces;

import android.content.Context;

import com.sydato.android.util.GBGsonBuilder;
import com.sydato.common.chameleon.BaseAppTheme;
import com.sydato.persistence.spaces.DefaultThemeProvider;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The default theme shipped in the app's assets as "themes/theme.json" (the one the default space
 * loads); null when the app ships none or it cannot be read.
 */
public class AssetsDefaultThemeProvider implements DefaultThemeProvider {

    static final String FILE_NAME = "themes/theme.json";

    private final Context context;
    private BaseAppTheme theme;
    private boolean loaded;

    public AssetsDefaultThemeProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public synchronized BaseAppTheme getDefaultTheme() {
        if (!loaded) {
            loaded = true;
            try (Reader reader = new InputStreamReader(context.getAssets().open(FILE_NAME), StandardCharsets.UTF_8)) {
                theme = GBGsonBuilder.build().fromJson(reader, BaseAppTheme.class);
            } catch (IOException | RuntimeException e) {
                theme = null;
            }
        }
        return theme;
    }
}
