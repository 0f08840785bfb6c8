package com.pritelor.jsonData;

/**
 * The "config" object of the remote config. A field the JSON leaves out, or gives as null, reads
 * as its default: no new package (""), no update text (""), version 0, no major update.
 */
public class Config {

    private String newpkg;
    private String updateText;
    private int version;
    private boolean majorUpdate;

    public String getNewpkg() {
        return newpkg == null ? "" : newpkg;
    }

    public String getUpdateText() {
        return updateText == null ? "" : updateText;
    }

    public int getVersion() {
        return version;
    }

    public boolean getMajorUpdate() {
        return majorUpdate;
    }
}
