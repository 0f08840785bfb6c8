package com.pritelor.utils;

import android.util.Log;

public class print {

    /**
     * One debug line in the log, under the app's tag.
     */
    public static void message(String msg) {
        Log.d("ayatulkursi", "" + msg);
    }
}
