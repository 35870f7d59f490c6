package calvofen.com.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the SDK keeps between runs: the user id, the login cookie, the upload token and the
 * activity that an invitation opens. init must run before any other call.
 */
public class CalvofenPreferences {

    private static final String NAME = "calvofen_preferences";
    private static final String USER_ID = "user_id";
    private static final String LOGIN_COOKIE = "login_cookie";
    private static final String UPLOAD_TOKEN = "upload_token";
    private static final String DEFAULT_ACTIVITY = "default_activity";

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setId(String id) {
        preferences.edit().putString(USER_ID, id).apply();
    }

    public static String id() {
        return preferences.getString(USER_ID, null);
    }

    public static void saveLoginCookie(String cookie) {
        preferences.edit().putString(LOGIN_COOKIE, cookie).apply();
    }

    public static String getLoginCookie() {
        return preferences.getString(LOGIN_COOKIE, null);
    }

    public static void setUploadToken(String uploadToken) {
        preferences.edit().putString(UPLOAD_TOKEN, uploadToken).apply();
    }

    /**
     * True once a user id is saved.
     */
    public static boolean isLoggedIn() {
        return id() != null;
    }

    public static String token() {
        return getLoginCookie();
    }

    public static void onLogout() {
        preferences.edit()
                .remove(USER_ID)
                .remove(LOGIN_COOKIE)
                .remove(UPLOAD_TOKEN)
                .apply();
    }

    public static String getDefaultActivity() {
        return preferences.getString(DEFAULT_ACTIVITY, null);
    }

    /**
     * The full class name of the activity started when an invitation arrives.
     */
    public static void setPathToActivity(String activityPath) {
        preferences.edit().putString(DEFAULT_ACTIVITY, activityPath).apply();
    }
}
