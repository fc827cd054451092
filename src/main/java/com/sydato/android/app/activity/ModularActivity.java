package com.sydato.android.app.activity;

import android.database.SQLException;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sydato.android.R;
import com.sydato.android.persistence.GuidebookDBAdapter;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.GuideSummary;

/**
 * A modular activity that has some basic functionality needed by most modules.  In onCreate,
 * it retrieves a guide bundle.
 */
@Deprecated
public class ModularActivity
    extends ObservableActivity {
    
    // data model

    private GuideBundle guideBundle;

    protected GuideBundle getGuideBundle() {
        return guideBundle;
    }

    // animation
    protected Animation bar;
    protected int barCounter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Without a "prodIdent" extra, mGuideSummary and guideBundle stay null, so subclasses must
        // handle both being absent.
        if (extras != null && extras.containsKey("prodIdent")) {
            mGuideSummary = GuideSet.get().get(extras.getString("prodIdent")).getSummary();
            guideBundle = GuideBundleFactory.get(mGuideSummary.productIdentifier, this);
        }
    }

    /**
     * Open database, deal with open errors
     * @param guideName name of the database
     * @return the adapter, also when opening failed
     */
    protected GuidebookDBAdapter openGuidebookDBAdapter(String guideName) {
        // After a failed open the activity is already finishing. Callers still receive this
        // adapter and must not assume the database is open.
        GuidebookDBAdapter adapter = new GuidebookDBAdapter(this, guideName);
        try {
            adapter.open();
        } 
        catch (SQLException e) {
            // Close the activity if unable to open the database
            finish();
        }
        return adapter;
    }

    /**
     * Hook for subclasses; does nothing here.
     */
    public void onCreated() {
    }

    /**
     * Loads the header animation and resets its counter
     */
    protected void setHeaderAnimations() {
        barCounter = 0;
        bar = AnimationUtils.loadAnimation(this, R.anim.header_anim);
    }

    /**
     * Set in onCreate only when the "prodIdent" extra is present; otherwise null.
     */
    public GuideSummary mGuideSummary;
}
