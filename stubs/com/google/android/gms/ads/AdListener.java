// Stand-in for the ad SDK, which no registry here serves: it never has an ad to show.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
