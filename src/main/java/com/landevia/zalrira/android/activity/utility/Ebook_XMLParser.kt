/*
 * Pull-parses an XML feed into Ebook objects held in a list shared by all callers. The constructor
 * resets that list. parse walks the events, starts an Ebook at each item tag, keeps the latest
 * text, and copies it into the current Ebook when a known field tag closes. On each closing item
 * tag it adds the Ebook and reports "OK" with the growing list. A null stream or a parse or IO
 * error is reported as "Fail".
 */
package com.landevia.zalrira.android.activity.utility

import android.content.Context

import com.landevia.zalrira.android.activity.data.appinterface.URLResponse
import com.landevia.zalrira.android.activity.data.model.Ebook

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

import java.io.IOException
import java.io.InputStream

/**
 * Reads the e-book feed: each <item> becomes an Ebook. The list is shared; each new instance
 * starts it again.
 */
class Ebook_XMLParser {

    /**
     * Each new instance clears the list for all callers, because the list lives in the companion.
     */
    init {
        ebookArrayList = ArrayList()
    }

    companion object {
        private var ebookArrayList = ArrayList<Ebook>()
        /**
         * Parsing state kept between events: the last text seen and the Ebook being filled.
         */
        private var text: String? = null
        private var ebook: Ebook? = null

        /**
         * Each completed item is added to the list and reported with "OK"; a malformed feed or a
         * null stream is reported with "Fail". The list is returned in every case.
         */
        @JvmStatic
        fun parse(stream: InputStream?, context: Context, urlResponse: URLResponse): ArrayList<Ebook> {
            // The list is passed back as it stands, which is empty right after a reset.
            if (stream == null) {
                urlResponse.onReceived("Fail", ebookArrayList)
                return ebookArrayList
            }
            try {
                val factory = XmlPullParserFactory.newInstance()
                factory.isNamespaceAware = true
                val parser = factory.newPullParser()
                parser.setInput(stream, null)
                var eventType = parser.eventType
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    val tagName = parser.name
                    when (eventType) {
                        XmlPullParser.START_TAG -> if (tagName.equals("item", ignoreCase = true)) ebook = Ebook()
                        // Each text event overwrites this, so a field tag takes the text that came
                        // just before its closing tag.
                        XmlPullParser.TEXT -> text = parser.text
                        XmlPullParser.END_TAG -> when {
                            tagName.equals("item", ignoreCase = true) -> {
                                // The listener hears "OK" once per item, each time with all items
                                // so far, so a feed of three items gives three calls.
                                ebook?.let { ebookArrayList.add(it) }
                                urlResponse.onReceived("OK", ebookArrayList)
                            }
                            // Tag names match without regard to case, and tags outside this set
                            // are ignored.
                            tagName.equals("entity_id", ignoreCase = true) -> ebook?.id = text
                            tagName.equals("name", ignoreCase = true) -> ebook?.name = text
                            tagName.equals("shortdesc", ignoreCase = true) -> ebook?.description = text
                            tagName.equals("price", ignoreCase = true) -> ebook?.price = text
                            tagName.equals("specialprice", ignoreCase = true) -> ebook?.spl_price = text
                            tagName.equals("link", ignoreCase = true) -> ebook?.link = text
                            tagName.equals("image", ignoreCase = true) -> ebook?.image = text
                        }
                    }
                    eventType = parser.next()
                }
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
                urlResponse.onReceived("Fail", ebookArrayList)
            } catch (e: IOException) {
                e.printStackTrace()
                urlResponse.onReceived("Fail", ebookArrayList)
            }
            return ebookArrayList
        }
    }
}
