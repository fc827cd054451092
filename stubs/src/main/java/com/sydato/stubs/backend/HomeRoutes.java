package com.sydato.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in (not the real backend): the guides spaces offer on the home screens. The test or start
 * command puts guide records in the store's "guides" collection, in the HomeGuide JSON shape
 * ({id, name, product_identifier, spaces: [{uid}], ...}) plus an optional "passphrase" and
 * "redeem_code" that the stand-in matches but never sends back.
 */
final class HomeRoutes {

    static void register(BackendStandIn standIn) {
        // HomeGuidesApi: the guides of a space (all guides when no space_uid is given), narrowed by
        // a name search; with a passphrase or a redeem code, only the guide it unlocks.
        standIn.route("GET", "/service/v5/guides/", (request, store) -> {
            String spaceUid = request.query.get("space_uid");
            String search = request.query.get("search");
            String passphrase = request.query.get("passphrase");
            String redeemCode = request.query.get("redeem_code");
            String category = request.query.get("category");
            List<JsonObject> guides = store.find("guides", record ->
                    (spaceUid == null || inSpace(record, spaceUid))
                            && (search == null || nameContains(record, search))
                            && (passphrase == null || passphrase.equals(Store.text(record.get("passphrase"))))
                            && (redeemCode == null || redeemCode.equals(Store.text(record.get("redeem_code"))))
                            && (category == null || inCategory(record, category)));
            guides.forEach(record -> {
                record.remove("passphrase");
                record.remove("redeem_code");
            });
            return BackendStandIn.Json.ok(BackendStandIn.Json.array(guides));
        });
        // A space's guide categories: "guide-categories" {id, name, space_uid}.
        standIn.route("GET", "/service/v5/guide-categories/", Collections.list("guide-categories", "space_uid"));
    }

    /** A guide's "categories" holds the ids of the categories it is in. */
    private static boolean inCategory(JsonObject record, String category) {
        JsonElement categories = record.get("categories");
        if (categories == null || !categories.isJsonArray()) {
            return false;
        }
        for (JsonElement id : (JsonArray) categories) {
            if (category.equals(Store.text(id))) {
                return true;
            }
        }
        return false;
    }

    private static boolean inSpace(JsonObject record, String spaceUid) {
        JsonElement spaces = record.get("spaces");
        if (spaces == null || !spaces.isJsonArray()) {
            return false;
        }
        for (JsonElement space : (JsonArray) spaces) {
            if (space.isJsonObject() && spaceUid.equals(Store.text(space.getAsJsonObject().get("uid")))) {
                return true;
            }
        }
        return false;
    }

    private static boolean nameContains(JsonObject record, String search) {
        String name = Store.text(record.get("name"));
        return name != null && name.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT));
    }
}
