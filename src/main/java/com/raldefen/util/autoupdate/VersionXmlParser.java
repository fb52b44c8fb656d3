package com.raldefen.util.autoupdate;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Reads the version file: each element under the root becomes an entry, e.g.
 * &lt;update&gt;&lt;version&gt;12&lt;/version&gt;&lt;url&gt;...&lt;/url&gt;&lt;/update&gt; gives
 * version=12 and url=....
 */
public class VersionXmlParser {

    public HashMap<String, String> parse(InputStream in) throws Exception {
        HashMap<String, String> map = new HashMap<String, String>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                map.put(parser.getName(), parser.nextText().trim());
            }
            event = parser.next();
        }
        return map;
    }
}
