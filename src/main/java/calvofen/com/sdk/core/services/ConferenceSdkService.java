package calvofen.com.sdk.core.services;

import calvofen.com.sdk.core.CalvofenSdkTemplate;
import calvofen.com.sdk.core.abs.AbstractConferenceSdkService;
import calvofen.com.sdk.core.network.IConferenceRService;
import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.models.ConferenceResponse;
import calvofen.com.sdk.models.impl.DefaultConference;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

/**
 * The SDK's conference service, on the Retrofit IConferenceRService. The models live in memory,
 * so the user transaction hooks have nothing to begin or commit.
 */
public class ConferenceSdkService extends AbstractConferenceSdkService<IConferenceRService, ConferenceSdkObservableProvider, ConferenceResponse> {

    public ConferenceSdkService(CalvofenSdkTemplate instance, long timeout) {
        super(instance, new ConferenceSdkObservableProvider(), timeout,
                instance.getRetrofit().create(IConferenceRService.class));
    }

    /**
     * Joins the conference that the demo call made.
     */
    @Override
    protected void onCreateDemoSuccess(ConferenceResponse response) {
        join(response.getConfId());
    }

    @Override
    protected DefaultConferenceUser createConferenceUser(String userId, String deviceType, UserInfo userInfo) {
        return new DefaultConferenceUser(userId, deviceType, userInfo);
    }

    @Override
    protected DefaultConference createConference() {
        return new DefaultConference();
    }

    @Override
    protected void startTransactionConferenceUser() {
    }

    @Override
    protected void commitTransactionConferenceUser() {
    }
}
