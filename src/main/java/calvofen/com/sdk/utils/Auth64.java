package calvofen.com.sdk.utils;

import android.util.Base64;

import java.nio.charset.Charset;

public class Auth64 {

    /**
     * The Basic authorization header value for the given credentials.
     */
    public static String serialize(String id, String password) {
        String credentials = id + ":" + password;
        return "Basic " + Base64.encodeToString(credentials.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
