package com.sydato.android.spaces;

import com.sydato.persistence.spaces.SessionStateHelper;

/**
 * The app's session state for the spaces manager.
 */
public class GuidebookSessionStateHelper implements SessionStateHelper {
}
