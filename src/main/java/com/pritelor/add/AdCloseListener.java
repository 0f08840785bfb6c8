package com.pritelor.add;

/**
 * Told when a rewarded video closes; the flag says whether the reward was earned.
 */
public interface AdCloseListener {
    void onAdClosed(boolean isRewarded);
}
