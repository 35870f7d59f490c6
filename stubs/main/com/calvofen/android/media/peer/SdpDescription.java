// Stand-in for the native media engine: plain Java, no native code, for builds and tests.
package com.calvofen.android.media.peer;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class SdpDescription {

    private static final String SSRC = "a=ssrc:";

    private final String type;
    private final String sdp;

    public SdpDescription(String type, String sdp) {
        this.type = type;
        this.sdp = sdp;
    }

    public String getType() {
        return type;
    }

    public String getSdp() {
        return sdp;
    }

    /** The number after the first "a=ssrc:" in the sdp, 0 when there is none. */
    @JsonIgnore
    public long getSsrc() {
        if (sdp == null) {
            return 0;
        }
        int start = sdp.indexOf(SSRC);
        if (start < 0) {
            return 0;
        }
        start += SSRC.length();
        int end = start;
        while (end < sdp.length() && Character.isDigit(sdp.charAt(end))) {
            end++;
        }
        if (end == start) {
            return 0;
        }
        try {
            return Long.parseLong(sdp.substring(start, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
