package com.pritelor.EventListener;

/**
 * Receives what the user chose in one of Event's popups: "success" or "failed".
 */
public interface OnEventListener {
    void callback_(String data);
}
