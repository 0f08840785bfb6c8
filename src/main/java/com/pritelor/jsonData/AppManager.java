package com.pritelor.jsonData;

/**
 * The remote app config, read by Gson: {"appSettings": {"config": {...}}}. The last one loaded is
 * kept for the whole process.
 */
public class AppManager {

    private static AppManager instance = new AppManager();

    private AppSettings appSettings = new AppSettings();

    public static AppManager getInstance() {
        return instance;
    }

    public static void setInstance(AppManager appManager) {
        instance = appManager;
    }

    public AppSettings getAppSettings() {
        return appSettings;
    }
}
