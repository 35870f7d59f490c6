package calvofen.com.sdk.utils;

import android.content.Context;

import com.calvofen.kernel.R;

import calvofen.com.sdk.core.CalvofenSdkTemplate;

/**
 * The server's addresses, read from the resources session_manager_url and connectionManagerPort:
 * REST on the URL as given, the websocket on its ws form.
 */
public class CalvofenServerUrl {

    private final String serverUrl;
    private final String serverPort;

    public CalvofenServerUrl(CalvofenSdkTemplate sdk) {
        Context context = sdk.getApplicationContext();
        serverUrl = context.getString(R.string.session_manager_url);
        serverPort = context.getString(R.string.connectionManagerPort);
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getServerPort() {
        return serverPort;
    }

    /**
     * http becomes ws and https becomes wss.
     */
    public String getSocketUrl() {
        return serverUrl.replaceFirst("^http", "ws") + ":" + serverPort;
    }
}
