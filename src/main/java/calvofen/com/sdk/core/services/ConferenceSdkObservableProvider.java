/*
 * Implements each call of AbstractConferenceSdkObservableProvider by forwarding to the matching
 * IConferenceRService method with the same arguments, adding no logic. getRetrofitInjectedClass
 * names the interface, and setRetrofitInstantiatedProvider receives the instance. Each method
 * returns the Retrofit Observable untouched, so subscribing, threading and error handling are left
 * to the caller. Some names differ from the endpoints: leaveConference calls leave, joinConference
 * calls join, and broadcastMessage calls broadcast.
 */
package calvofen.com.sdk.core.services;

import com.calvofen.android.media.peer.SdpDescription;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;

import calvofen.com.sdk.core.abs.AbstractConferenceSdkObservableProvider;
import calvofen.com.sdk.core.network.IConferenceRService;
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
 * Hands each conference call to the Retrofit IConferenceRService.
 */
public class ConferenceSdkObservableProvider extends AbstractConferenceSdkObservableProvider<IConferenceRService, ConferenceResponse> {

    /**
     * Null until setRetrofitInstantiatedProvider runs, so any call made before then throws
     * NullPointerException. A later call to the setter replaces the instance.
     */
    private IConferenceRService service;

    @Override
    protected IConferenceRService getService() {
        return service;
    }

    @Override
    public void setRetrofitInstantiatedProvider(IConferenceRService instance) {
        service = instance;
    }

    /**
     * A raw Class naming the interface whose Retrofit instance this provider expects to receive.
     */
    @Override
    public Class getRetrofitInjectedClass() {
        return IConferenceRService.class;
    }

    /**
     * Returns the raw response, so a failed status arrives as a Response to inspect, not as an
     * error in the stream.
     */
    @Override
    public Observable<Response<ResponseBody>> leaveConference(String conferenceId) {
        return getService().leave(conferenceId);
    }

    @Override
    public Observable<Response<ResponseBody>> getDeclineObservable(String conferenceId) {
        return getService().decline(conferenceId);
    }

    @Override
    public Observable<StartVideoResponse> getStartVideoObservable(String conferenceId, String key) {
        // key fills the {userId} path segment of the startVideo endpoint; stopVideo uses it the
        // same way.
        return getService().startVideo(conferenceId, key);
    }

    @Override
    public Observable<StopVideoResponse> getStopVideoObservable(String conferenceId, String key) {
        return getService().stopVideo(conferenceId, key);
    }

    /**
     * ConferenceResponse is the second type argument of the base class. The new conference id
     * comes back in it, since the request takes no arguments.
     */
    @Override
    public Observable<ConferenceResponse> getCreateConferenceObservable() {
        return getService().create();
    }

    /**
     * The demo call returns the same ConferenceResponse type as create.
     */
    @Override
    public Observable<ConferenceResponse> getCreateDemoObservable() {
        return getService().demo();
    }

    @Override
    public Observable<Response<ResponseBody>> getInviteObservable(String conferenceId, SdkConferenceInvitation body) {
        return getService().invite(conferenceId, body);
    }

    @Override
    public Observable<ReplayConferenceEvent> getReplayObservable(String conferenceId, SdkConferenceReplayBody body) {
        return getService().replay(conferenceId, body);
    }

    @Override
    public Observable<Response<ResponseBody>> getStartRecordingObservable(String conferenceId) {
        return getService().startRecording(conferenceId);
    }

    @Override
    public Observable<Response<ResponseBody>> getStopRecordingObservable(String conferenceId) {
        return getService().stopRecording(conferenceId);
    }

    /**
     * The refresh token is sent in the Calvofen-Refresh-Token header, not in the request body.
     */
    @Override
    public Observable<Response<ResponseBody>> getLogOutObservable(String refreshToken) {
        return getService().logout(refreshToken);
    }

    @Override
    public Observable<GetConferenceStatusEvent> getConferenceStatusObservable(String conferenceId) {
        return getService().status(conferenceId);
    }

    /**
     * The whole history arrives as one list in a single emission.
     */
    @Override
    public Observable<List<HistoryConference>> getConferenceHistoryObservable(String conferenceId) {
        return getService().history(conferenceId);
    }

    @Override
    public Observable<SubscribeConference> getSubscribeObservable(String conferenceId) {
        return getService().subscribe(conferenceId);
    }

    @Override
    public Observable<Response<ResponseBody>> getUnSubscribeObservable(String conferenceId) {
        return getService().unSubscribe(conferenceId);
    }

    /**
     * The DeviceEvent is the join request body; the reply is a ResumeConference.
     */
    @Override
    public Observable<ResumeConference> joinConference(String conferenceId, DeviceEvent body) {
        return getService().join(conferenceId, body);
    }

    /**
     * userId fills the path, and the SdpDescription is posted unchanged as the body.
     */
    @Override
    public Observable<Response<ResponseBody>> answerConference(String conferenceId, String userId, SdpDescription body) {
        return getService().answer(conferenceId, userId, body);
    }

    @Override
    public Observable<Response<ResponseBody>> broadcastMessage(String conferenceId, BroadcastEvent body) {
        return getService().broadcast(conferenceId, body);
    }
}
