/*
 * Declares, without implementing, the conference operations a provider must offer, each returned
 * as an RxJava Observable and most keyed by a conference id. A subclass holds a service object of
 * type T. That object is supplied through setRetrofitInstantiatedProvider and read back through
 * the protected getService. Calls that return Response<ResponseBody> leave the status code and raw
 * body to the caller, while the others return a parsed model or event type.
 */
package calvofen.com.sdk.core.abs;

import com.calvofen.android.media.peer.SdpDescription;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;

import calvofen.com.sdk.events.success.GetConferenceStatusEvent;
import calvofen.com.sdk.events.success.ReplayConferenceEvent;
import calvofen.com.sdk.events.success.ResumeConference;
import calvofen.com.sdk.json.BroadcastEvent;
import calvofen.com.sdk.json.DeviceEvent;
import calvofen.com.sdk.json.SdkConferenceInvitation;
import calvofen.com.sdk.json.SdkConferenceReplayBody;
import calvofen.com.sdk.json.StartVideoResponse;
import calvofen.com.sdk.json.StopVideoResponse;
import calvofen.com.sdk.models.ConferenceResponse;
import calvofen.com.sdk.models.HistoryConference;
import calvofen.com.sdk.models.SubscribeConference;

/**
 * T is the service type that is both passed in and returned. DemoEvent only fixes the item type of
 * getCreateDemoObservable, so each subclass chooses both.
 */
public abstract class AbstractConferenceSdkObservableProvider<T, DemoEvent> {

    protected abstract T getService();

    public abstract void setRetrofitInstantiatedProvider(T instance);

    /**
     * Returns a raw Class, so the compiler does not link it to T.
     */
    public abstract Class getRetrofitInjectedClass();

    public abstract Observable<Response<ResponseBody>> leaveConference(String conferenceId);

    public abstract Observable<Response<ResponseBody>> getDeclineObservable(String conferenceId);

    public abstract Observable<StartVideoResponse> getStartVideoObservable(String conferenceId, String key);

    public abstract Observable<StopVideoResponse> getStopVideoObservable(String conferenceId, String key);

    public abstract Observable<ConferenceResponse> getCreateConferenceObservable();

    public abstract Observable<DemoEvent> getCreateDemoObservable();

    public abstract Observable<Response<ResponseBody>> getInviteObservable(String conferenceId, SdkConferenceInvitation body);

    public abstract Observable<ReplayConferenceEvent> getReplayObservable(String conferenceId, SdkConferenceReplayBody body);

    public abstract Observable<Response<ResponseBody>> getStartRecordingObservable(String conferenceId);

    public abstract Observable<Response<ResponseBody>> getStopRecordingObservable(String conferenceId);

    public abstract Observable<Response<ResponseBody>> getLogOutObservable(String refreshToken);

    public abstract Observable<GetConferenceStatusEvent> getConferenceStatusObservable(String conferenceId);

    public abstract Observable<List<HistoryConference>> getConferenceHistoryObservable(String conferenceId);

    public abstract Observable<SubscribeConference> getSubscribeObservable(String conferenceId);

    public abstract Observable<Response<ResponseBody>> getUnSubscribeObservable(String conferenceId);

    public abstract Observable<ResumeConference> joinConference(String conferenceId, DeviceEvent body);

    /**
     * Takes a user id beside the conference id and sends an SdpDescription as the request body.
     */
    public abstract Observable<Response<ResponseBody>> answerConference(String conferenceId, String userId, SdpDescription body);

    public abstract Observable<Response<ResponseBody>> broadcastMessage(String conferenceId, BroadcastEvent body);
}
