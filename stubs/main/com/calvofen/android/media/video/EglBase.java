// Stand-in for the native media engine: plain Java, no native code, for builds and tests.
package com.calvofen.android.media.video;

public class EglBase {

    private final Context context = new Context();

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public static class Context {
    }
}
