package com.sydato.android.app.activity.tour;

import androidx.fragment.app.Fragment;

import com.sydato.android.app.fragment.WebFragment;
import com.sydato.android.controller.urilauncher.ProductIdentifierIntentFactory;
import com.sydato.module_common.activity.SingleFragmentModuleActivity;
import com.sydato.util.Util;

/**
 * The guide's tour module screen ("tour" module links): the tour page its link names
 * ("dataSource", a web address or a page of the guide's bundle), shown by a WebFragment that gets
 * this activity's extras and the guide's product identifier as its arguments.
 */
public class TourActivity extends SingleFragmentModuleActivity {

    @Override
    protected Fragment makeFragment() {
        WebFragment webFragment = new WebFragment();
        getIntent().putExtra(ProductIdentifierIntentFactory.EXTRA_PRODUCT_IDENTIFIER, productIdentifier);
        Util.transferExtras(this, webFragment);
        return webFragment;
    }
}
