// Stand-in for the native media engine: plain Java, no native code, for builds and tests.
package com.calvofen.android.media.settings;

public class AudioSettings {

    private final String stunHost;
    private final int stunPort;

    public AudioSettings(String stunHost, int stunPort) {
        this.stunHost = stunHost;
        this.stunPort = stunPort;
    }

    public String getStunHost() {
        return stunHost;
    }

    public int getStunPort() {
        return stunPort;
    }
}
