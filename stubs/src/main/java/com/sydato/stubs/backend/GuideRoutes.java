package com.sydato.stubs.backend;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Stand-in (not the real backend): guide content. A guide's bundle (the zip the app unpacks: the
 * guide database and its files) is put in the store by the test or start command with
 * {@code store.putFile("guide-bundles", productIdentifier, zipBytes)}; the stand-in serves those
 * bytes as given. A HEAD of a bundle with If-Modified-Since answers 304 unless it was stored after
 * that time (UpdateApi's check for a newer bundle).
 */
final class GuideRoutes {

    static void register(BackendStandIn standIn) {
        // GuideDownloadTask: the bundle zip of one guide, else 404.
        standIn.route("GET", "/service/v5/guides/{product_identifier}/bundle/", (request, store) -> {
            byte[] bundle = store.file("guide-bundles", request.pathParams.get("product_identifier"));
            return bundle == null ? BackendStandIn.Json.error(404, "No such guide bundle")
                    : new BackendStandIn.Reply(200, bundle);
        });
        standIn.route("HEAD", "/service/v5/guides/{product_identifier}/bundle/", (request, store) -> {
            Long stored = store.fileTime("guide-bundles", request.pathParams.get("product_identifier"));
            if (stored == null) {
                return new BackendStandIn.Reply(404, new byte[0]);
            }
            String since = request.header("If-Modified-Since");
            boolean newer = since == null || stored / 1000
                    > ZonedDateTime.parse(since, DateTimeFormatter.RFC_1123_DATE_TIME).toEpochSecond();
            return new BackendStandIn.Reply(newer ? 200 : 304, new byte[0]);
        });
    }
}
