// Stand-in for the native media engine: plain Java, no native code, for builds and tests.
package com.calvofen.android.media;

public class MediaException extends Exception {

    public MediaException(String message) {
        super(message);
    }

    public MediaException(String message, Throwable cause) {
        super(message, cause);
    }
}
