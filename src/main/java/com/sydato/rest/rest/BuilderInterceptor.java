/*
 * An OkHttp interceptor that rewrites each request before it goes out. It adds identity headers
 * from AppInfo and the JWT from AuthHandler for calls whose Retrofit method carries
 * BuilderAuthAPI. When the signer says it can sign, it also adds the signer's device id and a hash
 * of the request path. Any of the three collaborators may be null, which skips its headers.
 */
package com.sydato.rest.rest;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Invocation;

/**
 * Adds the app's identity headers to every request, the user's token to methods marked
 * {@link BuilderAuthAPI}, and, once a billing key is stored, the device id with a signature of the
 * request path.
 */
public class BuilderInterceptor implements Interceptor {

    public interface AppInfo {
        String getApiRoot();
        String getAppId();
        String getAppUID();
        String getCurrentSpaceUid();
        String getGuidebookVersion();
        String getUUID();
        String getUUIDHash();
        String getUserAgent();
    }

    public interface AuthHandler {
        String getJwt();
        boolean isLoginEnabled();
    }

    /**
     * canSign gates the two signing headers; getHash receives the encoded request path.
     */
    public interface RequestSigner {
        boolean canSign();
        String getHash(String path);
        String getSdid();
    }

    private final AppInfo appInfo;
    private final AuthHandler authHandler;
    private final RequestSigner signer;

    public BuilderInterceptor(AppInfo appInfo, AuthHandler authHandler, RequestSigner signer) {
        this.appInfo = appInfo;
        this.authHandler = authHandler;
        this.signer = signer;
    }

    /**
     * builder.header replaces any value of that name the call already set.
     */
    private static Request.Builder header(Request.Builder builder, String name, String value) {
        // Null values are left out rather than sent empty.
        return value == null ? builder : builder.header(name, value);
    }

    private static boolean usesBuilderAuth(Request request) {
        // Retrofit tags each request it builds with the Invocation of the interface method;
        // requests built elsewhere have none and never get the token.
        Invocation invocation = request.tag(Invocation.class);
        return invocation != null && invocation.method().isAnnotationPresent(BuilderAuthAPI.class);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (appInfo != null) {
            header(builder, "GB-APPID", appInfo.getAppId());
            header(builder, "GB-APPUID", appInfo.getAppUID());
            header(builder, "GB-VERSION", appInfo.getGuidebookVersion());
            header(builder, "GB-UUID", appInfo.getUUID());
            header(builder, "User-Agent", appInfo.getUserAgent());
            // A header the call sets itself (e.g. GB-SPACEUID) wins over the current space.
            if (request.header("GB-SPACEUID") == null) {
                String spaceUid = appInfo.getCurrentSpaceUid();
                // An empty space uid is left out, like a null one.
                header(builder, "GB-SPACEUID", spaceUid == null || spaceUid.isEmpty() ? null : spaceUid);
            }
        }
        if (authHandler != null && usesBuilderAuth(request)) {
            String jwt = authHandler.getJwt();
            // A null or empty token leaves the Authorization header out.
            if (jwt != null && !jwt.isEmpty()) {
                builder.header("Authorization", "JWT " + jwt);
            }
        }
        if (signer != null && signer.canSign()) {
            // The path is taken encoded and without its query string.
            String path = request.url().encodedPath();
            header(builder, "GB-SDID", signer.getSdid());
            header(builder, "GB-SIGNATURE", signer.getHash(path));
        }
        return chain.proceed(builder.build());
    }
}
