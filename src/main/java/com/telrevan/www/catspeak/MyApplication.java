/*
 * Keeps a static reference to itself and opens the private "save" preferences, both in onCreate.
 * getInstance and the accessors therefore work only after the application has been created.
 */
package com.telrevan.www.catspeak;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's Application. Its getters and setters work on the "save" preferences that the
 * screens and KaijiaRewardVideo read too.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    public SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefs = getSharedPreferences("save", Context.MODE_PRIVATE);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        // commit writes synchronously, so a value stored here can be read back at once; the launch
        // tests rely on this.
        prefs.edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }
}
