package com.sydato.persistence.spaces;

import java.io.File;

/**
 * Where SpacesManager keeps the files of each space.
 */
public interface SpaceFilePersister {
    File getSpaceDirectory(String spaceUid);
}
