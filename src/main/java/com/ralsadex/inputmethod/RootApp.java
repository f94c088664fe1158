package com.ralsadex.inputmethod;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps itself so that code without a context can reach one.
 */
public class RootApp extends Application {
    private static RootApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static RootApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
