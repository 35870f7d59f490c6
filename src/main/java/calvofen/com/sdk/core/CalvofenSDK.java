/*
 * Concrete SDK that an app builds. It puts a UserService and a ConferenceSdkService into the
 * template's service map, keyed by class, and routes logout through the conference service. Its
 * preinit hook does nothing.
 */
package calvofen.com.sdk.core;

import android.app.Application;
import android.support.annotation.NonNull;

import calvofen.com.sdk.core.services.ConferenceSdkService;
import calvofen.com.sdk.core.services.UserService;
import calvofen.com.sdk.json.UserInfo;

/**
 * What an app creates: the SDK with its user service and its conference service.
 */
public class CalvofenSDK extends CalvofenSdkTemplate<ConferenceSdkService> {

    public CalvofenSDK(@NonNull Application application, @NonNull String appId, @NonNull String password,
                       @NonNull UserInfo userInfo, boolean debug) {
        super(application, appId, password, userInfo, debug);
    }

    @Override
    public void logout() {
        getConferenceService().logout();
    }

    @Override
    public void onSdkPreinit() {
    }

    @Override
    protected void initServices() {
        getServices().put(UserService.class, new UserService(this));
        // The conference service receives this SDK instance, whose Retrofit creates its
        // IConferenceRService, and the template's DEFAULT_TIMEOUT_MS.
        getServices().put(ConferenceSdkService.class, new ConferenceSdkService(this, DEFAULT_TIMEOUT_MS));
    }

    @Override
    protected String getTag() {
        return CalvofenSDK.class.getSimpleName();
    }
}
