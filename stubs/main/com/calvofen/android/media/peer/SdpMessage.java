// Stand-in for the native media engine: plain Java, no native code, for builds and tests.
package com.calvofen.android.media.peer;

import java.util.List;

public class SdpMessage {

    private final SdpDescription description;
    private final List<SdpCandidate> candidates;

    public SdpMessage(SdpDescription description, List<SdpCandidate> candidates) {
        this.description = description;
        this.candidates = candidates;
    }

    public SdpDescription getDescription() {
        return description;
    }

    public List<SdpCandidate> getCandidates() {
        return candidates;
    }
}
