/*
 * Declares the conference HTTP calls as Retrofit methods that return RxJava Observables. Paths are
 * relative to the Retrofit base URL, and {conferenceId} and {userId} are filled from the @Path
 * arguments. Calls with no model to return use Response<ResponseBody>, so the caller sees the
 * status code and raw body instead of a parsed object. As with Retrofit's RxJava adapter in
 * general, no request is sent until the Observable is subscribed.
 */
package calvofen.com.sdk.core.network;

import com.calvofen.android.media.peer.SdpDescription;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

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
 * Retrofit endpoints for conferences, one for each call of AbstractConferenceSdkObservableProvider.
 */
public interface IConferenceRService {

    /**
     * create and demo take no conference id; the new conference's id comes back inside the
     * ConferenceResponse.
     */
    @POST("conferences/create")
    Observable<ConferenceResponse> create();

    @POST("conferences/demo")
    Observable<ConferenceResponse> demo();

    /**
     * The DeviceEvent is serialised by the Retrofit converter as the request body, and the reply
     * is parsed into ResumeConference.
     */
    @POST("conferences/{conferenceId}/join")
    Observable<ResumeConference> join(@Path("conferenceId") String conferenceId, @Body DeviceEvent body);

    @POST("conferences/{conferenceId}/leave")
    Observable<Response<ResponseBody>> leave(@Path("conferenceId") String conferenceId);

    @POST("conferences/{conferenceId}/decline")
    Observable<Response<ResponseBody>> decline(@Path("conferenceId") String conferenceId);

    /**
     * Two path segments choose the conference and the user the SdpDescription body is posted for.
     */
    @POST("conferences/{conferenceId}/users/{userId}/answer")
    Observable<Response<ResponseBody>> answer(@Path("conferenceId") String conferenceId, @Path("userId") String userId, @Body SdpDescription body);

    /**
     * startVideo and stopVideo address one user within one conference and return typed responses
     * rather than raw bodies.
     */
    @POST("conferences/{conferenceId}/users/{userId}/startVideo")
    Observable<StartVideoResponse> startVideo(@Path("conferenceId") String conferenceId, @Path("userId") String userId);

    @POST("conferences/{conferenceId}/users/{userId}/stopVideo")
    Observable<StopVideoResponse> stopVideo(@Path("conferenceId") String conferenceId, @Path("userId") String userId);

    @POST("conferences/{conferenceId}/invite")
    Observable<Response<ResponseBody>> invite(@Path("conferenceId") String conferenceId, @Body SdkConferenceInvitation body);

    /**
     * replay needs a SdkConferenceReplayBody and yields a ReplayConferenceEvent.
     */
    @POST("conferences/{conferenceId}/replay")
    Observable<ReplayConferenceEvent> replay(@Path("conferenceId") String conferenceId, @Body SdkConferenceReplayBody body);

    @POST("conferences/{conferenceId}/recording/start")
    Observable<Response<ResponseBody>> startRecording(@Path("conferenceId") String conferenceId);

    @POST("conferences/{conferenceId}/recording/stop")
    Observable<Response<ResponseBody>> stopRecording(@Path("conferenceId") String conferenceId);

    /**
     * status and history are the only GET calls here; history returns a list of HistoryConference.
     */
    @GET("conferences/{conferenceId}/status")
    Observable<GetConferenceStatusEvent> status(@Path("conferenceId") String conferenceId);

    @GET("conferences/{conferenceId}/history")
    Observable<List<HistoryConference>> history(@Path("conferenceId") String conferenceId);

    @POST("conferences/{conferenceId}/subscribe")
    Observable<SubscribeConference> subscribe(@Path("conferenceId") String conferenceId);

    @POST("conferences/{conferenceId}/unsubscribe")
    Observable<Response<ResponseBody>> unSubscribe(@Path("conferenceId") String conferenceId);

    @POST("conferences/{conferenceId}/broadcast")
    Observable<Response<ResponseBody>> broadcast(@Path("conferenceId") String conferenceId, @Body BroadcastEvent body);

    /**
     * logout is not tied to a conference, and the refresh token travels in the
     * Calvofen-Refresh-Token header, not in the body.
     */
    @POST("session/logout")
    Observable<Response<ResponseBody>> logout(@Header("Calvofen-Refresh-Token") String refreshToken);
}
