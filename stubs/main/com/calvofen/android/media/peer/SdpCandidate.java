// Stand-in for the native media engine: plain Java, no native code, for builds and tests.
package com.calvofen.android.media.peer;

public class SdpCandidate {

    private final String mid;
    private final int mLine;
    private final String sdp;

    public SdpCandidate(String mid, int mLine, String sdp) {
        this.mid = mid;
        this.mLine = mLine;
        this.sdp = sdp;
    }

    public String getMid() {
        return mid;
    }

    public int getMLine() {
        return mLine;
    }

    public String getSdp() {
        return sdp;
    }
}
