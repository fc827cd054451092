package com.sydato.persistence.spaces;

import android.content.Context;

import java.io.File;

/**
 * Keeps each space's files in its own directory under the app's files dir, "spaces/<uid>".
 */
public class AndroidSpaceFilePersister implements SpaceFilePersister {

    private final File root;

    public AndroidSpaceFilePersister(Context context) {
        this.root = new File(context.getFilesDir(), "spaces");
    }

    @Override
    public File getSpaceDirectory(String spaceUid) {
        return new File(root, spaceUid);
    }
}
