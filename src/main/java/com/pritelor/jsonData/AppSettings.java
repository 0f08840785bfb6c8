package com.pritelor.jsonData;

/**
 * The "appSettings" object of the remote config.
 */
public class AppSettings {

    private Config config = new Config();

    public Config getConfig() {
        return config;
    }
}
