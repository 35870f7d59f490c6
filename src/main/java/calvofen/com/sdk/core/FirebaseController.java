package calvofen.com.sdk.core;

import com.google.firebase.FirebaseApp;

/**
 * Tells whether the app initialised Firebase, so that identify can send a push token.
 */
public class FirebaseController {

    private static final FirebaseController INSTANCE = new FirebaseController();

    public static FirebaseController getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        try {
            FirebaseApp.getInstance();
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }
}
