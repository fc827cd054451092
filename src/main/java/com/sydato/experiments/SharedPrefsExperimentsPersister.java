/*
 * Saves experiments as one JSON string under the key "experiments" in the private "experiments"
 * preferences file.
 */
package com.sydato.experiments;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Keeps the last experiments fetched as JSON in shared preferences.
 */
public class SharedPrefsExperimentsPersister implements ExperimentsPersister {
    private final SharedPreferences prefs;

    public SharedPrefsExperimentsPersister(Context context) {
        prefs = context.getSharedPreferences("experiments", Context.MODE_PRIVATE);
    }

    @Override
    public void save(Map<String, Object> experiments) {
        // Each save overwrites the previous JSON; apply writes to disk asynchronously, so this
        // returns before the write finishes.
        prefs.edit().putString("experiments", new Gson().toJson(experiments)).apply();
    }
}
