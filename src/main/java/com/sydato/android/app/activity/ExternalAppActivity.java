/*
 * Acts as a redirect screen that shows nothing itself. It reads a record id from the intent
 * extras, loads that GuideExternalApp from the guide database and tries to start the app's
 * launcher component. If no activity resolves for that component or starting it fails, it opens
 * WebActivity with the record's URL instead. It finishes after either launch, and also finishes
 * right away when no record matches the id.
 */
package com.sydato.android.app.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.sydato.module_common.activity.ModuleActivity;
import com.sydato.persistence.guide.GuideExternalApp;
import com.sydato.persistence.guide.GuideExternalAppDao;

import java.util.List;

public class ExternalAppActivity extends ModuleActivity {

    private GuideExternalApp externalApp;
    private GuideExternalAppDao daoSession;

    /**
     * This returns true only if at least one activity resolves. A null intent from an unparsable
     * component path gives false, which sends the user to the web fallback.
     */
    private boolean externalAppExists(Intent intent) {
        PackageManager packageManager = getPackageManager();

        if (packageManager != null && intent != null) {
            List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
            return activities.size() > 0;
        }
        return false;
    }

    private GuideExternalApp getExternalApp() {
        Bundle extras = getIntent().getExtras();
        // A missing or unreadable id becomes -1, which is then looked up like any other id.
        long id = getIdFromBundle(extras, "i");

        return daoSession.queryBuilder()
                .where(GuideExternalAppDao.Properties.Id.eq(id))
                .unique();
    }

    /**
     * This accepts a Long or a numeric String. For example, 42L or "42" gives 42, while "abc", an
     * Integer or a missing key gives -1.
     */
    private long getIdFromBundle(Bundle bundle, String key) {
        if (bundle != null && bundle.containsKey(key)) {
            Object o = bundle.get(key);
            if (o != null && o instanceof Long) {
                return (Long) o;
            }
            if (o != null && o instanceof String) {
                try {
                    return Long.parseLong((String)o);
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    private Intent getLaunchIntent() {
        // The stored path must be in "package/class" form, and any other form yields null.
        ComponentName cmp = ComponentName.unflattenFromString(externalApp.getAndroidIntentActivityPath());

        if (cmp == null) {
            return null;
        }

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(cmp);
        intent.setPackage(cmp.getPackageName());
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK lets the other app start in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    private void launchExternalApp(Intent intent) {
        startActivity(intent);
        finish();
    }

    private void launchWebView(String url) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("dataSource", url);
        intent.putExtra("guideId", guide.getGuideId());
        startActivity(intent);
        finish();
    }

    private void navigateToExternalApp() {
        Intent launchIntent = getLaunchIntent();

        if (externalAppExists(launchIntent)) {
            try {
                launchExternalApp(launchIntent);

            } catch (ActivityNotFoundException ex){
                launchWebView(externalApp.getUrl());
            }

        } else {
            launchWebView(externalApp.getUrl());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The DAO must be assigned before getExternalApp runs its query.
        daoSession = guide.getDatabase(this).getSession().getGuideExternalAppDao();
        externalApp = getExternalApp();
        if (externalApp == null) {
            finish();
            return;
        }

        navigateToExternalApp();
    }
}
