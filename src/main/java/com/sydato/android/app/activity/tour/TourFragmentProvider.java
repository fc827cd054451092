package com.sydato.android.app.activity.tour;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sydato.android.app.fragment.WebFragment;
import com.sydato.android.controller.urilauncher.ProductIdentifierIntentFactory;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the tour screen to the FragmentResolver.
 */
public class TourFragmentProvider implements FragmentResolver.FragmentProvider {

    /** The tour's web page, given the guide's product identifier as TourActivity gives it. */
    @Override
    public Fragment makeFragment(Bundle extras) {
        Bundle arguments = new Bundle(extras);
        Guide guide = new GuideParams(extras).getGuide();
        if (guide != null) {
            arguments.putString(ProductIdentifierIntentFactory.EXTRA_PRODUCT_IDENTIFIER, guide.getProductIdentifier());
        }
        Fragment fragment = new WebFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
