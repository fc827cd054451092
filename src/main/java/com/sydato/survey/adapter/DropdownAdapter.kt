package com.sydato.survey.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import com.sydato.survey.R
import com.sydato.survey.model.Choice

/**
 * Custom adapater for Dropdown questions. Includes custom Initial selection.
 */
class DropdownAdapter(context: Context, private var choices: List<Choice>, private val spinnerItemClickListener: SpinnerItemClickListener) : ArrayAdapter<Choice>(context, 0, choices) {
    private val inflater: LayoutInflater     = LayoutInflater.from(context)

    /**
     * Interface used to handle Item Clicks on the Dropdown ListView
     */
    interface SpinnerItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Returns the "Select Value" view. In dropdown state (opened) it is hidden.
     * This view can be found in "res/layout/spinner_hint".
     *
     * @param parent: The desired parent (Dropdown Menu)
     * @param dropdown: Boolean If the desired view is in Dropdown state (opened)
     */
    private fun initialSelection(parent: ViewGroup, dropdown: Boolean): View {
        val view                                    = inflater.inflate(R.layout.spinner_hint, parent, false) as RelativeLayout
        val label                                   = view.findViewById<TextView>(R.id.spinnerItemLabel)

        label.text                                  = context.getString(R.string.SURVEY_SPIN_SELECT_VALUE)
        // In the opened list the hint row is shrunk to 1px and hidden, so it cannot be picked. The
        // closed spinner still shows it while position 0 is selected.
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
     * Overrided count to show the extra "Select Value"
     */
    override fun getCount(): Int = super.getCount() + 1

    /**
     * Returns the CustomView for a determined position.
     *
     * @param position: Target position
     * @param convertView: The raw view to be inflated
     */
    fun getCustomView(position: Int, convertView: View?): View {
        // Both callers here pass a non-null view. position must be 1..choices.size, because
        // position 0 is the hint.
        val v                                       = convertView!!
        val label                                   = v.findViewById<TextView>(R.id.spinnerItemLabel)

        // Position - 1 since "Select Value" is the first view in the list
        label.text                                  = choices[position - 1].text.withDefaultLocale
        return v
    }

    /**
     * Builds the spinner view in dropdown state.
     *
     * @param position: Position of the item clicked
     * @param convertView: The Item View
     */
     override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Return Initial Selection "Select Value"
        if (position == 0)
            return initialSelection(parent, true)
        val childView                               = inflater.inflate(R.layout.multiline_spinner_row, parent, false)
        // getCount is choices.size + 1, so position == choices.size is the last row, and its
        // divider keyline is hidden. Example: 3 choices give positions 0..3, and only row 3 drops
        // the keyline.
        if (position == choices.size) {
            val v                                   = childView.findViewById<View>(R.id.keyline)
            v.visibility                            = View.GONE
        }

        val customView                              = getCustomView(position, childView)
        // The listener gets the adapter position, hint included, so position 1 means choices[0].
        customView.setOnClickListener { spinnerItemClickListener.onItemClick(position) }
        return customView
    }

    /**
     * Builds the spinner view in non-dropdown state.
     *
     * @param position: Position of the item clicked
     * @param convertView: The Item View
     */
     override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
         // Return Initial Selection "Select Value"
         if (position == 0)
             return initialSelection(parent, false)
         var view = convertView
         if (view == null) {
             // Closed-state rows use the spinner_hint layout, the same one as the placeholder, and
             // it provides the spinnerItemLabel that getCustomView fills.
             view = inflater.inflate(R.layout.spinner_hint, parent, false)
         }
         return getCustomView(position, view!!)
     }
}
