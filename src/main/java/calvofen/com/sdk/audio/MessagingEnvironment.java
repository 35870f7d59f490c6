/*
 * Resolves the media layer's server and STUN addresses from Android string resources. A Builder
 * collects resource ids, and build reads each string once through the Builder's Context, so the
 * built object holds plain values. The STUN port text is parsed into an int at that point.
 */
package calvofen.com.sdk.audio;

import android.content.Context;

/**
 * The servers the media layer talks to, read from string resources.
 */
public class MessagingEnvironment {

    private final String serverHost;
    private final String serverPort;
    private final String stunHost;
    private final int stunPort;

    /**
     * Every id must be set before build, since an unset field stays 0. Resources.getString on id 0
     * throws, and so does Integer.parseInt on a port string that is not a number, so a bad setup
     * fails here rather than later.
     */
    private MessagingEnvironment(Builder builder) {
        Context context = builder.context;
        serverHost = context.getString(builder.serverHost);
        serverPort = context.getString(builder.serverPort);
        stunHost = context.getString(builder.stunHost);
        stunPort = Integer.parseInt(context.getString(builder.stunPort));
    }

    public String getStunHost() {
        return stunHost;
    }

    public int getStunPort() {
        return stunPort;
    }

    public static final class Builder {
        private final Context context;
        private int serverHost;
        private int serverPort;
        private int stunHost;
        private int stunPort;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setServerHost(int stringRes) {
            this.serverHost = stringRes;
            return this;
        }

        public Builder setServerPort(int stringRes) {
            this.serverPort = stringRes;
            return this;
        }

        public Builder setStunHost(int stringRes) {
            this.stunHost = stringRes;
            return this;
        }

        public Builder setStunPort(int stringRes) {
            this.stunPort = stringRes;
            return this;
        }

        public MessagingEnvironment build() {
            return new MessagingEnvironment(this);
        }
    }
}
