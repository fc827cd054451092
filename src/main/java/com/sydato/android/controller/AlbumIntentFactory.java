package com.sydato.android.controller;

import com.sydato.android.feature.photos.album.AlbumActivity;
import com.sydato.android.controller.urilauncher.NewIntentFactory;

/**
 * Opens the guide's photo albums for a guide link's module.
 */
public class AlbumIntentFactory extends NewIntentFactory {

    public AlbumIntentFactory() {
        super(AlbumActivity.class);
    }
}
