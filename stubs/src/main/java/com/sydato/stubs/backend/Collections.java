package com.sydato.stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in helpers: plain REST handlers over one store collection. Path parameters and the named
 * query parameters filter lists ("search" matches any text field) and are saved into created
 * records.
 */
final class Collections {

    private static String param(BackendStandIn.Request request, String key) {
        String value = request.pathParams.get(key);
        return value != null ? value : request.query.get(key);
    }

    static Predicate<JsonObject> filter(BackendStandIn.Request request, String... keys) {
        return record -> {
            for (String key : keys) {
                String value = param(request, key);
                if (value == null || value.isEmpty()) {
                    continue;
                }
                if (key.equals("search")) {
                    String needle = value.toLowerCase(Locale.ROOT);
                    boolean hit = false;
                    for (Map.Entry<String, JsonElement> field : record.entrySet()) {
                        String text = Store.text(field.getValue());
                        hit |= text != null && text.toLowerCase(Locale.ROOT).contains(needle);
                    }
                    if (!hit) {
                        return false;
                    }
                } else if (!value.equals(Store.text(record.get(key)))) {
                    return false;
                }
            }
            return true;
        };
    }

    static BackendStandIn.Handler create(String collection) {
        return (request, store) -> {
            JsonObject record = request.bodyObject().deepCopy();
            request.pathParams.forEach(record::addProperty);
            return BackendStandIn.Json.created(store.insert(collection, record));
        };
    }

    static BackendStandIn.Handler page(String collection, String... filterKeys) {
        return (request, store) -> BackendStandIn.Json.ok(
                BackendStandIn.Json.page(store.find(collection, filter(request, filterKeys))));
    }

    static BackendStandIn.Handler list(String collection, String... filterKeys) {
        return (request, store) -> BackendStandIn.Json.ok(
                BackendStandIn.Json.array(store.find(collection, filter(request, filterKeys))));
    }

    /** The first record matching every path parameter and the named query parameters, else 404. */
    static BackendStandIn.Handler get(String collection, String... filterKeys) {
        return (request, store) -> {
            List<JsonObject> found = store.find(collection, record -> filter(request, filterKeys).test(record)
                    && filter(request, request.pathParams.keySet().toArray(new String[0])).test(record));
            return found.isEmpty() ? BackendStandIn.Json.error(404, "Not found") : BackendStandIn.Json.ok(found.get(0));
        };
    }

    /** Removes the record whose "id" is the path parameter {@code idParam}; answers with it, or 404. */
    static BackendStandIn.Handler delete(String collection, String idParam) {
        return (request, store) -> {
            String id = request.pathParams.get(idParam);
            List<JsonObject> removed = store.remove(collection, r -> id.equals(Store.text(r.get("id"))));
            return removed.isEmpty() ? BackendStandIn.Json.error(404, "Not found") : BackendStandIn.Json.ok(removed.get(0));
        };
    }
}
