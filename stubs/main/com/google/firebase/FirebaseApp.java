// Stand-in for Firebase: plain Java, no Google services, for builds and tests.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static volatile FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * No options are read, so it never returns null; Firebase returns null without an options
     * resource.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new FirebaseApp(appContext != null ? appContext : context);
        }
        return instance;
    }

    /**
     * Throws IllegalStateException until initializeApp was called.
     */
    public static FirebaseApp getInstance() {
        FirebaseApp app = instance;
        if (app == null) {
            throw new IllegalStateException("FirebaseApp is not initialized");
        }
        return app;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
