package com.pritelor.asyntask;

/**
 * Gets the body that asynTask fetched, or null when the fetch failed.
 */
public interface AsyncResponse {
    void processFinish(String output);
}
