/*
 * Gson fills both fields from the entry's keys; a key the entry lacks leaves its getter returning
 * null.
 */
package com.pritelor.jsonData;

/**
 * One tafsir entry of aytalkurci.json.
 */
public class myjsonObjectAll {

    private String id;
    private String tafsir;

    public String getid() {
        return id;
    }

    public String gettafsir() {
        return tafsir;
    }
}
