/*
 * On each response with code 403, while the provider reports an open guide, hands that guide's
 * product identifier to every registered listener; all responses, 403 or not, pass through
 * unchanged.
 */
package com.sydato.rest.rest;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Reports requests the server rejects as forbidden (HTTP 403) while a guide is open, naming that
 * guide's product identifier, so its permissions can be re-checked.
 */
public class GuideInterceptor implements Interceptor {

    public interface OnForbiddenRequestListener {
        void onForbiddenRequest(String productIdentifier);
    }

    /**
     * Copy-on-write, so a listener can be added while a call on another thread is iterating over
     * the list.
     */
    private final List<OnForbiddenRequestListener> listeners = new CopyOnWriteArrayList<>();
    private volatile GuideCallAdapterFactory.CurrentGuideProvider guideProvider;

    void setCurrentGuideProvider(GuideCallAdapterFactory.CurrentGuideProvider provider) {
        this.guideProvider = provider;
    }

    public void addOnForbiddenRequestListener(OnForbiddenRequestListener listener) {
        listeners.add(listener);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Reads the volatile field once, so the null check and the calls below all use the same
        // provider.
        GuideCallAdapterFactory.CurrentGuideProvider provider = guideProvider;
        if (response.code() == 403 && provider != null && provider.hasGuide()) {
            String productIdentifier = provider.getCurrentProductIdentifier();
            // Listeners run on the thread executing the call, before the caller receives the
            // response.
            for (OnForbiddenRequestListener listener : listeners) {
                listener.onForbiddenRequest(productIdentifier);
            }
        }
        return response;
    }
}
