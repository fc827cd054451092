package com.sydato.rest.rest;

/**
 * Ties API calls to the guide that is open when they are made.
 */
public class GuideCallAdapterFactory {

    /**
     * The guide open in the app. getCurrentProductIdentifier is valid only while hasGuide().
     */
    public interface CurrentGuideProvider {
        String getCurrentProductIdentifier();

        boolean hasGuide();
    }
}
