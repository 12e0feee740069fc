package com.vallarex.app.manager;

import com.vallarex.service.store.model.Version;

/**
 * Holds the app configuration fetched at start: the version (update) info that MainActivity
 * shows as its update dialog.
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private Version version;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** The version info from the server, or null when none has come. */
    public Version getVersion() {
        return version;
    }

    /** Keeps the version info the server sent. */
    public void handleVersion(Version version) {
        this.version = version;
    }
}
