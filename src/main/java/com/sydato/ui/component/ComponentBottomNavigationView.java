/*
 * Adds no behaviour to Material's bottom navigation bar. Its only constructor is the two-argument
 * one, which passes layout attributes straight through.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom navigation bar of the app's screens.
 */
public class ComponentBottomNavigationView extends BottomNavigationView {

    public ComponentBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
