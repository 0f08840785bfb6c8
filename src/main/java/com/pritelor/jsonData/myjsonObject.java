package com.pritelor.jsonData;

import java.util.ArrayList;

/**
 * assets/aytalkurci.json, read by Gson: {"status": "1", "surahyasin": [{"id": ..., "tafsir": ...}]}.
 */
public class myjsonObject {

    public String status;
    private ArrayList<myjsonObjectAll> surahyasin = new ArrayList<myjsonObjectAll>();

    public ArrayList<myjsonObjectAll> getsurahyasin() {
        return surahyasin;
    }
}
