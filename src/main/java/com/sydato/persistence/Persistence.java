/*
 * Holds process-wide references set through static setters (application, session state, current
 * user provider) and three per-guide GuideScope holders. GUIDE_SESSION gets a guide's DaoSession
 * from the downloaded Guide's database. The option and gated-feature holders wrap that session, so
 * they yield null wherever it does. Each factory also maps a guide id to the guide's product
 * identifier, the same kind of value clearGuideScope takes.
 */
package com.sydato.persistence;

import android.app.Application;

import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;

/**
 * Entry point to stored data: per-guide database sessions and options, keyed by guide id.
 */
public class Persistence {
    /**
     * Stays null until setApplication is called; while null, downloadedGuide returns null and none
     * of the factories can build a value.
     */
    private static Application application;
    private static BaseSessionState sessionState;
    private static CurrentUserProvider currentUserProvider;

    public static final GuideScope<DaoSession> GUIDE_SESSION = new GuideScope<>(new GuideScope.Factory<DaoSession>() {
        @Override
        public DaoSession create(long guideId) {
            // Null when the application is unset or no downloaded guide has this id; the session
            // is then null too.
            Guide guide = downloadedGuide(guideId);
            return guide != null ? guide.getDatabase(application).getSession() : null;
        }

        @Override
        public String productIdentifier(long guideId) {
            return Persistence.productIdentifier(guideId);
        }
    });

    public static final GuideScope<GuideOptionPersistence> GUIDE_OPTION_PERSISTENCE = new GuideScope<>(new GuideScope.Factory<GuideOptionPersistence>() {
        @Override
        public GuideOptionPersistence create(long guideId) {
            DaoSession session = GUIDE_SESSION.get(guideId);
            return session != null ? new GuideOptionPersistence(session) : null;
        }

        @Override
        public String productIdentifier(long guideId) {
            return Persistence.productIdentifier(guideId);
        }
    });

    public static final GuideScope<GatedFeaturePersistence> GATED_FEATURE_PERSISTENCE = new GuideScope<>(new GuideScope.Factory<GatedFeaturePersistence>() {
        @Override
        public GatedFeaturePersistence create(long guideId) {
            DaoSession session = GUIDE_SESSION.get(guideId);
            return session != null ? new GatedFeaturePersistence(session) : null;
        }

        @Override
        public String productIdentifier(long guideId) {
            return Persistence.productIdentifier(guideId);
        }
    });

    /**
     * Private: only the static members are used.
     */
    private Persistence() {
    }

    private static Guide downloadedGuide(long guideId) {
        // GuideSet looks guides up by an int id, so the long is cast down here.
        return application != null ? GuideSet.get().getDownloadedWithId((int) guideId) : null;
    }

    private static String productIdentifier(long guideId) {
        Guide guide = downloadedGuide(guideId);
        // Null when the guide is not downloaded or the application is unset.
        return guide != null ? guide.getProductIdentifier() : null;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setSessionState(BaseSessionState state) {
        sessionState = state;
    }

    public static BaseSessionState getSessionState() {
        return sessionState;
    }

    public static void setCurrentUserProvider(CurrentUserProvider provider) {
        currentUserProvider = provider;
    }

    public static CurrentUserProvider getCurrentUserProvider() {
        return currentUserProvider;
    }

    /**
     * Forgets the cached sessions and options of a guide, e.g. after it was updated or removed.
     */
    public static void clearGuideScope(String productIdentifier) {
        // All three holders are cleared by the same product identifier that their factories derive
        // from a guide id.
        GUIDE_SESSION.clear(productIdentifier);
        GUIDE_OPTION_PERSISTENCE.clear(productIdentifier);
        GATED_FEATURE_PERSISTENCE.clear(productIdentifier);
    }
}
