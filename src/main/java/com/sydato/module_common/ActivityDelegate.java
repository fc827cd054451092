/*
 * Defines the Activity lifecycle and result callbacks that an activity can hand off to helper
 * objects. Observer implements every callback as a no-op, so helpers extend it and override only
 * what they need. Observable passes each callback to its registered delegates in registration
 * order. Its two boolean callbacks stop at the first delegate that returns true and report whether
 * any did. Delegates sit in a copy-on-write set, so register and unregister can run during a
 * dispatch without disturbing the loop in progress.
 */
package com.sydato.module_common;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/*
 * Methods on activity should be delegated to this class
 */
public interface ActivityDelegate {

    /**
     * Returns true when the result was handled, which lets Observable stop passing it to later
     * delegates.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
    void onConfigurationChanged(Configuration newConfig);
    void onCreate(Bundle savedInstanceState);
    void onDestroy();
    void onLowMemory();
    void onPause();
    void onPostCreate(Bundle savedInstanceState);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void onRestoreInstanceState(Bundle savedInstanceState);
    void onResume();
    void onSaveInstanceState(Bundle outState);
    boolean onSearchRequested();
    void onStart();
    void onStop();

    /**
     * Base with empty bodies; both boolean callbacks return false, so an unmodified Observer never
     * claims an event.
     */
    class Observer implements ActivityDelegate {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return false;
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {

        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void onLowMemory() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onPostCreate(Bundle savedInstanceState) {

        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        }

        @Override
        public void onRestoreInstanceState(Bundle savedInstanceState) {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void onSaveInstanceState(Bundle outState) {

        }

        @Override
        public boolean onSearchRequested() {
            return false;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }
    }

    class Observable implements ActivityDelegate {
        /**
         * Iteration works on a snapshot, so a delegate that registers or unregisters during a
         * callback affects only later dispatches. The set ignores a second add of an equal
         * delegate, so each delegate is called at most once per event.
         */
        protected final CopyOnWriteArraySet<ActivityDelegate> observers = new CopyOnWriteArraySet<>();

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // Delegates are asked in insertion order. With A and B registered and A returning
            // true, B is never called and true is returned.
            for (ActivityDelegate observer : observers) {
                if (observer.onActivityResult(requestCode, resultCode, data)) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            for (ActivityDelegate observer : observers) {
                observer.onConfigurationChanged(newConfig);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            for (ActivityDelegate observer : observers) {
                observer.onCreate(savedInstanceState);
            }
        }

        @Override
        public void onDestroy() {
            for (ActivityDelegate observer : observers) {
                observer.onDestroy();
            }
        }

        @Override
        public void onLowMemory() {
            for (ActivityDelegate observer : observers) {
                observer.onLowMemory();
            }
        }

        @Override
        public void onPause() {
            for (ActivityDelegate observer : observers) {
                observer.onPause();
            }
        }

        @Override
        public void onPostCreate(Bundle savedInstanceState) {
            for (ActivityDelegate observer : observers) {
                observer.onPostCreate(savedInstanceState);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (ActivityDelegate observer : observers) {
                observer.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

        @Override
        public void onRestoreInstanceState(Bundle savedInstanceState) {
            for (ActivityDelegate observer : observers) {
                observer.onRestoreInstanceState(savedInstanceState);
            }
        }

        @Override
        public void onResume() {
            for (ActivityDelegate observer : observers) {
                observer.onResume();
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            for (ActivityDelegate observer : observers) {
                observer.onSaveInstanceState(outState);
            }        }

        @Override
        public boolean onSearchRequested() {
            // Uses the same first-true-wins rule as onActivityResult: the first delegate that
            // accepts the search request ends the loop.
            for (ActivityDelegate observer : observers) {
                if (observer.onSearchRequested()) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public void onStart() {
            for (ActivityDelegate observer : observers) {
                observer.onStart();
            }
        }

        @Override
        public void onStop() {
            for (ActivityDelegate observer : observers) {
                observer.onStop();
            }
        }

        public void register(ActivityDelegate delegate) {
            // Adding a delegate that is already registered has no effect.
            observers.add(delegate);
        }

        public void unregister(ActivityDelegate delegate) {
            observers.remove(delegate);
        }

        /**
         * Removes every registered delegate that is an instance of the given class, including
         * instances of its subclasses.
         */
        public void unregister(Class<? extends ActivityDelegate> delegateClass) {
            Iterator<ActivityDelegate> itr = observers.iterator();
            // Matches are collected first and removed in one call because this set's iterator does
            // not support remove.
            List<ActivityDelegate> toRemove = new ArrayList<>();
            while (itr.hasNext()) {
                ActivityDelegate delegate = itr.next();
                if (delegateClass.isInstance(delegate)) {
                    toRemove.add(delegate);
                }
            }
            observers.removeAll(toRemove);
        }
    }
}
