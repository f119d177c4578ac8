/*
 * Downloads or opens RSS-style XML and turns each `item` element into `ItemModel` or
 * `NewItemModel` objects, or into menu rows. It also reads an integer version number and can
 * reformat a GMT date string. Every public method follows the same order: build a fresh
 * `DocumentBuilder`, call `parse` (which closes the stream), then walk
 * `getElementsByTagName("item")`. Some methods catch errors per field and substitute "", so one
 * bad field blanks only that value. Others let a missing element throw and abort the whole call.
 * The class holds no state between calls.
 */
package com.zalrira.android.parser;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dto.ItemModel;
import com.dto.NewItemModel;
import com.landevia.zalrira.android.activity.utility.ServerConnection;
import com.landevia.ssc.db.DBAdapterMenu;

import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A stateless holder of static parsing helpers; nothing needs to be created or set up before
 * calling them.
 */
@SuppressLint("SimpleDateFormat")
public class XMLParser {

    /**
     * Reads a date of the form "EEE, dd MMM yyyy HH:mm:ss" as GMT and returns it in the device's
     * default locale and zone, or "" when it cannot be parsed. `SimpleDateFormat.parse` stops
     * after the pattern, so trailing text such as a zone suffix is ignored.
     */
    static String convert(String date_in) {
        Date date = null;
        String date_out = "";
        SimpleDateFormat sdf = new SimpleDateFormat(
                "EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
        // Without the zero-offset calendar, the parsed time would be read in the device's zone and
        // shifted on output.
        Calendar cal = Calendar.getInstance(new SimpleTimeZone(0, "GMT"));
        sdf.setCalendar(cal);

        try {
            // A `ParseException` leaves `date` null, so the method falls through to return "".
            date = sdf.parse(date_in);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date != null) {
            date_out = date.toLocaleString();
        }

        return date_out;
    }

    /** Parses the stream as XML and closes it, also when parsing throws. */
    private static Document parse(DocumentBuilder db, InputStream in) throws Exception {
        try {
            return db.parse(in);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

	/**
	 * Fetches the feed at `cat` and builds one `NewItemModel` per `item`, with title, link, a
	 * trimmed publish date, a cleaned description and a summary. Network or XML errors are printed
	 * and rethrown. A missing or empty field only sets that field to "".
	 */
	public static List<NewItemModel> parseJoshCommonNews(String cat) throws Exception {
		try {
			URL url;
			url = new URL(cat);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = parse(db, url.openStream());
			// `normalize` merges adjacent text nodes, so `item(0)` of an element's children holds
			// its whole text run and not just a fragment.
			doc.getDocumentElement().normalize();

			List<NewItemModel> itemModelList = new ArrayList<NewItemModel>();
			NodeList nodeList = doc.getElementsByTagName("item");

			for (int i = 0; i < nodeList.getLength(); i++) {
				NewItemModel itemModel = new NewItemModel();
				Node node = nodeList.item(i);
				Element fstElmnt = (Element) node;

				// If the tag is absent, `nameElement` is null; if it is empty, `item(0)` is null.
				// Either way a `NullPointerException` lands in the catch and the field becomes "".
				try {
					NodeList nameList = fstElmnt.getElementsByTagName("title");
					Element nameElement = (Element) nameList.item(0);
					nameList = nameElement.getChildNodes();
					itemModel.setTitle(((Node) nameList.item(0)).getNodeValue().trim());
				} catch (Exception e) {
					itemModel.setTitle("");
				
				}

				try {
					NodeList nameList = fstElmnt.getElementsByTagName("link");
					Element nameElement = (Element) nameList.item(0);
					nameList = nameElement.getChildNodes();
					itemModel.setLink(((Node) nameList.item(0)).getNodeValue().trim());
				} catch (Exception e) {
					itemModel.setLink("");
				}

				try {
					NodeList nameList = fstElmnt.getElementsByTagName("pubDate");
					Element nameElement = (Element) nameList.item(0);
					nameList = nameElement.getChildNodes();
					String date = ((Node) nameList.item(0)).getNodeValue().trim();
					// Drops the last 12 characters: a 31-character value keeps its first 19.
					// Values shorter than 12 characters throw `StringIndexOutOfBoundsException`
					// and the date becomes "".
					date = date.substring(0, date.length() - 12);
					itemModel.setPublishDate(date);
				} catch (Exception e) {
					itemModel.setPublishDate("");
				}

				try {
					NodeList nameList = fstElmnt.getElementsByTagName("description");
					Element nameElement = (Element) nameList.item(0);
					nameList = nameElement.getChildNodes();
					// The order of replacements matters: "rsquo;" is replaced before "&" is
					// stripped, so "&rsquo;" becomes "&'" and then "'". "&nbsp;" loses "&nbsp" and
					// leaves ";".
					itemModel.setDesc(((Node) nameList.item(0)).getNodeValue().trim().replace("</p>", "")
							.replace("<p style=\"text-align: justify;\">", "").replace("<p>", "").replace("&nbsp", "")
							.replace("rsquo;", "'").replace("&", ""));

				} catch (Exception e) {
					itemModel.setDesc("");
				}

				try {
					NodeList nameList = fstElmnt.getElementsByTagName("guid");
					Element nameElement = (Element) nameList.item(0);
					nameList = nameElement.getChildNodes();
					// Two exact anchor-and-image snippets are stripped as literal text; any other
					// markup stays in the summary.
					String bodyone = ((Node) nameList.item(0)).getNodeValue().trim()
							.replace("<a href=\"http://shop.exam-portal.example/current-affairs-august-2013-ebook.html\" target=\"_blank\"> <img title=\"PDF Package\" src=\"http://www.exam-portal.example/imported/images/E/Articles/CA-August468.jpg\" alt=\"\" /></a>", "")
							.replace("<a href=\"http://shop.exam-portal.example/current-affairs-power-pack.html\" target=\"_blank\"> <img title=\"PDF Package\" src=\"http://www.exam-portal.example/imported/images/E/Articles/CA-powerpack468.jpg\" alt=\"\" /></a>", "");
					 String finalimgpath="<img src='xxxx' width='200' height='200'/>";
					// Both checks ensure the `substring` below finds a complete "<img ... />" tag
					// starting at the first "<img".
					if (bodyone.indexOf("<img") > -1 && bodyone.indexOf("/>", bodyone.indexOf("<img")) > -1) {
						int index = bodyone.indexOf("<img");
						String imgpath = bodyone.substring(index,
						bodyone.indexOf("/>",index) + 2);
						index = imgpath.indexOf("http");
						int index2 = imgpath.indexOf(".jpg") + 4;
						// `index2` is `indexOf(".jpg") + 4`, so a value of 3 means ".jpg" was not
						// found. The check also requires "http" to appear before the end of
						// ".jpg".
						if (index > -1 && index2 > 3 && index2 > index) {
							finalimgpath.replaceAll("xxxx", imgpath.substring(index, index2));
						}
						// Removes the first image tag from the text: "a<img src='x' />b" gives
						// "ab".
						itemModel.setSummary(bodyone.replace(imgpath, ""));
					} else {
						itemModel.setSummary(bodyone);
					}
				} catch (Exception e) {
					itemModel.setSummary("");
				}
			
				itemModelList.add(itemModel);
			}

			// Blank entry appended after the parsed items
			NewItemModel itemModel = new NewItemModel();
			itemModel.setTitle("");
			itemModel.setPublishDate("");
			itemModel.setDesc("");
			// The blank entry is appended even when the feed has no items, so the list always has
			// one more element than there are `item` nodes. Its link and summary are left unset.
			itemModelList.add(itemModel);
			return itemModelList;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

    /**
     * Like the news parser, but reads the tags `TITLE`, `Link`, `PUBLISH_DATE` and `SUMMARY`. DOM
     * tag matching is case-sensitive, so lowercase tags give "". No blank trailing entry is added.
     */
    public static List<ItemModel> parseForMonth(String cat) throws Exception {
        try {
            URL url;
            url = new URL(cat);
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = parse(db, url.openStream());
            doc.getDocumentElement().normalize();

            List<ItemModel> itemModelList = new ArrayList<ItemModel>();
            NodeList nodeList = doc.getElementsByTagName("item");

            for (int i = 0; i < nodeList.getLength(); i++) {
                ItemModel itemModel = new ItemModel();
                Node node = nodeList.item(i);
                Element fstElmnt = (Element) node;

                try {
                    NodeList nameList = fstElmnt.getElementsByTagName("TITLE");
                    Element nameElement = (Element) nameList.item(0);
                    nameList = nameElement.getChildNodes();
                    itemModel.setTitle(((Node) nameList.item(0)).getNodeValue().trim());
                } catch (Exception e) {
                    itemModel.setTitle("");
                }

                try {
                    NodeList nameList = fstElmnt.getElementsByTagName("Link");
                    Element nameElement = (Element) nameList.item(0);
                    nameList = nameElement.getChildNodes();
                    itemModel.setLink(((Node) nameList.item(0)).getNodeValue().trim());
                } catch (Exception e) {
                    itemModel.setLink("");
                }

                try {
                    NodeList nameList = fstElmnt.getElementsByTagName("PUBLISH_DATE");
                    Element nameElement = (Element) nameList.item(0);
                    nameList = nameElement.getChildNodes();
                    String date = ((Node) nameList.item(0)).getNodeValue().trim();
                    // Uses the same 12-character trim as the news parser; values shorter than 12
                    // characters make the date "".
                    date = date.substring(0, date.length() - 12);
                    itemModel.setPublishDate(date);
                } catch (Exception e) {
                    itemModel.setPublishDate("");
                }

                try {
                    NodeList nameList = fstElmnt.getElementsByTagName("SUMMARY");
                    Element nameElement = (Element) nameList.item(0);
                    nameList = nameElement.getChildNodes();
                    itemModel.setDesc(((Node) nameList.item(0)).getNodeValue().trim().replace("</p>", "")
                            .replace("<p style=\"text-align: justify;\">", "").replace("<p>", "").replace("&nbsp", "")
                            .replace("rsquo;", "'").replace("&", ""));
                    // The same cleaned `SUMMARY` text is stored as both description and body.
                    // Because both are set in one try block, a failure blanks both.
                    itemModel.setBody(((Node) nameList.item(0)).getNodeValue().trim().replace("</p>", "")
                            .replace("<p style=\"text-align: justify;\">", "").replace("<p>", "").replace("&nbsp", "")
                            .replace("rsquo;", "'").replace("&", ""));
                } catch (Exception e) {
                    itemModel.setDesc("");
                    itemModel.setBody("");
                }

                // Every item gets the literal "noimage" as its body image instead of null.
                itemModel.setBodyImage("noimage");
                itemModelList.add(itemModel);
            }

            return itemModelList;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Reads a fixed feed through `ServerConnection` and returns items carrying only a title. Each
     * title is the text of the item's first element child, whatever that element's name. No
     * normalize is done, so `getNodeValue` joins split text nodes instead.
     */
    public static List<ItemModel> parseForWelcome() throws Exception {

        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            Document document = parse(documentBuilder, ServerConnection
                    .openHttpConnection("http://feeds.mmionline.in//topnews.jsp?count=4"));

            NodeList nodeList = document.getDocumentElement().getElementsByTagName("item");
            List<ItemModel> itemModelList = new ArrayList<ItemModel>();

            for (int i = 0; i < nodeList.getLength(); i++) {
                ItemModel itemModel = new ItemModel();
                Node node = nodeList.item(i);
                Node child = node.getFirstChild();
                // Skips whitespace text and other non-element nodes before the first child
                // element.
                while (child != null && child.getNodeType() != Node.ELEMENT_NODE) {
                    child = child.getNextSibling();
                }
                // An `item` with no element child leaves `child` null, and `getNodeValue` then
                // throws. This propagates and aborts the whole call.
                Element title = (Element) child;
                itemModel.setTitle(getNodeValue(title).trim());
                itemModelList.add(itemModel);
            }
            return itemModelList;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Returns the integer in the first `version` element under the first `root` element, or 0 on
     * any failure. Failures include network errors, a missing element and non-numeric text, all of
     * which are swallowed.
     */
    public static int parseforVersion() {

        int currentversion = 0;

        try {
            URL url;
            url = new URL("http://www.exam-portal.example/rss/app/android-version.xml");
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = parse(db, url.openStream());
            doc.getDocumentElement().normalize();

            // `Document.getElementsByTagName` includes the document element itself, so this
            // matches a top-level `root` too.
            NodeList nodeList = doc.getElementsByTagName("root");
            Node node = nodeList.item(0);
            Element fstElmnt = (Element) node;

            NodeList nameList = fstElmnt.getElementsByTagName("version");
            Element nameElement = (Element) nameList.item(0);
            currentversion = Integer.parseInt(((Node) nameElement.getChildNodes().item(0)).getNodeValue()
                    .trim());

        } catch (Exception e) {
        }
        return currentversion;
    }

    /**
     * Concatenates the values of the element's direct children that have a non-null node value
     * (text, CDATA, comments). Child elements have a null value, so their inner text is not
     * included. An element with no children gives "".
     */
    private static String getNodeValue(Element element) {
        NodeList childList = element.getChildNodes();
        String s = "";
        if (childList != null && childList.getLength() > 0) {
            StringBuilder value = new StringBuilder();
            for (int i = 0; i < childList.getLength(); i++) {
                Node node = childList.item(i);
                if (node != null && node.getNodeValue() != null) {
                    value.append(node.getNodeValue());
                }
            }
            s = value.toString();

        }
        return s;
    }

    /**
     * Parses a fixed news feed into `ItemModel`s. There is no per-field catch: an item missing
     * `title` or `pubDate` text throws and aborts the whole list. Optional fields (`author`,
     * `content:encoded`, `description`) are left unset when their element is absent.
     */
    public static List<ItemModel> latestnews() throws Exception {
        try {
            URL url;
            url = new URL("http://rss.news-portal.example/mrss/latestnews.jsp");
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = parse(db, url.openStream());
            doc.getDocumentElement().normalize();

            List<ItemModel> itemModelList = new ArrayList<ItemModel>();
            NodeList nodeList = doc.getElementsByTagName("item");

            for (int i = 0; i < nodeList.getLength(); i++) {
                ItemModel itemModel = new ItemModel();
                Node node = nodeList.item(i);
                Element fstElmnt = (Element) node;

                NodeList nameList = fstElmnt.getElementsByTagName("title");
                Element nameElement = (Element) nameList.item(0);
                nameList = nameElement.getChildNodes();
                itemModel.setTitle(((Node) nameList.item(0)).getNodeValue().trim());

                NodeList nameList1 = fstElmnt.getElementsByTagName("pubDate");
                Element nameElement1 = (Element) nameList1.item(0);
                nameList1 = nameElement1.getChildNodes();
                itemModel.setPublishDate(((Node) nameList1.item(0)).getNodeValue().trim());

                // The default factory is not namespace-aware, so the prefixed name
                // "media:thumbnail" matches elements by their literal tag name.
                NodeList nameList2 = fstElmnt.getElementsByTagName("media:thumbnail");
                Element nameElement2 = (Element) nameList2.item(0);

                if (nameElement2 == null) {
                    itemModel.setThumbNailPath(null);
                } else {
                    nameElement2.getChildNodes();
                    // `getAttribute` returns "" when `url` is absent, so the path can be "" as
                    // well as null.
                    itemModel.setThumbNailPath(nameElement2.getAttribute("url").trim());
                }

                NodeList nameList3 = fstElmnt.getElementsByTagName("author");
                Element nameElement3 = (Element) nameList3.item(0);
                if (nameElement3 != null) {
                    nameList3 = nameElement3.getChildNodes();
                    itemModel.setAuthor(((Node) nameList3.item(0)).getNodeValue().trim());
                }

                NodeList nameList4 = fstElmnt.getElementsByTagName("content:encoded");
                Element nameElement4 = (Element) nameList4.item(0);
                if (nameElement4 != null) {
                    nameList4 = nameElement4.getChildNodes();
                    itemModel.setBody(((Node) nameList4.item(0)).getNodeValue().trim());
                }

                NodeList nameList6 = fstElmnt.getElementsByTagName("description");
                Element nameElement6 = (Element) nameList6.item(0);
                if (nameElement6 != null) {
                    nameList6 = nameElement6.getChildNodes();
                
                    // Descriptions longer than 120 characters are cut: a 150-character text keeps
                    // its first 120, and one of 120 or fewer is kept whole.
                    if (((Node) nameList6.item(0)).getNodeValue().trim().length() > 120) {
                        itemModel.setDesc(((Node) nameList6.item(0)).getNodeValue().trim().substring(0, 120));
                    } else {
                        itemModel.setDesc(((Node) nameList6.item(0)).getNodeValue().trim());
                    }
                }

                NodeList nameList5 = fstElmnt.getElementsByTagName("media:content");
                Element nameElement5 = (Element) nameList5.item(0);
                // Uses the `url` attribute of the first `media:content` element, or null when the
                // item has none.
                if (nameElement5 == null) {
                    itemModel.setBodyImage(null);
                } else {
                    nameElement5.getChildNodes();
                    itemModel.setBodyImage(nameElement5.getAttribute("url").trim());
                }

                itemModelList.add(itemModel);
            }

            return itemModelList;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Reads the bundled menu asset and calls `insertRow` once per `item` with its trimmed `label`
     * and `url` text, in document order. A missing label or url throws, stops the loop and is
     * rethrown after printing.
     */
    public static void parseMenuItemForUrls(Context context, DBAdapterMenu dbmenu) throws Exception {

        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = parse(db, context.getAssets().open("ca_apps_menu.xml"));
            doc.getDocumentElement().normalize();
            NodeList nodeList = doc.getElementsByTagName("item");

            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                Element fstElmnt = (Element) node;
                Element nameElement = (Element) fstElmnt.getElementsByTagName("label").item(0);
                String label = nameElement.getChildNodes().item(0).getNodeValue().trim();
                Element nameElement1 = (Element) fstElmnt.getElementsByTagName("url").item(0);
                String url = nameElement1.getChildNodes().item(0).getNodeValue().trim();
                dbmenu.insertRow(label, url);
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

	/**
	 * Fetches the feed at `cat` and returns one `ItemModel` per `item` with only a thumbnail path
	 * (from `image` text) and a link. Either field falls back to "" when missing or empty. Fetch
	 * or parse errors are printed and rethrown.
	 */
	public static List<ItemModel> parseDownloadResource(String cat) throws Exception {
		try {
			URL url;
			url = new URL(cat);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = parse(db, url.openStream());
			doc.getDocumentElement().normalize();

			List<ItemModel> itemModelList = new ArrayList<ItemModel>();
			NodeList nodeList = doc.getElementsByTagName("item");

			for (int i = 0; i < nodeList.getLength(); i++) {
				ItemModel itemModel = new ItemModel();
				Node node = nodeList.item(i);
				Element fstElmnt = (Element) node;

				try {
					Element nameElement = (Element) fstElmnt.getElementsByTagName("image").item(0);
					itemModel.setThumbNailPath(nameElement.getChildNodes().item(0).getNodeValue().trim());
				} catch (Exception e) {
					itemModel.setThumbNailPath("");
				}

				try {
					Element nameElement = (Element) fstElmnt.getElementsByTagName("link").item(0);
					itemModel.setLink(nameElement.getChildNodes().item(0).getNodeValue().trim());
				} catch (Exception e) {
					itemModel.setLink("");
				}

				itemModelList.add(itemModel);
			}

			return itemModelList;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

}
