/*
 * Relays the activity's lifecycle, result, permission, search and menu callbacks to two observable
 * objects, one for activity events and one for menu events, so other code can react to them
 * without subclassing. Each override pairs a call to the matching observable method with the
 * framework's own handling. For setup-style callbacks the framework runs first and the observers
 * hear of the event afterwards, while onDestroy notifies the observers before teardown. Where an
 * observable returns a boolean, true counts as handled and the framework call is skipped.
 */
package com.sydato.module_common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.MenuDelegate;

public class ObservableActivity extends GuidebookActivity {

    /**
     * Public and final, so every caller reaches the same instance for the activity's whole
     * lifetime.
     */
    public final ActivityDelegate.Observable activityObservable = new ActivityDelegate.Observable();
    public final MenuDelegate.Observable menuObservable = new MenuDelegate.Observable();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A true return means an observer consumed the result, so default dispatch is skipped;
        // false falls through to the framework.
        if (!activityObservable.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The observer's return value is ignored here, so the framework alone decides the result.
        menuObservable.onContextItemSelected(item);
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityObservable.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menuObservable.onCreateContextMenu(menu);
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuObservable.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Observers are told before super.onDestroy runs, so they act while the activity is not
        // yet torn down.
        activityObservable.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        activityObservable.onLowMemory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Short-circuits: when the observer reports the item handled, super is never called.
        return menuObservable.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityObservable.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        activityObservable.onPostCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        activityObservable.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        activityObservable.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityObservable.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        activityObservable.onSaveInstanceState(outState);
    }

    @Override
    public boolean onSearchRequested() {
        return activityObservable.onSearchRequested() || super.onSearchRequested();
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityObservable.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityObservable.onStop();
    }

}
