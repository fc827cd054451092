package com.sydato.android.controller.urilauncher;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A parsed guide URI (gb://guide/{guideId}/{module} or gb://space/{spaceUid}/guide/{guideId}/{module})
 * with its query parameters and the string it was parsed from.
 */
public class GuideUri {

    @Nullable
    public final String spaceUid;
    public final int guideId;
    /** Null when the link names no module; left unannotated because the parser hands it on as is. */
    public final String module;
    public final Parameters parameters;
    public final String uriString;

    public GuideUri(@Nullable String spaceUid, int guideId, String module, Parameters parameters, String uriString) {
        this.spaceUid = spaceUid;
        this.guideId = guideId;
        this.module = module;
        this.parameters = parameters;
        this.uriString = uriString;
    }

    /**
     * The URI's query parameters, one value a key, in the order they were put.
     */
    public static class Parameters {
        private final Map<String, String> values = new LinkedHashMap<>();

        public void put(String key, String value) {
            values.put(key, value);
        }

        public String get(String key) {
            return values.get(key);
        }

        public boolean hasKey(String key) {
            return values.containsKey(key);
        }

        public Set<String> getKeys() {
            return values.keySet();
        }
    }
}
