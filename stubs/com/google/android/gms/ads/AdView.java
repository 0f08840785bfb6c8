// Stand-in for the ad SDK, which no registry here serves: it never has an ad to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty view: no banner is ever loaded into it. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /** With no ad loaded it takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }
}
