/*
 * Walks an XmlPullParser through sura elements that hold aya elements and collects one value per
 * aya of the requested sura. getAyaTimes turns each aya's second attribute, an "h:m:s" time, into
 * whole milliseconds. getKorsiAyas stores that attribute as an Integer instead. Both run the same
 * scan: they start collecting at the sura whose first attribute matches suraNumber and stop at the
 * next sura start tag. A non-empty check string is put at index 0, so the list mixes a String with
 * Integers and callers must skip that entry. The parser is advanced from where it stands and is
 * not reset.
 */
package com.pritelor.XmlParser;

import android.content.Context;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class XMLTime {
    /**
     * Returns each aya start time of sura suraNumber in milliseconds, in document order, with a
     * non-empty check first. Any parse error stops reading silently and keeps what was gathered
     * so far.
     */
    public static ArrayList getAyaTimes(Context context,
                                        XmlPullParser parser,
                                        int suraNumber,String check) {
        int totalTime = 0;
        // These nullable Integers act as flags, where null means false and 1 means true.
        Integer inSura = null;
        Integer finished = null;
        ArrayList<Object> collectTimes = new ArrayList<Object>();
        try {
            if (check != null && !check.isEmpty()) {
                collectTimes.add(check);
            }
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("sura")) {
                        // The match is a text comparison; suraNumber 2 matches "2" but not "02".
                        if (parser.getAttributeValue(0).equals(Integer.toString(suraNumber))) {
                            inSura = 1;
                            finished = null;
                            // nextTag moves onto the sura's first child tag. The aya check below
                            // then reads that new tag, so the first aya is handled in this same
                            // pass, before parser.next.
                            parser.nextTag();
                        } else if (inSura != null) {
                            finished = 1;
                        }
                    }
                    // finished is set only when a different sura starts after the match. Breaking
                    // here returns just the matched sura's values.
                    if (finished != null) {
                        break;
                    }
                    if ((parser.getName().equals("aya"))
                            && (inSura != null)) {
                        String temp = parser.getAttributeValue(1);
                        // Attribute 0 is the aya number and attribute 1 is its time. A time with
                        // fewer than three colon parts throws and ends the scan.
                        int number = Integer.parseInt(parser.getAttributeValue(0));
                        temp = temp.trim();
                        // Time attribute is "hours:minutes:seconds"; converted to milliseconds
                        String[] split = temp.split(":");
                        double hours = Double.parseDouble(split[0]);
                        double minutes = Double.parseDouble(split[1]);
                        double seconds = Double.parseDouble(split[2]);
                        // Aya 1 keeps its exact time, while every later aya gets 1100 ms added.
                        // For example, "0:1:2.5" gives (0 + 60 + 2.5) x 1000 = 62500 for aya 1, or
                        // 63600 for any other aya. The int cast drops any fraction of a
                        // millisecond.
                        if (number == 1) {
                            totalTime = (int) (((hours * 60 * 60) + (minutes * 60) + seconds) * 1000);
                        }else{
                            totalTime = (int) (((hours * 60 * 60) + (minutes * 60) + seconds) * 1000) + 1100;
                        }
                        collectTimes.add(totalTime);
                    }
                }
                parser.next();
            }
        } catch (Exception e) {

        }
        return collectTimes;
    }

    /**
     * Uses the same sura scan as getAyaTimes, but attribute 1 must be a whole number. Text such as
     * "1.5" throws NumberFormatException, which ends the scan and keeps the values gathered before
     * it.
     */
    public static ArrayList getKorsiAyas(Context context,
                                         XmlPullParser parser,
                                         int suraNumber,String check) {
        Integer inSura = null;
        Integer finished = null;
        ArrayList<Object> collectTimes = new ArrayList<Object>();
        try {
            if (check != null && !check.isEmpty()) {
                collectTimes.add(check);
            }
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("sura")) {
                        if (parser.getAttributeValue(0).equals(Integer.toString(suraNumber))) {
                            inSura = 1;
                            finished = null;
                            parser.nextTag();
                        } else if (inSura != null) {
                            finished = 1;
                        }
                    }
                    if (finished != null) {
                        // Returning here gives the same result as the break in getAyaTimes.
                        return collectTimes;
                    }
                    if ((parser.getName().equals("aya"))
                            && (inSura != null)) {
                        String temp = parser.getAttributeValue(1);
                        temp = temp.trim();
                        collectTimes.add(Integer.valueOf(temp));
                    }
                }
                parser.next();
            }
        } catch (Exception e) {

        }
        return collectTimes;
    }
}
