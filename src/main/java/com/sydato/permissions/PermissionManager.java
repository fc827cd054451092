package com.sydato.permissions;

import com.sydato.models.GBPermission;
import com.sydato.persistence.CurrentUserProvider;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.rest.rest.GuideInterceptor;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The permissions the signed-in user holds per guide. They are fetched when a guide is opened or
 * the user changes, kept through the persister, and every grant or revocation is told to the
 * global listeners with the guide id. A request the server rejects as forbidden inside a guide
 * revokes that guide's permissions until they are fetched again.
 */
public class PermissionManager implements GuideInterceptor.OnForbiddenRequestListener {

    public interface GlobalPermissionListener {
        void onPermissionChanged(GBPermission permission, boolean isGranted, String id);
    }

    private static PermissionManager instance;

    private final PermissionPersister persister;
    private final CurrentUserProvider currentUserProvider;
    private final CurrentSpaceProvider currentSpaceProvider;
    private final PermissionApi api;
    private final List<GlobalPermissionListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, String> guideIdsByProductIdentifier = new HashMap<>();

    private PermissionManager(PermissionPersister persister, CurrentUserProvider currentUserProvider,
                              CurrentSpaceProvider currentSpaceProvider, PermissionApi api) {
        this.persister = persister;
        this.currentUserProvider = currentUserProvider;
        this.currentSpaceProvider = currentSpaceProvider;
        this.api = api;
    }

    public static void init(PermissionPersister persister, CurrentUserProvider currentUserProvider,
                            CurrentSpaceProvider currentSpaceProvider, PermissionApi api) {
        instance = new PermissionManager(persister, currentUserProvider, currentSpaceProvider, api);
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("PermissionManager.init must be called first.");
        }
        return instance;
    }

    public void addGlobalPermissionListener(GlobalPermissionListener listener) {
        listeners.add(listener);
    }

    /**
     * Fetches the signed-in user's permissions in the guide. Nothing is fetched without a guide or
     * a signed-in user.
     */
    public void checkPermissions(Guide guide) {
        if (guide == null || currentUserProvider.getCurrentUser() == null) {
            return;
        }
        final String guideId = String.valueOf(guide.getGuideId());
        synchronized (guideIdsByProductIdentifier) {
            guideIdsByProductIdentifier.put(guide.getProductIdentifier(), guideId);
        }
        api.getGuidePermissions(guideId, currentSpaceProvider.getCurrentSpaceUid()).enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Set<GBPermission> granted = EnumSet.noneOf(GBPermission.class);
                    for (String name : response.body()) {
                        GBPermission permission = GBPermission.fromApiName(name);
                        if (permission != null) {
                            granted.add(permission);
                        }
                    }
                    update(guideId, granted);
                }
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                // The permissions known so far stay in force.
            }
        });
    }

    /**
     * Whether the signed-in user holds the permission in the guide, as last fetched.
     */
    public boolean hasPermission(String guideId, GBPermission permission) {
        return persister.getPermissions(guideId).contains(permission);
    }

    /**
     * The permissions of the previous user are dropped (each reported as revoked for the open
     * guide), then those of the new user are fetched for the open guide.
     */
    public void onCurrentUserChanged(Guide guide) {
        if (guide != null) {
            update(String.valueOf(guide.getGuideId()), EnumSet.noneOf(GBPermission.class));
        }
        persister.clear();
        checkPermissions(guide);
    }

    @Override
    public void onForbiddenRequest(String productIdentifier) {
        String guideId;
        synchronized (guideIdsByProductIdentifier) {
            guideId = guideIdsByProductIdentifier.get(productIdentifier);
        }
        if (guideId != null) {
            update(guideId, EnumSet.noneOf(GBPermission.class));
        }
    }

    private synchronized void update(String guideId, Set<GBPermission> granted) {
        Set<GBPermission> previous = persister.getPermissions(guideId);
        persister.setPermissions(guideId, granted);
        for (GBPermission permission : GBPermission.values()) {
            boolean isGranted = granted.contains(permission);
            if (isGranted != previous.contains(permission)) {
                for (GlobalPermissionListener listener : listeners) {
                    listener.onPermissionChanged(permission, isGranted, guideId);
                }
            }
        }
    }
}
