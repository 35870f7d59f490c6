// Stand-in for the native media engine: plain Java, no native code, for builds and tests.
package com.calvofen.android.media.video;

public class CameraEnumerationAndroid {

    public static String getNameOfFrontFacingDevice() {
        return "Camera 1, Facing front";
    }
}
