/*
 * Reads an XML product feed with a pull parser, turns each item element into an Ebook, saves it
 * through EBookDBHelper and adds it to a static list that parse returns. The callback hears "OK"
 * once for each completed item, and "Fail" when the stream is null or reading stops on an XML or
 * I/O error; items finished before an error stay saved and listed. Only the constructor creates
 * the list, and parse never clears it, so results from earlier calls remain in it.
 */
package com.utils;

import android.content.Context;

import com.db.EBookDBHelper;
import com.landevia.zalrira.android.activity.data.model.Ebook;
import com.dto.URLResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Ebook_XMLParser {

    static ArrayList<Ebook> ebookArrayList;
    /**
     * Text of the latest TEXT event; a field's closing tag copies whatever this holds at that
     * moment, which is whitespace if that was read last.
     */
    private static String text;
    private static com.landevia.zalrira.android.activity.data.model.Ebook ebook;


    public Ebook_XMLParser() {
        ebookArrayList = new ArrayList<Ebook>();
    }

    public static ArrayList<com.landevia.zalrira.android.activity.data.model.Ebook> parse(InputStream is, Context context, URLResponse urlResponse) {
        if (is != null) {
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                // Namespace awareness makes getName return the local name, so a prefixed tag still
                // matches by its bare name.
                factory.setNamespaceAware(true);
                XmlPullParser parser = factory.newPullParser();

                // A null encoding lets the parser detect the encoding from the stream.
                parser.setInput(is, null);

                ebook = null;
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // getName is null for TEXT events, but it is only used in the tag cases.
                    String tagName = parser.getName();

                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if (tagName.equalsIgnoreCase("item")) {
                                ebook = new Ebook();
                            }
                            break;

                        case XmlPullParser.TEXT:
                            text = parser.getText();
                            break;

                        case XmlPullParser.END_TAG:
                            if (tagName.equalsIgnoreCase("item")) {
                                // For each item the order is save, add to the list, report "OK",
                                // then clear, so field tags are ignored until the next item opens.
                                EBookDBHelper.saveData(context, ebook);
                                ebookArrayList.add(ebook);
                                urlResponse.onReceived("OK");
                                ebook = null;
                            }
                            else if (ebook == null) {
                                // Tags outside an item are ignored.
                            }
                            else if (tagName.equalsIgnoreCase("entity_id")) {
                                ebook.setId(text);
                            } else if (tagName.equalsIgnoreCase("name")) {
                                ebook.setName(text);
                            } else if (tagName.equalsIgnoreCase("shortdesc")) {
                                ebook.setDescription(text);
                            } else if (tagName.equalsIgnoreCase("price")) {
                                ebook.setPrice(text);
                            } else if (tagName.equalsIgnoreCase("specialprice")) {
                                ebook.setSpl_price(text);
                            } else if (tagName.equalsIgnoreCase("link")) {
                                ebook.setLink(text);
                            } else if (tagName.equalsIgnoreCase("image")) {
                                ebook.setImage(text);
                            }
                            break;

                        default:
                            break;
                    }
                    eventType = parser.next();
                }

            } catch (XmlPullParserException e) {
                e.printStackTrace();
                urlResponse.onReceived("Fail");
            } catch (IOException e) {
                e.printStackTrace();
                urlResponse.onReceived("Fail");
            }
        } else {
            urlResponse.onReceived("Fail");
        }
        return ebookArrayList;
    }

}
