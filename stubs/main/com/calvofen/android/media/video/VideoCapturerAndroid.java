// Stand-in for the native media engine: plain Java, no native code, for builds and tests.
package com.calvofen.android.media.video;

public class VideoCapturerAndroid {

    public interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }
}
