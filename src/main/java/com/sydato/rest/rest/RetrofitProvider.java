package com.sydato.rest.rest;

import com.google.gson.Gson;
import com.sydato.rest.Settings;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the app's API. The base URL comes from BASE_URL_DEFAULT when the
 * app start has set it, else from {@link Settings} (the {@code sydato.api.host} property); no
 * address is built in.
 */
public class RetrofitProvider {
    public static String BASE_URL_DEFAULT;
    public static String MARIE_URL_DEFAULT;

    /**
     * Runs the results of queued requests on the thread their callers expect.
     */
    public interface Handler {
        void post(Runnable runnable);
    }

    /**
     * Sits in every client built here; reports forbidden requests made inside a guide.
     */
    public static final GuideInterceptor guideInterceptor = new GuideInterceptor();

    private static Gson gson = new Gson();
    private static BuilderInterceptor.AppInfo appInfo;
    private static BuilderInterceptor.AuthHandler authHandler;
    private static BuilderInterceptor.RequestSigner signer;
    private static Handler handler = Runnable::run;

    public static Gson getGson() {
        return gson;
    }

    public static void setDefaultGson(Gson defaultGson) {
        gson = defaultGson;
    }

    public static void setAppInfo(BuilderInterceptor.AppInfo info) {
        appInfo = info;
    }

    public static void setAuthHandler(BuilderInterceptor.AuthHandler handler) {
        authHandler = handler;
    }

    public static void setSigner(BuilderInterceptor.RequestSigner requestSigner) {
        signer = requestSigner;
    }

    public static void setCurrentGuideProvider(GuideCallAdapterFactory.CurrentGuideProvider provider) {
        guideInterceptor.setCurrentGuideProvider(provider);
    }

    public static void setHandler(Handler resultHandler) {
        handler = resultHandler;
    }

    /**
     * The handler set at app start; until then results run on the thread that produced them.
     */
    public static Handler getHandler() {
        return handler;
    }

    public static BuilderInterceptor.AppInfo appInfo() {
        return appInfo;
    }

    private static String getBaseUrl() {
        return BASE_URL_DEFAULT != null ? BASE_URL_DEFAULT : Settings.getAPIHost(null) + "/";
    }

    /**
     * A service on the API host, its requests carrying the app headers, the user token and the
     * billing signature.
     */
    public static <T> T newBuilderApi(Class<T> service) {
        return newApi(service, getBaseUrl());
    }

    public static <T> T newApi(Class<T> service, String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new BuilderInterceptor(appInfo, authHandler, signer))
                .addInterceptor(guideInterceptor)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // Call callbacks are results too: on a device Retrofit runs them on the main thread.
                .callbackExecutor(command -> handler.post(command))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
