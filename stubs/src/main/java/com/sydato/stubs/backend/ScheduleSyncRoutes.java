package com.sydato.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stand-in (not the real backend): the schedule tables the app syncs
 * (com.sydato.persistence.sync.ScheduleSyncApi). Rows are kept per requester (the Authorization
 * header) by "id"; each posted row gets the next version in "received", and a GET answers the
 * requester's rows with a version above "since". The connections' schedules are answered from the
 * "schedule-connections" records of the guide. A hidden schedule item that stands for a limited
 * session's registration (the same id, see SessionRoutes) gives up that seat or waitlist place.
 * Ad hoc rows carry their meeting's invitations (see MeetingRoutes); a guest's GET also answers the
 * meetings they are invited to.
 */
final class ScheduleSyncRoutes {
    private static long version;

    static void register(BackendStandIn standIn) {
        standIn.route("GET", "/api/schedule-connections/", Collections.list("schedule-connections", "guide"));
        table(standIn, "/service/v5/my-schedule-items/", "my-schedule-items");
        String adHoc = "/service/v5/adhoc-schedule-items/";
        table(standIn, adHoc, "adhoc-schedule-items");
        standIn.route("DELETE", adHoc + "{id}/", (request, store) -> {
            String user = request.header("Authorization");
            String id = request.pathParams.get("id");
            List<JsonObject> removed = store.remove("adhoc-schedule-items", r -> owned(r, user)
                    && id.equals(Store.text(r.get("id"))));
            return removed.isEmpty() ? BackendStandIn.Json.error(404, "Not found") : BackendStandIn.Json.ok(removed.get(0));
        });
    }

    /** The next schedule version: rows changed now come down to those who sync after. */
    static synchronized long nextVersion() {
        return ++version;
    }

    private static boolean owned(JsonObject record, String user) {
        return String.valueOf(user).equals(Store.text(record.get("owner")));
    }

    private static void table(BackendStandIn standIn, String path, String collection) {
        standIn.route("GET", path, (request, store) -> {
            String user = request.header("Authorization");
            long since = request.query.containsKey("since") ? Long.parseLong(request.query.get("since")) : 0;
            JsonArray rows = new JsonArray();
            for (JsonObject r : store.find(collection, r -> owned(r, user) && r.get("received").getAsLong() > since)) {
                r.remove("owner");
                rows.add(adHoc(collection) ? MeetingRoutes.withInvitations(store, r) : r);
            }
            if (adHoc(collection)) {
                for (JsonObject r : MeetingRoutes.invitedTo(store, user, since)) {
                    rows.add(r);
                }
            }
            return BackendStandIn.Json.ok(rows);
        });
        standIn.route("POST", path, (request, store) -> {
            String user = request.header("Authorization");
            JsonArray stored = new JsonArray();
            for (JsonElement element : request.body.getAsJsonArray()) {
                JsonObject row = element.getAsJsonObject().deepCopy();
                String id = Store.text(row.get("id"));
                store.remove(collection, r -> owned(r, user) && id.equals(Store.text(r.get("id"))));
                row.addProperty("received", nextVersion());
                row.addProperty("owner", String.valueOf(user));
                if (adHoc(collection)) {
                    MeetingRoutes.invite(store, user, row, row.remove("invitations"));
                }
                if ("my-schedule-items".equals(collection) && row.has("hidden")
                        && row.get("hidden").isJsonPrimitive() && row.get("hidden").getAsBoolean()) {
                    store.remove("session-registrations", r -> id.equals(Store.text(r.get("id")))
                            && java.util.Objects.equals(user, Store.text(r.get("user"))));
                }
                JsonObject saved = store.insert(collection, row);
                saved.remove("owner");
                stored.add(adHoc(collection) ? MeetingRoutes.withInvitations(store, saved) : saved);
            }
            return BackendStandIn.Json.ok(stored);
        });
    }

    private static boolean adHoc(String collection) {
        return "adhoc-schedule-items".equals(collection);
    }
}
