package com.sydato.stubs.backend;

/**
 * Stand-in (not the real backend): guide content. A guide's bundle (the zip the app unpacks: the
 * guide database and its files) is put in the store by the test or start command with
 * {@code store.putFile("guide-bundles", productIdentifier, zipBytes)}; the stand-in serves those
 * bytes as given.
 */
final class GuideRoutes {

    static void register(BackendStandIn standIn) {
        // GuideDownloadTask: the bundle zip of one guide, else 404.
        standIn.route("GET", "/service/v5/guides/{product_identifier}/bundle/", (request, store) -> {
            byte[] bundle = store.file("guide-bundles", request.pathParams.get("product_identifier"));
            return bundle == null ? BackendStandIn.Json.error(404, "No such guide bundle")
                    : new BackendStandIn.Reply(200, bundle);
        });
    }
}
