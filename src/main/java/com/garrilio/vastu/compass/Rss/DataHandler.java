/*
 * Collects the text of "description" and "title_main" elements from a SAX parse and turns it into
 * key/value pairs on a PanchangData. startElement picks which buffer later characters() calls
 * append to, and endElement resets that choice. Only the second and later occurrences of each tag
 * are kept, each ending with '\n'. When the document ends, markup is stripped from the joined
 * description and its lines become pairs, in order: Date, then Location, then one pair per colon
 * line.
 */
package com.garrilio.vastu.compass.Rss;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DataHandler extends DefaultHandler{

    private PanchangData mPanchangData;

    /**
     * mState holds one of three marker values: 0 for unknown, 1 for description, and mTitleState
     * (2) for title. characters() appends text only while mState matches description or title.
     */
    private int mState, mStateUnknown = 0, mDescriptionState =1, mNumberOfDescription = 0;
    private static final String DEFAULT_DESCRIPTION_TAG = "description";
    private String mStrDescription = "", mStrDescriptionElement = "";
    private int mTitleState = 2, mNumberOfTitle = 0;
    private static final String DEFAULT_TITLE_TAG = "title_main";
    private String mStrTitle = "", mStrTitleElement = "";


    public DataHandler(PanchangData aPanchangData){
        mState = mStateUnknown;
        mPanchangData = aPanchangData;
    }


    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // The parser may call characters() several times for one element, so the text is appended
        // rather than assigned.
        String value = new String(ch, start, length);
        if(mState == mDescriptionState){
            mStrDescriptionElement = mStrDescriptionElement + value;
        }
        else if(mState == mTitleState){
            mStrTitleElement = mStrTitleElement + value;
        }
    }

    @Override
    public void endDocument() throws SAXException {

        String data = mStrDescription;
        try{
            // <br/> becomes a newline before the other tags are removed, so the line breaks
            // survive. For example, "Tithi: X<br/><b>Nakshatra</b>: Y" becomes "Tithi:
            // X\nNakshatra: Y".
            data = data.replaceAll("<br/>", "\n");
            data = data.replaceAll("\\<[^>]*>","");
            // split drops trailing empty strings, so text made only of newlines gives an empty
            // array, which the next check reports.
            String[] parts = data.split("\n");
            if(parts==null || parts.length <=0){
                mPanchangData.addKeyValuePair("DATA ERROR:", data);
                return;
            }
            // The first line is stored as the date whether or not it contains a colon.
            mPanchangData.addKeyValuePair("Date:", parts[0]);
            // mStrTitle carries the trailing '\n' added in endElement, and it is stored as is.
            if(mStrTitle!=null && mStrTitle.length() > 0)
                mPanchangData.addKeyValuePair("Location:", mStrTitle);
            // A line without ':' is prefixed to the value of the next key line
            String carryover = "";
            for(int p=1; p<parts.length; p++){
                String one_part = parts[p];
                // Only the first colon splits the line, and the key keeps it: "Sunrise: 6:10"
                // gives ("Sunrise:", "6:10").
                int pos = one_part.indexOf(":");
                if(pos==-1) {
                    // A later line without a colon overwrites an earlier one, so only the most
                    // recent one is carried. It is joined with no separator: "Rahu Kaal" then
                    // "Start: 7:30" gives ("Start:", "Rahu Kaal7:30").
                    carryover = one_part.trim();
                    continue;
                }
                if(carryover.equals("")){
                    mPanchangData.addKeyValuePair(one_part.substring(0, pos+1).trim(), one_part.substring(pos+1).trim());
                    continue;
                }
                mPanchangData.addKeyValuePair(one_part.substring(0, pos+1).trim(), carryover + one_part.substring(pos+1).trim());
                carryover = "";
            }
        }
        catch(Exception ex){
            // On any exception the pairs added so far stay, followed by the message and the text
            // as it stood when the exception was thrown.
            mPanchangData.addKeyValuePair("Exception:", ex.getMessage());
            mPanchangData.addKeyValuePair("DATA:", data);
        }
    }

    @Override
    public void startDocument() throws SAXException {

    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        if(localName.equalsIgnoreCase(DEFAULT_DESCRIPTION_TAG)){
            mState = mDescriptionState;
            mStrDescriptionElement = "";
            mNumberOfDescription++;
        }
        else if(localName.equalsIgnoreCase(DEFAULT_TITLE_TAG)){
            mState = mTitleState;
            mStrTitleElement = "";
            mNumberOfTitle++;
        }
        else
            mState = mStateUnknown;
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // The first occurrence of each tag is skipped
        if(localName.equalsIgnoreCase(DEFAULT_DESCRIPTION_TAG)){
            // The counter was already raised in startElement, so the first element sees 1. The
            // '\n' appended here is what endDocument later splits on.
            if(mNumberOfDescription > 1)
                mStrDescription = mStrDescription + mStrDescriptionElement + '\n';
        }
        else if(localName.equalsIgnoreCase(DEFAULT_TITLE_TAG)){
            if(mNumberOfTitle > 1)
                mStrTitle = mStrTitle + mStrTitleElement + '\n';
        }

        // Resetting after every end tag stops text between elements from reaching a buffer.
        mState = mStateUnknown;
    }
}
