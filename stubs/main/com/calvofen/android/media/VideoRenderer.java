// Stand-in for the native media engine: plain Java, no native code, for builds and tests.
package com.calvofen.android.media;

public class VideoRenderer {

    public interface Callbacks {
    }
}
