/*
 * Checks one stored space against the server asynchronously: checkForUpdate sends the request, the
 * callback rebuilds the fetched space with the stored identity, compares it with isSame, saves it
 * through SpacesManager only when it differs, and always ends with exactly one listener call.
 */
package com.sydato.persistence.spaces.update;

import com.sydato.common.presenter_utils.DebugLogger;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Objects;

/**
 * Fetches a stored space from the server and stores it again when any of its settings changed.
 * The stored theme is kept when the server sends none.
 */
public class SpaceUpdater {
    private final SpacesApi api;
    private final SpaceUpdateListener listener;
    private final DebugLogger logger;

    public SpaceUpdater(SpacesApi api, SpaceUpdateListener listener, DebugLogger logger) {
        this.api = api;
        this.listener = listener;
        this.logger = logger;
    }

    /**
     * Any failure (network, error status, empty body) counts as "not updated".
     */
    public void checkForUpdate(final Space space) {
        // A space without a uid cannot be requested, so the listener hears "not updated" at once,
        // possibly with a null space.
        if (space == null || space.getUid() == null) {
            listener.onSpaceNotUpdated(space);
            return;
        }
        // The request runs asynchronously; the callbacks arrive later on Retrofit's callback
        // executor, which is the main thread by default on Android.
        api.getSpace(space.getUid()).enqueue(new Callback<Space>() {
            @Override
            public void onResponse(Call<Space> call, Response<Space> response) {
                // For an error status the body is null, so both checks lead to the same branch.
                Space newSpace = response.body();
                if (!response.isSuccessful() || newSpace == null) {
                    logger.log("Space " + space.getUid() + " not fetched: " + response.code());
                    listener.onSpaceNotUpdated(space);
                    return;
                }
                // Copying the stored id and uid makes add() replace the stored row rather than
                // insert a second one.
                newSpace.setId(space.getId());
                newSpace.setUid(space.getUid());
                // Without this, a reply with no theme would leave the saved space themeless until
                // SpacesManager applies the default.
                if (newSpace.getTheme() == null) {
                    newSpace.setTheme(space.getTheme());
                }
                // With the theme copied from the stored space, the instances match and only the
                // columns decide; any theme the server sends is a new instance, so the space is
                // saved.
                if (isSame(space, newSpace)) {
                    listener.onSpaceNotUpdated(space);
                } else {
                    // SpacesManager.init must have run before a response arrives.
                    SpacesManager.get().add(newSpace);
                    listener.onSpaceUpdated(space, newSpace);
                }
            }

            @Override
            public void onFailure(Call<Space> call, Throwable t) {
                // Reached on network errors or when the body cannot be converted; no HTTP status
                // is available here.
                logger.logException(t);
                listener.onSpaceNotUpdated(space);
            }
        });
    }

    /**
     * Compares the stored columns (the theme is not one) and the theme instance.
     */
    private static boolean isSame(Space a, Space b) {
        // Objects.equals treats two nulls as equal, so a field absent on both sides does not count
        // as a change.
        return Objects.equals(a.getName(), b.getName())
                && Objects.equals(a.getDescription(), b.getDescription())
                && Objects.equals(a.getImage(), b.getImage())
                && Objects.equals(a.getSsoUrl(), b.getSsoUrl())
                && Objects.equals(a.getIsGatedSso(), b.getIsGatedSso())
                && Objects.equals(a.getCustomAuthSocialProvider(), b.getCustomAuthSocialProvider())
                && Objects.equals(a.getSsoLoginDisplayName(), b.getSsoLoginDisplayName())
                && Objects.equals(a.getGuidebookLoginEnabled(), b.getGuidebookLoginEnabled())
                && Objects.equals(a.getNearbyGuidesEnabled(), b.getNearbyGuidesEnabled())
                && Objects.equals(a.getShowGuidebookId(), b.getShowGuidebookId())
                && Objects.equals(a.getShowMobileAdmin(), b.getShowMobileAdmin())
                && Objects.equals(a.getPassphraseEnabled(), b.getPassphraseEnabled())
                && Objects.equals(a.getSchemaVersion(), b.getSchemaVersion())
                && a.getTheme() == b.getTheme();
    }
}
