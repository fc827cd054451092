package com.sydato.survey.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import com.sydato.survey.R

/**
 * Custom adapater for Dropdown questions. Includes custom Initial selection.
 */
class DropdownDateAdapter(context: Context,
                          private var choices: List<String>,
                          public var type: Int,
                          private val spinnerItemClickListener: SpinnerItemClickListener) : ArrayAdapter<String>(context, 0, choices) {

    private val inflater: LayoutInflater     = LayoutInflater.from(context)

    /**
     * Interface used to handle Item Clicks on the Dropdown ListView
     */
    interface SpinnerItemClickListener {
        // position counts the hint, so 1 means choices[0]. type is the adapter's type value at the
        // moment of the click.
        fun onItemClick(position: Int, type: Int)
    }

    /**
     * Returns the CustomView for a determined position.
     *
     * @param position: Target position
     * @param view: The Item View
     */
    private fun getCustomView(position: Int, view: View?): View {
        val v                                       = view!!
        val label                                   = v.findViewById<TextView>(R.id.spinnerItemLabel)

        // Position - 1 since the hint is the first view in the list
        var _position = position
        label.setText(choices!![_position -1])
        return v
    }

    /**
     * Returns the hint view for the date part given by type. In dropdown state (opened) it is hidden.
     * This view can be found in "res/layout/spinner_hint".
     *
     * @param parent: The desired parent (Dropdown Menu)
     * @param dropdown: Boolean If the desired view is in Dropdown state (opened)
     */
    private fun initialSelection(parent: ViewGroup, dropdown: Boolean): View? {
        val view                                    = inflater.inflate(R.layout.spinner_hint, parent, false) as RelativeLayout
        val label                                   = view.findViewById<TextView>(R.id.spinnerItemLabel)

        // 1, 2 and 3 pick the month, day and year hint. Any other type leaves the label as
        // inflated.
        when (type) {
            1 -> {
                label.setText("Mon")
            }
            2 -> {
                label.setText("Day")
            }
            3 -> {
                label.setText("Year")
            }
        }

        // Same as the opened-list case for choices: the hint is collapsed and hidden so it cannot
        // be selected.
        if (dropdown) {
            val lp                                  = view.layoutParams
            lp.height                               = 1
            view.layoutParams                       = lp

            // Shrink the view before hiding it.
            view.visibility                         = View.GONE
        }
        return view
    }

    /**
     * Overrided count to show the extra hint
     */
    override fun getCount(): Int = super.getCount() + 1

    /**
     * Builds the spinner view in dropdown state.
     *
     * @param position: Position of the item clicked
     * @param convertView: The Item View
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var position = position
        // The position is shifted up here and back down below, so the net value passed on equals
        // the incoming one. Example: incoming 2 becomes 3, then getCustomView(2) shows choices[1].
        position += 1
        // Return Initial Selection
        if (position == 1)
            return initialSelection(parent, true)
        val childView                               = inflater.inflate(R.layout.multiline_spinner_row, parent, false)
        // The last row, where the incoming position == choices.size, hides its divider keyline.
        if (position - 1 == choices!!.size) {
            val v                                   = childView.findViewById<View>(R.id.keyline)
            v.visibility                            = View.GONE
        }


        val customView                              = getCustomView(position - 1, childView)
        var _position = position
        // type is read when the click happens, not when the row is built, so a later change to
        // type is reported.
        customView.setOnClickListener { spinnerItemClickListener.onItemClick(_position - 1,type) }
        return customView
    }

    /**
     * Builds the spinner view in non-dropdown state.
     *
     * @param position: Position of the item clicked
     * @param view: The Item View
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var position = position
        // Same +1/-1 shift as getDropDownView. Incoming position 0 is the hint.
        position += 1
        // Return Initial Selection
        if (position == 1)
            return initialSelection(parent, false)!!
        var view = convertView
        if (view == null) {
            // The closed state uses spinner_hint, so the chosen date part shows in the same layout
            // as its hint.
            view = inflater.inflate(R.layout.spinner_hint, parent, false)
        }
        return getCustomView(position -1, view)
    }
}
