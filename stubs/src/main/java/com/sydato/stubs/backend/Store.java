package com.sydato.stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in (not the app's real backend): the backend stand-in's in-memory data, one list of JSON
 * records per collection, each record with a numeric "id" given on insert. Server-side data that no
 * app endpoint posts (e.g. which app is retired) is put here by the test or start command.
 */
public final class Store {
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, Long> fileTimes = new LinkedHashMap<>();
    private long nextId = 1;

    public synchronized JsonObject insert(String collection, JsonObject record) {
        JsonObject copy = record.deepCopy();
        if (!copy.has("id")) {
            copy.addProperty("id", nextId++);
        }
        collections.computeIfAbsent(collection, c -> new ArrayList<>()).add(copy);
        return copy.deepCopy();
    }

    public synchronized List<JsonObject> all(String collection) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject record : collections.getOrDefault(collection, new ArrayList<>())) {
            copies.add(record.deepCopy());
        }
        return copies;
    }

    public synchronized List<JsonObject> find(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : all(collection)) {
            if (filter.test(record)) {
                found.add(record);
            }
        }
        return found;
    }

    public synchronized JsonObject first(String collection, String field, String value) {
        List<JsonObject> found = find(collection, r -> value != null && value.equals(text(r.get(field))));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Removes the records the filter accepts and returns them. */
    public synchronized List<JsonObject> remove(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> removed = new ArrayList<>();
        List<JsonObject> records = collections.getOrDefault(collection, new ArrayList<>());
        records.removeIf(r -> {
            if (filter.test(r)) {
                removed.add(r);
                return true;
            }
            return false;
        });
        return removed;
    }

    /** A JSON value as plain text: strings unquoted, numbers without a trailing ".0". */
    static String text(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
            double d = value.getAsDouble();
            return d == Math.rint(d) ? Long.toString((long) d) : Double.toString(d);
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** Keeps a binary file (e.g. a guide bundle zip) under a collection and key, replacing one stored there. */
    public synchronized void putFile(String collection, String key, byte[] bytes) {
        files.put(collection + "/" + key, bytes.clone());
        fileTimes.put(collection + "/" + key, System.currentTimeMillis());
    }

    /** When the file was stored (epoch milliseconds), or null. */
    public synchronized Long fileTime(String collection, String key) {
        return fileTimes.get(collection + "/" + key);
    }

    /** The stored file, or null. */
    public synchronized byte[] file(String collection, String key) {
        byte[] bytes = files.get(collection + "/" + key);
        return bytes == null ? null : bytes.clone();
    }
}
