package com.pritelor.utils;

/**
 * A Runnable that carries the result of the work it follows: whether it succeeded, and the raw
 * data it got. Callers override run() and read getValue() there.
 */
public class PromptRunnable implements Runnable {
    private boolean value;
    private String rowData;

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public void setrowData(String rowData) {
        this.rowData = rowData;
    }

    @Override
    public void run() {
    }
}
