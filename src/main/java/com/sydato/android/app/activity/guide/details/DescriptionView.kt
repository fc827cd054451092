/*
 * Shows an HTML description in a web view by wrapping it in a page that embeds a script from a raw
 * resource and, on window load, rewrites the body through that script's autoLink string method.
 * The parentClass styled attribute becomes the body's CSS class. update sets the guide, builds the
 * page and loads it; JavaScript is switched on when the view is attached to a window.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import com.sydato.android.R
import com.sydato.android.view.GBWebView
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * Web view showing an HTML description whose links are made clickable by the autolink script
 */
class DescriptionView(context: Context, attrs: AttributeSet?) : GBWebView(context, attrs) {

    private var parentClass: String

    init {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DescriptionView)
        // A missing attribute gives an empty class name rather than null.
        this.parentClass = typedArray.getString(R.styleable.DescriptionView_parentClass) ?: ""
        typedArray.recycle()

    }

    /**
     * Reread from the raw resource on every access. readLine drops line terminators, so lines are
     * joined with no newline between them. An IOException is logged, and whatever text was read so
     * far is returned.
     */
    private val autoLinkScript: String
        get() {
            val autolink = StringBuilder()
            try {
                val `is` = resources.openRawResource(R.raw.autolink)
                BufferedReader(InputStreamReader(`is`)).use { reader ->

                    var line = reader.readLine()

                    while (line != null) {
                        autolink.append(line)
                        line = reader.readLine()
                    }
                }
            } catch (e: IOException) {
                Log.d("Guidebook", "Error reading the resource " + e)
            }
            return autolink.toString()
        }

    private fun wrap(description: String): String {
        return "<html><head>" +
                "<script>" + autoLinkScript + "</script></head>" +
                "<body style=\"background-color:transparent\" bgcolor=\"transparent\" class='$parentClass'>" +
                description +
                "<script type='text/javascript'>" +
                "    window.onload = function() {" +
                "        document.body.innerHTML = document.body.innerHTML.autoLink();" +
                "    };" +
                "</script>" +
                "</body>" +
                "</html>"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        settings.javaScriptEnabled = true
    }

    fun update(description: String, guideId: Long) {
        setGuide(guideId)

        val trimmedDescription = description.trim()

        // A blank or whitespace-only description still produces a page, with an empty faded
        // paragraph in place of the text.
        val data = wrap(if (TextUtils.isEmpty(trimmedDescription)) "<p style='opacity:.4'>" + "" + "</p>" else trimmedDescription)

        loadData(data, "text/html", "UTF-8", EVENTDETAIL)
    }
}
