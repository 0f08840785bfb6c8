package com.pritelor.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utilss {

    /**
     * Opens the store page of pkg: the store app first, the web page when no store app answers.
     */
    public static void gotoGoogleplayApp(Context context, String pkg) {
        try {
            context.startActivity(storeIntent("market://details?id=" + pkg));
        } catch (ActivityNotFoundException e) {
            context.startActivity(storeIntent("https://play.google.com/store/apps/details?id=" + pkg));
        }
    }

    private static Intent storeIntent(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // The caller may be the application context, which needs a new task for an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
