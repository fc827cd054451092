/*
 * Checks that a created ModularActivity finishes itself when openGuidebookDBAdapter is given a
 * product whose guide database file does not exist. It stays open when the file is there. The
 * second case first makes an empty SQLite database named DATABASE_NAME under that product's bundle
 * root.
 */
package com.sydato.android.app.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.sydato.persistence.GuideBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ModularActivityTest {

    @Test
    public void aGuideDatabaseThatCannotBeOpenedFinishesTheActivity() {
        ModularActivity activity = Robolectric.buildActivity(ModularActivity.class).create().get();

        activity.openGuidebookDBAdapter("not-downloaded");

        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDownloadedGuideDatabaseOpensAndTheActivityStays() {
        ModularActivity activity = Robolectric.buildActivity(ModularActivity.class).create().get();
        File root = GuideBundle.getGuideBundleRootDirectory("downloaded", activity);
        root.mkdirs();
        // Opening and closing writes a valid empty database file before the activity opens it.
        SQLiteDatabase.openOrCreateDatabase(new File(root, GuideBundle.DATABASE_NAME), null).close();

        activity.openGuidebookDBAdapter("downloaded");

        assertFalse(activity.isFinishing());
    }
}
