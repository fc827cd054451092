package com.sydato.stubs.backend;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Stand-in (not the real backend): the guide modules' server data. RSS documents (the feeds an
 * RSS module names; on the real system they live on other sites) are put in the store by the test
 * or start command with {@code store.putFile("rss-feeds", name, xmlBytes)} and served as given at
 * /rss/{name}. The leaderboard (com.sydato.android.rest.api.LeaderboardApi) answers the
 * "leaderboard" records {guide_id, user_id, name, points} of the guide, most points first.
 */
final class ModuleRoutes {

    static void register(BackendStandIn standIn) {
        standIn.route("GET", "/rss/{name}", (request, store) -> {
            byte[] feed = store.file("rss-feeds", request.pathParams.get("name"));
            return feed == null ? BackendStandIn.Json.error(404, "No such feed") : new BackendStandIn.Reply(200, feed);
        });
        standIn.route("GET", "/service/v5/guides/{guide_id}/leaderboard/", (request, store) -> {
            String guide = request.pathParams.get("guide_id");
            List<JsonObject> entries = store.find("leaderboard", r -> guide.equals(Store.text(r.get("guide_id"))));
            entries.sort(Comparator.comparingLong((JsonObject r) -> r.get("points").getAsLong()).reversed());
            return BackendStandIn.Json.ok(BackendStandIn.Json.array(entries));
        });
    }
}
