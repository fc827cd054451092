package com.sydato.android.controller;

import com.sydato.android.app.activity.guide.details.poi.GeneralInfoActivity;
import com.sydato.android.controller.urilauncher.NewIntentFactory;

/**
 * Opens the guide's general information page for a guide link's module.
 */
public class GeneralInfoIntentFactory extends NewIntentFactory {

    public GeneralInfoIntentFactory() {
        super(GeneralInfoActivity.class);
    }
}
