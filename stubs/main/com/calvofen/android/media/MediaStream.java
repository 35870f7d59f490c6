// Stand-in for the native media engine: plain Java, no native code, for builds and tests.
package com.calvofen.android.media;

public class MediaStream {

    private final String peerId;

    public MediaStream(String peerId) {
        this.peerId = peerId;
    }

    public String getPeerId() {
        return peerId;
    }
}
