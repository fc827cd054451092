package com.sydato.persistence.updatemanager;

import com.sydato.persistence.guide.updater.UpdateApi;

/**
 * Guide bundle updates: set up once at app start with the update API.
 */
public class UpdateManager {

    private static UpdateManager instance;

    private final UpdateApi api;

    private UpdateManager(UpdateApi api) {
        this.api = api;
    }

    public static void init(UpdateApi api) {
        instance = new UpdateManager(api);
    }
}
