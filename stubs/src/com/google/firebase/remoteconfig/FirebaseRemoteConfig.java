/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which the build's
 * repository does not serve. The values come from a local defaults file instead of the Remote
 * Config backend: remote_config_defaults.properties beside this class (on the class path), then,
 * if the system property "remote.config.defaults" names a file, that file on top of it. A key set
 * in neither reads as the SDK's static default (false, "", 0), as it does with the real SDK when
 * nothing was fetched. fetch() and activate() succeed at once; the values are active from the
 * start. Only the members the app calls are declared.
 */
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static final String DEFAULTS_RESOURCE = "remote_config_defaults.properties";
    private static final String DEFAULTS_FILE_PROPERTY = "remote.config.defaults";

    private static FirebaseRemoteConfig instance;

    private final Properties values = new Properties();

    private FirebaseRemoteConfig() {
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream(DEFAULTS_RESOURCE)) {
            if (in != null) {
                values.load(in);
            } else {
                Log.w(TAG, DEFAULTS_RESOURCE + " not found on the class path");
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + DEFAULTS_RESOURCE, e);
        }
        String file = System.getProperty(DEFAULTS_FILE_PROPERTY);
        if (file != null && !file.isEmpty()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                Log.e(TAG, "cannot read " + file, e);
            }
        }
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** The values are local, so a fetch always succeeds. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    /** The fetched values are the active ones already; returns whether anything changed (never). */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public boolean getBoolean(String key) {
        String value = values.getProperty(key);
        if (value == null) {
            return false;
        }
        value = value.trim();
        // The SDK reads "1", "true", "t", "yes", "y", "on" as true.
        return value.matches("(?i)1|true|t|yes|y|on");
    }

    public String getString(String key) {
        return values.getProperty(key, "").trim();
    }

    public long getLong(String key) {
        String value = values.getProperty(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
