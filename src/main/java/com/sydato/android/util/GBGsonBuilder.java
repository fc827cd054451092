package com.sydato.android.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sydato.android.parsing.AdHocScheduleItemAdapter;
import com.sydato.common.chameleon.BaseAppTheme;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeDeserializer;

/**
 * The app's Gson: reads and writes space themes with {@link AppThemeDeserializer}, and ad hoc
 * schedule items with their meetings' invitations ({@link AdHocScheduleItemAdapter}).
 */
public class GBGsonBuilder {

    private GBGsonBuilder() {
    }

    public static Gson build() {
        AppThemeDeserializer themeAdapter = new AppThemeDeserializer();
        return new GsonBuilder()
                .registerTypeAdapter(BaseAppTheme.class, themeAdapter)
                .registerTypeAdapter(AppTheme.class, themeAdapter)
                .registerTypeAdapter(AdHocScheduleItem.class, new AdHocScheduleItemAdapter())
                .create();
    }
}
