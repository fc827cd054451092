/*
 * Converts a BaseAppTheme to and from a flat JSON object for Gson. When reading, each key whose
 * uppercased form equals a ThemeColor name becomes a parsed color int, the five metadata keys fill
 * id, timestamps, uuid and name, and any other key is skipped. When writing, the metadata goes
 * first, then each color in the theme becomes a lowercase key holding an eight-digit #AARRGGBB
 * string, which parseColor reads back unchanged.
 */
package com.sydato.ui.theme;

import android.graphics.Color;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.sydato.common.chameleon.BaseAppTheme;
import com.sydato.common.chameleon.ThemeColor;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;

public class AppThemeDeserializer implements JsonDeserializer<BaseAppTheme>,
                                             JsonSerializer<BaseAppTheme> {

    private static final String KEY_ID = "id";
    private static final String KEY_LAST_UPDATED = "last_updated";
    private static final String KEY_CREATED_AT = "created_at";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_NAME = "name";
    /**
     * Scans every ThemeColor constant and returns null when none matches, which deserialize takes
     * as the signal to try the metadata keys instead.
     */
    private ThemeColor findThemeColor(String object) {
        for (ThemeColor type : ThemeColor.values()) {
            if (type.name().equals(object.toUpperCase(Locale.ROOT))) {
                return type;
            }
        }

        return null;
    }

    /**
     * Doubles each character after the leading '#', so "#F0A" becomes "#FF00AA" and "#8F0A"
     * becomes "#88FF00AA".
     */
    private String fromHexShorthand(String color) {
        StringBuilder sb = new StringBuilder("#");
        for (int i = 1; i < color.length(); i++) {
            sb.append(color.charAt(i));
            sb.append(color.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Any 4- or 5-character string starting with '#' counts as #RGB or #ARGB.
     */
    private boolean isHexShorthand(String color) {
       return color.startsWith("#") && ((color.length() == 4) || (color.length() == 5));
    }

    /**
     * A string that Color.parseColor rejects, such as "#12G" (expanded to "#1122GG"), yields
     * opaque black instead of failing the whole theme.
     */
    private int parseColor(String color) {
        try {
            if (isHexShorthand(color)) {
                return Color.parseColor(fromHexShorthand(color));
            } else {
                return Color.parseColor(color);
            }
        } catch (IllegalArgumentException nfe) {
            return Color.BLACK;
        }
    }

    @Override
    public BaseAppTheme deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        AppTheme appTheme = new AppTheme();

        for (Map.Entry<String, JsonElement> entry: jsonObject.entrySet()) {
            ThemeColor type = findThemeColor(entry.getKey());
            // Color keys are tested before the switch, so a key that matches a ThemeColor is never
            // read as metadata.
            if (type != null) {
                appTheme.put(type, parseColor(entry.getValue().getAsString()));
                continue;
            }

            switch (entry.getKey()) {
                case KEY_ID:
                    appTheme.setId(entry.getValue().getAsInt());
                    break;
                case KEY_LAST_UPDATED:
                    appTheme.setLastUpdated(entry.getValue().getAsString());
                    break;
                case KEY_CREATED_AT:
                    appTheme.setCreatedAt(entry.getValue().getAsString());
                    break;
                case KEY_UUID:
                    appTheme.setUuid(entry.getValue().getAsString());
                    break;
                case KEY_NAME:
                    appTheme.setName(entry.getValue().getAsString());
                    break;
            }
        }

        return appTheme;
    }

    @Override
    public JsonElement serialize(BaseAppTheme src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(KEY_ID, src.getId());
        jsonObject.addProperty(KEY_CREATED_AT, src.getCreatedAt());
        jsonObject.addProperty(KEY_LAST_UPDATED, src.getLastUpdated());
        jsonObject.addProperty(KEY_UUID, src.getUuid());
        jsonObject.addProperty(KEY_NAME, src.getName());


        for (ThemeColor type : src.keySet()) {
            // %08X prints the int's two's-complement bits as eight hex digits, so opaque red,
            // -65536, becomes "#FFFF0000".
            jsonObject.addProperty(type.name().toLowerCase(Locale.ROOT), String.format("#%08X", src.get(type)));
        }

        return jsonObject;
    }
}
