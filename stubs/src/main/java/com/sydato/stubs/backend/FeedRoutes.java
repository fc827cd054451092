package com.sydato.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Objects;

/**
 * Stand-in (not the real backend): the activity feed (com.sydato.android.rest.api.FeedApi) and
 * likes (LikeApi). Posts and comments are kept in "feed-postings" with the requester (the
 * Authorization header) as "user", a "card_type" ("post" / "comment"; "admin_post" and "sponsor"
 * cards are put there by the test or start command), the object they were posted on (content_type,
 * object_id) and their tags keyed by marker ("<@session:12>"); they are answered with their poster's
 * public profile {id, first_name, last_name, avatar} from "users" as "user". Reports go to
 * "feed-reports"; likes to "likes" {user, content_type, object_id}, and a liked posting's (or album
 * photo's) "like_count" follows them. Users shown as likers come from "users" {token, id, first_name, ...}
 * put in the store by the test or start command (a liker without one is listed by id 0). Album photos'
 * pictures are served from the files kept under "media/photos" (an upload's, or a test's).
 */
final class FeedRoutes {

    static void register(BackendStandIn standIn) {
        standIn.route("POST", "/service/v5/feed/posts/", (request, store) -> post(request, store, "post"));
        standIn.route("POST", "/service/v5/feed/comments/", (request, store) -> post(request, store, "comment"));
        // A card with its comments: those posted on that card's content type and id. An album photo's
        // card is the post it was uploaded with.
        standIn.route("GET", "/service/v5/guides/{product_identifier}/feed/{content_type}/{object_id}/comments/", (request, store) -> {
            String type = request.pathParams.get("content_type");
            String id = request.pathParams.get("object_id");
            JsonObject card = "photo".equals(type)
                    ? store.find("feed-postings", r -> r.has("photo") && id.equals(Store.text(r.getAsJsonObject("photo").get("id"))))
                            .stream().findFirst().orElse(null)
                    : posting(store, id);
            if (card == null || !"photo".equals(type) && !type.equals(Store.text(card.get("card_type")))) {
                return BackendStandIn.Json.error(404, "Not found");
            }
            JsonObject body = new JsonObject();
            body.add("card", shown(store, card));
            JsonArray comments = new JsonArray();
            store.find("feed-postings", r -> "comment".equals(Store.text(r.get("card_type"))) && type.equals(Store.text(r.get("content_type")))
                    && id.equals(Store.text(r.get("object_id")))).forEach(r -> comments.add(shown(store, r)));
            body.add("comments", comments);
            return BackendStandIn.Json.ok(body);
        });
        standIn.route("POST", "/service/v5/feed/posts/{post_id}/report/", (request, store) -> {
            if (posting(store, request.pathParams.get("post_id")) == null) {
                return BackendStandIn.Json.error(404, "Not found");
            }
            JsonObject report = request.bodyObject().deepCopy();
            report.addProperty("posting", request.pathParams.get("post_id"));
            report.addProperty("device_id", request.header("GB-DEVICEID"));
            return BackendStandIn.Json.created(store.insert("feed-reports", report));
        });
        // Only the author may delete a post or comment; a photo's post takes its album photo with it.
        // The answer is the deleted posting (the app reads a body from it).
        standIn.route("DELETE", "/service/v5/feed/posts/{post_id}/", (request, store) -> {
            JsonObject found = posting(store, request.pathParams.get("post_id"));
            if (found == null) {
                return BackendStandIn.Json.error(404, "Not found");
            }
            if (!Objects.equals(request.header("Authorization"), Store.text(found.get("user")))) {
                return BackendStandIn.Json.error(403, "Only the author can delete this.");
            }
            store.remove("feed-postings", r -> found.get("id").equals(r.get("id")));
            if (found.has("photo")) {
                store.remove("photos", r -> found.getAsJsonObject("photo").get("id").equals(r.get("id")));
            }
            return BackendStandIn.Json.ok(shown(store, found));
        });
        // A photo uploaded to an album (PhotoApi, multipart): kept in "photos" {album_id, url (made from the
        // uploaded file's name; its bytes are not kept), uploaded (seconds), like_count}, and as a post whose
        // "photo" is that photo and whose text is the caption.
        standIn.route("POST", "/service/v5/albums/{album_id}/photos/", (request, store) -> {
            JsonObject fields = request.bodyObject();
            if (request.header("Authorization") == null || request.header("Authorization").isEmpty()) {
                return BackendStandIn.Json.error(401, "Authentication credentials were not provided.");
            }
            JsonObject photo = new JsonObject();
            photo.addProperty("album_id", Integer.parseInt(request.pathParams.get("album_id")));
            photo.addProperty("url", "http://" + request.header("Host") + "/media/photos/" + Store.text(fields.get("image")));
            photo.addProperty("uploaded", System.currentTimeMillis() / 1000);
            photo.addProperty("like_count", 0);
            photo.addProperty("user", request.header("Authorization"));
            photo = store.insert("photos", photo);
            byte[] picture = request.files.get("image");
            if (picture != null) {
                store.putFile("media/photos", Store.text(fields.get("image")), picture);
            }
            JsonObject record = new JsonObject();
            record.addProperty("product_identifier", Store.text(fields.get("product_identifier")));
            record.addProperty("text", Store.text(fields.get("caption")));
            record.add("tags", tagsByMarker(fields.has("tags") && !Store.text(fields.get("tags")).isEmpty()
                    ? com.google.gson.JsonParser.parseString(Store.text(fields.get("tags"))) : null));
            record.add("photo", photo);
            record.addProperty("card_type", "post");
            record.addProperty("user", request.header("Authorization"));
            record.addProperty("like_count", 0);
            record.addProperty("liked", false);
            return BackendStandIn.Json.created(shown(store, store.insert("feed-postings", record)));
        });
        // The picture of an album photo.
        standIn.route("GET", "/media/photos/{name}", (request, store) -> {
            byte[] picture = store.file("media/photos", request.pathParams.get("name"));
            return picture == null ? BackendStandIn.Json.error(404, "Not found") : new BackendStandIn.Reply(200, picture);
        });
        // An album's photos.
        standIn.route("GET", "/service/v5/albums/{album_id}/photos/", (request, store) -> BackendStandIn.Json.ok(
                BackendStandIn.Json.array(store.find("photos", r -> request.pathParams.get("album_id").equals(Store.text(r.get("album_id")))))));
        // A guide's feed: its admin posts, sponsors' posts and users' posts (not comments), newest first.
        standIn.route("GET", "/service/v5/guides/{product_identifier}/feed/", (request, store) -> {
            List<JsonObject> cards = store.find("feed-postings",
                    r -> request.pathParams.get("product_identifier").equals(Store.text(r.get("product_identifier")))
                            && List.of("post", "admin_post", "sponsor").contains(Store.text(r.get("card_type"))));
            cards.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            JsonArray shown = new JsonArray();
            cards.forEach(card -> shown.add(shown(store, card)));
            return BackendStandIn.Json.ok(shown);
        });
        standIn.route("POST", "/service/v5/likes/", FeedRoutes::like);
        standIn.route("GET", "/service/v5/guides/{product_identifier}/likes/{content_type}/{object_id}/", (request, store) -> {
            String type = request.pathParams.get("content_type");
            String id = request.pathParams.get("object_id");
            JsonArray users = new JsonArray();
            for (JsonObject like : likes(store, type, id)) {
                JsonObject user = store.first("users", "token", Store.text(like.get("user")));
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("id", 0);
                }
                users.add(user);
            }
            JsonObject body = new JsonObject();
            body.addProperty("content_type", type);
            body.addProperty("object_id", Long.parseLong(id));
            body.add("users", users);
            return BackendStandIn.Json.ok(body);
        });
    }

    private static JsonObject posting(Store store, String id) {
        return store.first("feed-postings", "id", id);
    }

    /** A posting as answered: its poster (kept as their token) as their public profile, or none. */
    private static JsonObject shown(Store store, JsonObject record) {
        JsonObject shown = record.deepCopy();
        JsonElement token = shown.remove("user");
        JsonObject user = token != null && token.isJsonPrimitive() ? store.first("users", "token", token.getAsString()) : null;
        if (user != null) {
            JsonObject profile = new JsonObject();
            for (String key : new String[] {"id", "first_name", "last_name", "avatar"}) {
                if (user.has(key)) {
                    profile.add(key, user.get(key));
                }
            }
            shown.add("user", profile);
        }
        return shown;
    }

    /** Tags sent as a list, keyed by their marker ("<@session:12>") as the postings keep them. */
    private static JsonObject tagsByMarker(JsonElement list) {
        JsonObject tags = new JsonObject();
        if (list != null && list.isJsonArray()) {
            for (JsonElement tag : list.getAsJsonArray()) {
                JsonObject t = tag.getAsJsonObject();
                tags.add("<@" + Store.text(t.get("content_type")) + ":" + Store.text(t.get("object_id")) + ">", t);
            }
        }
        return tags;
    }

    private static List<JsonObject> likes(Store store, String type, String id) {
        return store.find("likes", r -> type.equals(Store.text(r.get("content_type"))) && id.equals(Store.text(r.get("object_id"))));
    }

    /** A new post or comment; its tags (a list in the request) are answered keyed by their marker. */
    private static BackendStandIn.Reply post(BackendStandIn.Request request, Store store, String cardType) {
        JsonObject payload = request.bodyObject();
        if (request.header("Authorization") == null || request.header("Authorization").isEmpty()) {
            return BackendStandIn.Json.error(401, "Authentication credentials were not provided.");
        }
        JsonObject record = payload.deepCopy();
        record.remove("tags");
        record.add("tags", tagsByMarker(payload.get("tags")));
        record.addProperty("card_type", cardType);
        record.addProperty("user", request.header("Authorization"));
        record.addProperty("like_count", 0);
        record.addProperty("liked", false);
        return BackendStandIn.Json.created(shown(store, store.insert("feed-postings", record)));
    }

    /** Sets the requester's like of an object to the payload's "liked"; a liked posting's count follows. */
    private static BackendStandIn.Reply like(BackendStandIn.Request request, Store store) {
        String user = request.header("Authorization");
        if (user == null || user.isEmpty()) {
            return BackendStandIn.Json.error(401, "Authentication credentials were not provided.");
        }
        JsonObject payload = request.bodyObject();
        String type = Store.text(payload.get("content_type"));
        String id = Store.text(payload.get("object_id"));
        boolean liked = payload.has("liked") && payload.get("liked").getAsBoolean();
        store.remove("likes", r -> user.equals(Store.text(r.get("user"))) && type.equals(Store.text(r.get("content_type")))
                && id.equals(Store.text(r.get("object_id"))));
        if (liked) {
            JsonObject like = new JsonObject();
            like.addProperty("user", user);
            like.addProperty("content_type", type);
            like.addProperty("object_id", Long.parseLong(id));
            store.insert("likes", like);
        }
        int count = likes(store, type, id).size();
        JsonObject card = posting(store, id);
        if (card != null && type.equals(Store.text(card.get("card_type")))) {
            store.remove("feed-postings", r -> card.get("id").equals(r.get("id")));
            card.addProperty("like_count", count);
            store.insert("feed-postings", card);
        }
        JsonObject photo = "photo".equals(type) ? store.first("photos", "id", id) : null;
        if (photo != null) {
            store.remove("photos", r -> photo.get("id").equals(r.get("id")));
            photo.addProperty("like_count", count);
            store.insert("photos", photo);
        }
        JsonObject body = new JsonObject();
        body.addProperty("liked", liked);
        body.addProperty("like_count", count);
        return BackendStandIn.Json.ok(body);
    }
}
