package com.sydato.module_common;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;

import java.util.concurrent.CopyOnWriteArraySet;

/*
 * Menu callbacks of an activity or fragment are delegated to this class
 */
public interface MenuDelegate {

    void onContextItemSelected(MenuItem item);
    void onCreateContextMenu(ContextMenu menu);
    void onCreateOptionsMenu(Menu menu);

    /**
     * Returns true when the item was handled.
     */
    boolean onOptionsItemSelected(MenuItem item);

    /**
     * Forwards every callback to each registered delegate in registration order.
     */
    class Observable implements MenuDelegate {
        protected final CopyOnWriteArraySet<MenuDelegate> observers = new CopyOnWriteArraySet<>();

        @Override
        public void onContextItemSelected(MenuItem item) {
            for (MenuDelegate observer : observers) {
                observer.onContextItemSelected(item);
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu) {
            for (MenuDelegate observer : observers) {
                observer.onCreateContextMenu(menu);
            }
        }

        @Override
        public void onCreateOptionsMenu(Menu menu) {
            for (MenuDelegate observer : observers) {
                observer.onCreateOptionsMenu(menu);
            }
        }

        /**
         * Stops at the first delegate that handles the item.
         */
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            for (MenuDelegate observer : observers) {
                if (observer.onOptionsItemSelected(item)) {
                    return true;
                }
            }
            return false;
        }

        public void register(MenuDelegate delegate) {
            observers.add(delegate);
        }

        public void unregister(MenuDelegate delegate) {
            observers.remove(delegate);
        }
    }
}
