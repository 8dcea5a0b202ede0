package com.garrilio.vastu.compass.panchang;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import javax.xml.parsers.SAXParserFactory;

@RunWith(RobolectricTestRunner.class)
public class PanchangProbeTest {
    @Test
    public void probe() throws Exception {
        SAXParserFactory f = SAXParserFactory.newInstance();
        System.out.println("PROBE factory " + f.getClass() + " ns=" + f.isNamespaceAware() + " cl=" + SAXParserFactory.class.getClassLoader());
        System.out.println("PROBE http " + org.apache.http.impl.client.DefaultHttpClient.class.getClassLoader() + " " + org.apache.http.HttpResponse.class.getProtectionDomain().getCodeSource());
        final String[] ln = new String[1];
        f.newSAXParser().getXMLReader();
        org.xml.sax.XMLReader xr = f.newSAXParser().getXMLReader();
        xr.setContentHandler(new org.xml.sax.helpers.DefaultHandler() {
            public void startElement(String u, String l, String q, org.xml.sax.Attributes a) { ln[0] = "[" + l + "|" + q + "]"; }
        });
        xr.parse(new org.xml.sax.InputSource(new java.io.StringReader("<?xml version=\"1.0\"?><description>x</description>")));
        System.out.println("PROBE localName " + ln[0]);
    }
}
