/*
 * Shows a dialog-style screen with a title, a description and a list backed by a
 * MultipleChoiceView. Subclasses supply the title and description by overriding the two getters,
 * which are read in onPostCreate, after onCreate has finished, and a null value hides the matching
 * view. The cancel button finishes the activity.
 */
package com.sydato.android.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.view.MultipleChoiceView;
import com.sydato.module_common.activity.ObservableActivity;

public class MultipleChoiceActivity
    extends ObservableActivity {
    
    // auxilliary
    
    private MultipleChoiceView multipleChoiceView;
    protected MultipleChoiceView getMultipleChoiceView() {
        return multipleChoiceView;
    }
    
    // widgets
    
    private TextView titleView;
    private TextView descriptionView;
    private ListView listView;
    
    // control
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // basic appearance
        
        setContentView(R.layout.activity_multiple_choice);
        
        // platform elements
        
        titleView = (TextView) findViewById(R.id.title);
        descriptionView = (TextView) findViewById(R.id.description);
        listView = (ListView) findViewById(R.id.list);
        
        // auxiliary
        
        multipleChoiceView = new MultipleChoiceView<>(this);
        
        // hooks
        
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        
        // hydrate
        
        String title = getDialogTitle();
        String description = getDialogDescription();
        
        setText(title, titleView);
        setText(description, descriptionView);
        
        // attach
        multipleChoiceView.attach(listView);
    }

    /**
     * The default null hides the title view.
     */
    protected String getDialogTitle() {
        return null;
    }

    /**
     * The default null hides the description view.
     */
    protected String getDialogDescription() {
        return null;
    }

    // internal

    private void setText(String text, TextView textView) {
        // Only null hides the view; an empty string still leaves it visible.
        if (text == null) {
            textView.setVisibility(View.GONE);
        }else {
            textView.setText(text);
        }
    }
}
