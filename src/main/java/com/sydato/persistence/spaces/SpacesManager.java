package com.sydato.persistence.spaces;

import com.sydato.models.Image;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.events.SpaceChangedEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * The spaces on this device and which one is current. Spaces are stored through the db
 * persister, the current space's uid through the current-space persister, and space images as
 * files through the file persister. init must run once before get().
 */
public class SpacesManager {

    private static SpacesManager instance;

    private final SpaceFilePersister filePersister;
    private final SpaceDbPersister dbPersister;
    private final CurrentSpacePersister currentSpacePersister;
    private DefaultThemeProvider defaultThemeProvider;
    private SessionStateHelper sessionStateHelper;

    private SpacesManager(SpaceFilePersister filePersister, SpaceDbPersister dbPersister,
                          CurrentSpacePersister currentSpacePersister) {
        this.filePersister = filePersister;
        this.dbPersister = dbPersister;
        this.currentSpacePersister = currentSpacePersister;
    }

    public static void init(SpaceFilePersister filePersister, SpaceDbPersister dbPersister,
                            CurrentSpacePersister currentSpacePersister) {
        instance = new SpacesManager(filePersister, dbPersister, currentSpacePersister);
    }

    /**
     * As the three-argument form; spaces stored without a theme get the default theme.
     */
    public static void init(SpaceFilePersister filePersister, SpaceDbPersister dbPersister,
                            CurrentSpacePersister currentSpacePersister,
                            DefaultThemeProvider defaultThemeProvider, SessionStateHelper sessionStateHelper) {
        init(filePersister, dbPersister, currentSpacePersister);
        instance.defaultThemeProvider = defaultThemeProvider;
        instance.sessionStateHelper = sessionStateHelper;
    }

    public static SpacesManager get() {
        if (instance == null) {
            throw new IllegalStateException("SpacesManager.init must be called first.");
        }
        return instance;
    }

    /**
     * Stores the space, replacing a stored space with the same id.
     */
    public void add(Space space) {
        dbPersister.save(space);
    }

    /**
     * Forgets the stored space; while it is the current one, the given fallback becomes current.
     */
    public void remove(String uid, String fallbackUid) {
        dbPersister.delete(uid);
        if (uid.equals(currentSpacePersister.getCurrentSpaceUid())) {
            setCurrentSpace(fallbackUid);
        }
    }

    public Space getSpace(String uid) {
        Space space = dbPersister.get(uid);
        // The theme is not stored with the space, so a space read back takes the default one.
        if (space != null && space.getTheme() == null && defaultThemeProvider != null) {
            space.setTheme(defaultThemeProvider.getDefaultTheme());
        }
        return space;
    }

    public boolean spaceExists(String uid) {
        return getSpace(uid) != null;
    }

    /**
     * The stored space whose uid was last set as current; null when none is set.
     */
    public Space getCurrentSpace() {
        String uid = currentSpacePersister.getCurrentSpaceUid();
        return uid == null ? null : getSpace(uid);
    }

    /**
     * Persists the uid as current. A SpaceChangedEvent is posted only when it differs from the
     * current one.
     */
    public void setCurrentSpace(String uid) {
        if (uid.equals(currentSpacePersister.getCurrentSpaceUid())) {
            return;
        }
        currentSpacePersister.setCurrentSpaceUid(uid);
        EventBus.getDefault().post(new SpaceChangedEvent());
    }

    /**
     * The file of a space image of the given size, e.g. "image_512x512.png" in the space's
     * directory. The file need not exist yet.
     */
    public File getFileForImage(String spaceUid, String name, Image image) {
        String fileName = name + "_" + image.getWidth() + "x" + image.getHeight() + ".png";
        return new File(filePersister.getSpaceDirectory(spaceUid), fileName);
    }
}
