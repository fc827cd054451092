/*
 * Reads one RSS item from a pull parser that is already inside it, filling the fields from
 * matching child tags, and turns the publication date into a Date on request. The constructor
 * walks events until the item's closing tag or the end of the document. It stops on that closing
 * tag rather than moving past it.
 */
package com.sydato.android.model

import java.io.IOException
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class RssItem(xpp: XmlPullParser) {
    var encoding: String? = null
    var title: String? = null
    @JvmField
    var description: String? = null
    @JvmField
    var link: String? = null
    var pubDate: String? = null
    var guid: String? = null
    var imageUrl: String? = null

    init {
        // Stays null if reading the start state throws. The loop still runs, since null never
        // equals END_DOCUMENT, and just advances with next().
        var eventType: Int? = null
        try {
            val inputEncoding = xpp.inputEncoding
            if (inputEncoding != null) {
                encoding = inputEncoding
            }
            eventType = xpp.eventType
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        }

        while (eventType != XmlPullParser.END_DOCUMENT) {
            // Null on text and document events, where Kotlin's nullable equals returns false, so
            // those events fall through to next().
            val name = xpp.name
            if (eventType == XmlPullParser.END_TAG && name.equals("item", ignoreCase = true)) {
                break
            }
            try {
                // Tag names match case-insensitively and unknown tags are skipped. A repeated tag,
                // such as a second title, overwrites the earlier value.
                if (eventType == XmlPullParser.START_TAG) {
                    if (name.equals("title", ignoreCase = true)) {
                        // nextText leaves the parser on this field's end tag, so the next() below
                        // moves past it instead of rereading the text.
                        title = xpp.nextText()
                    } else if (name.equals("description", ignoreCase = true)) {
                        description = xpp.nextText()
                    } else if (name.equals("link", ignoreCase = true)) {
                        link = xpp.nextText()
                    } else if (name.equals("pubDate", ignoreCase = true)) {
                        pubDate = xpp.nextText()
                    } else if (name.equals("guid", ignoreCase = true)) {
                        guid = xpp.nextText()
                    } else if (name.equals("image", ignoreCase = true)) {
                        imageUrl = xpp.nextText()
                    }
                }
            } catch (e: XmlPullParserException) {
                // A field that holds markup can't be read as text; reading goes on from there.
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // A failing next() fails again on every turn, so it ends the item.
            eventType = try {
                xpp.next()
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
                break
            } catch (e: IOException) {
                e.printStackTrace()
                break
            }
        }
    }

    fun getDate(): Date? {
        // Locale.US lets English day and month names parse under any device locale. A string in
        // any other shape logs a ParseException and yields null, as does a null pubDate.
        val dateFormat: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
        try {
            val pubDate = pubDate
            return if (pubDate != null) {
                dateFormat.parse(pubDate)
            } else {
                null
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null
    }

}
