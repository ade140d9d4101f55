package com.bribevan.qiaob.utils;

import android.util.Xml;

import com.bribevan.qiaob.interfaces.IParseService;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Reads the update description (version.xml): each element holding text, e.g. version,
 * minVersion, name, url, desc, becomes one name/text pair.
 */
public class ParseXmlService implements IParseService {

    @Override
    public HashMap<String, String> parseAppVersion(InputStream is) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "UTF-8");
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && parser.getDepth() > 1) {
                String name = parser.getName();
                if (parser.next() == XmlPullParser.TEXT) map.put(name, parser.getText().trim());
            }
        }
        return map;
    }
}
