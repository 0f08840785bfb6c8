package com.pritelor.add;

import android.content.Context;

import com.pritelor.utils.print;

/**
 * Collects the ad events. No analytics service is served here, so each event goes to the log.
 */
public class AnalyticControllerPanel {
    public AnalyticControllerPanel(Context pContext) {
    }

    public void pushToAnalytic(String pState, String pCategory, String pValue) {
        print.message("analytic " + pState + " / " + pCategory + " / " + pValue);
    }
}
