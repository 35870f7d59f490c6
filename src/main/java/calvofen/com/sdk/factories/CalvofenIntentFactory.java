/*
 * Builds an Intent that opens an activity, named by its full class path, from a notification
 * payload map. createClass resolves the path: a null path throws IllegalStateException, while an
 * unknown class makes buildFrom return null instead of an Intent. For a resolved class, four
 * payload keys are copied into extras under different names, and join, callMode and the two launch
 * flags are always added. The payload must not be null, because containsKey is called on it
 * directly.
 */
package calvofen.com.sdk.factories;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

public class CalvofenIntentFactory {

    private static final String defaultError = "Default activity to be triggered when receiving a notification has not been set. Please use setPathToActivity() with the path of the desired activity.";

    public static final String NOTIF_TYPE = "NotifType";
    public static final String CONF_ID = "ConfId";
    public static final String INVITER_URL = "AvatarUrl";
    public static final String INVITER_NAME = "DisplayName";
    public static final String INVITER_ID = "ExternalId";

    /**
     * Throws for a null path but swallows ClassNotFoundException and returns null, so callers must
     * handle a null result for a mistyped path.
     */
    private static Class<?> createClass(String activityPath) {

        if (activityPath == null) {
            throw new IllegalStateException(defaultError);
        }

        try {
            return Class.forName(activityPath);
        } catch (ClassNotFoundException e) {
            return null;
        }

    }

    public static Intent buildFrom(Context context, String activityPath, Map<String, String> payload) {

        final Class<?> name = createClass(activityPath);
        if (name != null) {
            Intent intent = new Intent();
            intent.setClass(context, name);
            // Payload keys differ from extra keys; for example, a payload entry "ConfId" becomes
            // the extra "conferenceId", and absent keys are simply left out.
            if (payload.containsKey(CONF_ID)) {
                intent.putExtra("conferenceId", payload.get(CONF_ID));
            }
            if (payload.containsKey(INVITER_URL)) {
                intent.putExtra("avatarUrl", payload.get(INVITER_URL));
            }
            if (payload.containsKey(INVITER_NAME)) {
                intent.putExtra("inviterName", payload.get(INVITER_NAME));
            }
            if (payload.containsKey(INVITER_ID)) {
                intent.putExtra("inviterId", payload.get(INVITER_ID));
            }
            intent.putExtra("join", true);
            intent.putExtra("callMode", 1);
            // FLAG_ACTIVITY_NEW_TASK is required when the Context passed in is not an Activity,
            // such as a service receiving a notification; without it, starting the Intent from
            // such a context throws.
            intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
        return null;
    }
}
