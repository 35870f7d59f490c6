/*
 * Runs a client's part in an audio/video conference: each operation (create, join, invite, leave,
 * record, video, subscribe, logout and others) becomes an RxJava request from the observable
 * provider, run off the main thread, and its outcome comes back on the Android main thread as an
 * EventBus event. The instance keeps the current conference model, its id and alias, and one Media
 * object that initMedia builds at join time and closeMedia tears down; inConference blocks a
 * second join while one is pending or active. Pushes arriving on the EventBus (SDP offers,
 * participant, quality and recording updates, conference end) are handled by the onEvent
 * subscribers. Media stream callbacks are moved to the main thread and turned into joined, updated
 * and left events. Every change to a conference user sits between startTransactionConferenceUser
 * and commitTransactionConferenceUser, which subclasses supply along with the conference and user
 * models and the demo result handling.
 */
package calvofen.com.sdk.core.abs;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.calvofen.android.media.Media;
import com.calvofen.android.media.MediaException;
import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.VideoRenderer;
import com.calvofen.android.media.peer.SdpCandidate;
import com.calvofen.android.media.peer.SdpDescription;
import com.calvofen.android.media.peer.SdpMessage;
import com.calvofen.android.media.settings.AudioSettings;
import com.calvofen.android.media.video.CameraEnumerationAndroid;
import com.calvofen.android.media.video.EglBase;
import com.calvofen.android.media.video.VideoCapturerAndroid;
import com.calvofen.kernel.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import calvofen.com.sdk.audio.MessagingEnvironment;
import calvofen.com.sdk.core.CalvofenPreferences;
import calvofen.com.sdk.core.CalvofenSdkTemplate;
import calvofen.com.sdk.core.services.AbstractCalvofenClientService;
import calvofen.com.sdk.core.services.SdkConferenceService;
import calvofen.com.sdk.events.error.CameraSwitchErrorEvent;
import calvofen.com.sdk.events.error.ConferenceCreatedError;
import calvofen.com.sdk.events.error.ConferenceJoinedError;
import calvofen.com.sdk.events.error.ConferenceLeftError;
import calvofen.com.sdk.events.error.GetConferenceHistoryErrorEvent;
import calvofen.com.sdk.events.error.GetConferenceStatusErrorEvent;
import calvofen.com.sdk.events.error.ParticipantAddedErrorEvent;
import calvofen.com.sdk.events.error.ReplayConferenceErrorEvent;
import calvofen.com.sdk.events.error.SdkLogoutErrorEvent;
import calvofen.com.sdk.events.error.SubscribeConferenceErrorEvent;
import calvofen.com.sdk.events.success.AddConferenceParticipantResultEvent;
import calvofen.com.sdk.events.success.CameraSwitchSuccessEvent;
import calvofen.com.sdk.events.success.ConferenceCreationSuccess;
import calvofen.com.sdk.events.success.ConferenceDestroyedPushEvent;
import calvofen.com.sdk.events.success.ConferenceEndedEvent;
import calvofen.com.sdk.events.success.ConferenceJoinedSuccessEvent;
import calvofen.com.sdk.events.success.ConferenceLeftSuccessEvent;
import calvofen.com.sdk.events.success.ConferencePreJoinedEvent;
import calvofen.com.sdk.events.success.ConferenceRefreshedEvent;
import calvofen.com.sdk.events.success.ConferenceUserCallDeclinedEvent;
import calvofen.com.sdk.events.success.ConferenceUserJoinedEvent;
import calvofen.com.sdk.events.success.ConferenceUserLeftEvent;
import calvofen.com.sdk.events.success.ConferenceUserQualityUpdatedEvent;
import calvofen.com.sdk.events.success.ConferenceUserUpdatedEvent;
import calvofen.com.sdk.events.success.ConferenceUsersInvitedEvent;
import calvofen.com.sdk.events.success.DeclineConferenceResultEvent;
import calvofen.com.sdk.events.success.GetConferenceHistoryEvent;
import calvofen.com.sdk.events.success.GetConferenceStatusEvent;
import calvofen.com.sdk.events.success.InvitationReceived;
import calvofen.com.sdk.events.success.OfferCreatedEvent;
import calvofen.com.sdk.events.success.OwnConferenceStartedEvent;
import calvofen.com.sdk.events.success.ParticipantAddedEvent;
import calvofen.com.sdk.events.success.ParticipantUpdatedEvent;
import calvofen.com.sdk.events.success.QualityUpdatedEvent;
import calvofen.com.sdk.events.success.RecordingStatusUpdate;
import calvofen.com.sdk.events.success.ReplayConferenceEvent;
import calvofen.com.sdk.events.success.ResumeConference;
import calvofen.com.sdk.events.success.ScreenStreamAddedEvent;
import calvofen.com.sdk.events.success.ScreenStreamRemovedEvent;
import calvofen.com.sdk.events.success.SdkLogoutSuccessEvent;
import calvofen.com.sdk.events.success.SendBroadcastResultEvent;
import calvofen.com.sdk.events.success.StartRecordingResultEvent;
import calvofen.com.sdk.events.success.StartVideoAnswerEvent;
import calvofen.com.sdk.events.success.StopRecordingResultEvent;
import calvofen.com.sdk.events.success.StopVideoAnswerEvent;
import calvofen.com.sdk.events.success.SubscribeConferenceEvent;
import calvofen.com.sdk.events.success.UnSubscribeConferenceAnswerEvent;
import calvofen.com.sdk.factories.CalvofenIntentFactory;
import calvofen.com.sdk.json.BroadcastEvent;
import calvofen.com.sdk.json.DeviceEvent;
import calvofen.com.sdk.json.OfferCreated;
import calvofen.com.sdk.json.RecordingStatusUpdateEvent;
import calvofen.com.sdk.json.SdkConferenceInvitation;
import calvofen.com.sdk.json.SdkConferenceReplayBody;
import calvofen.com.sdk.json.StartVideoResponse;
import calvofen.com.sdk.json.StopVideoResponse;
import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.models.ConferenceQuality;
import calvofen.com.sdk.models.ConferenceResponse;
import calvofen.com.sdk.models.ConferenceType;
import calvofen.com.sdk.models.ConferenceUserStatus;
import calvofen.com.sdk.models.HistoryConference;
import calvofen.com.sdk.models.OfferCandidate;
import calvofen.com.sdk.models.OfferDescription;
import calvofen.com.sdk.models.RecordingStatus;
import calvofen.com.sdk.models.SubscribeConference;
import calvofen.com.sdk.models.abs.ConferenceUser;
import calvofen.com.sdk.models.impl.DefaultConference;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;
import calvofen.com.sdk.networking.DeviceType;
import calvofen.com.sdk.utils.ConferenceListener;
import calvofen.com.sdk.utils.Twig;
import calvofen.com.sdk.utils.Validate;

/**
 * T is the service type passed to the parent and to the provider. COP is the provider whose
 * observables back every request. DemoEvent is the result type of the demo request, which is
 * handed to onCreateDemoSuccess.
 */
public abstract class AbstractConferenceSdkService<T, COP extends AbstractConferenceSdkObservableProvider<T, DemoEvent>, DemoEvent> extends AbstractCalvofenClientService<T> implements SdkConferenceService, ConferenceListener {

    /**
     * Only createVideoAnswer uses this tag, with android.util.Log; every other message goes
     * through twig.
     */
    private final String TAG = AbstractConferenceSdkService.class.getSimpleName();

    /**
     * Null whenever no conference is live, and isLive() reads exactly that. create, join,
     * handleAnswer, the own-conference push and setConference set it; closeMedia clears it.
     */
    private DefaultConference conference;
    /**
     * join can set this before any conference model exists, which is why getCurrentConferenceId
     * falls back to it. closeMedia does not clear it, so leave, unSubscribe and invite keep using
     * the last id afterwards.
     */
    private String conferenceId = null;
    private String conferenceAlias = null;
    private EventBus eventBus;
    /**
     * Null outside a conference. Some methods check for null and fall back to a default value,
     * while others call Validate.notNull and expect an active Media.
     */
    private Media media;
    /**
     * Created once when the object is built and exposed through getEglContext. It is not recreated
     * per conference.
     */
    private EglBase eglBase = EglBase.create();
    private ConferenceListener listener;
    /**
     * Built once in the constructor from string resources. initMedia reads its STUN host and port
     * to build the AudioSettings for each new Media.
     */
    private final MessagingEnvironment environment;
    private Twig twig;
    /**
     * Sent in the DeviceEvent of the next join. closeMedia resets it to false.
     */
    private boolean listenerMode = false;
    /**
     * initMedia reads this flag and isMicrophoneOn only when it builds a Media, so both must be
     * set before join to take effect.
     */
    private boolean isVideoOn = false;
    private boolean isMicrophoneOn = true;
    /**
     * Changed only by RecordingStatusUpdate pushes, not by startRecording or stopRecording.
     * toggleRecording uses it to decide which request to send.
     */
    private boolean isRecording = false;
    /**
     * Set synchronously at the start of join, before the server answers. It is cleared by a join
     * failure and by closeMedia.
     */
    private boolean inConference = false;
    /**
     * Delay in milliseconds for timeoutRunnable; -1 turns the timeout off. For example, 30000
     * makes an invite leave the conference after 30 s unless another peer's stream arrives first.
     */
    private long timeOutTimer = -1;
    private CalvofenSdkTemplate sdk;
    private AbstractConferenceSdkObservableProvider conference_observable_provider;
    protected Context context;

    /**
     * Order matters here. The provider gets the Retrofit service from the parent first, then the
     * SDK-derived fields and the environment are filled in, and register() runs last, after every
     * field an event handler reads has been assigned.
     */
    public AbstractConferenceSdkService(CalvofenSdkTemplate calvofenSdk, COP conference_observable_provider, long timeout, T service) {
        super(calvofenSdk, service);

        this.conference_observable_provider = conference_observable_provider;
        conference_observable_provider.setRetrofitInstantiatedProvider(getService());

        listener = calvofenSdk;
        sdk = calvofenSdk;
        timeOutTimer = timeout;
        twig = calvofenSdk.getTwig();
        eventBus = EventBus.getDefault();
        context = calvofenSdk.getApplicationContext();
        environment = new MessagingEnvironment.Builder(context)
                .setServerHost(R.string.session_manager_url)
                .setServerPort(R.string.connectionManagerPort)
                .setStunHost(R.string.stunHost)
                .setStunPort(R.string.stunPort)
                .build();

        register();
    }

    @Override
    public void setListenerMode(boolean isListener) {
        // Only the microphone flag changes here: passing true stores isMicrophoneOn = false. It
        // takes effect when initMedia next builds a Media, and listenerMode itself is set only by
        // listenConference.
        isMicrophoneOn = !isListener;
    }

    @Override
    public void listenConference(String conferenceId) {
        // listenerMode must be set before join so that the DeviceEvent sent with the join request
        // carries it.
        listenerMode = true;
        getTwig().i("Listener mode set to true");
        join(conferenceId);
    }

    protected void setMediaStreamListener() {
        // Called only from join's onNext. Stream callbacks start once the join has succeeded.
        Validate.notNull(media, "media");
        if (media != null) {
            media.setMediaStreamListener(mediaStreamListener);
        }
    }

    @Override
    public boolean attachMediaStream(MediaStream mediaStream, VideoRenderer.Callbacks surfaceViewRenderer) {
        // Returns false when no Media exists, that is before a join or after closeMedia, without
        // touching the renderer.
        if (media != null) {
            media.attachMediaStream(surfaceViewRenderer, mediaStream);
            return true;
        }
        return false;
    }

    @Override
    public boolean unAttachMediaStream(MediaStream mediaStream, VideoRenderer.Callbacks surfaceViewRenderer) {
        if (media != null) {
            media.unattachMediaStream(surfaceViewRenderer, mediaStream);
            return true;
        }
        return false;
    }

    @Override
    public void decline(final String conferenceId) {
        // The observable emits a Retrofit Response wrapper, so non-2xx statuses arrive in onNext
        // rather than onError. Success therefore means code == 200 exactly, and a 204 is reported
        // as false. onError covers transport failures. Most request methods below follow this same
        // pattern.
        Observable<Response<ResponseBody>> callback = conference_observable_provider.getDeclineObservable(conferenceId);

        callback
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<ResponseBody>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getTwig().e(e);
                        eventBus.post(new DeclineConferenceResultEvent(handleError(e), false));
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        getTwig().i("Conference declined with id: " + conferenceId);
                        eventBus.post(new DeclineConferenceResultEvent(response.code() == 200));
                    }
                });
    }

    @Override
    public void register() {
        registerEventBus();
    }

    @Override
    public void unregister() {
        unRegisterEventBus();
    }

    //=============================================
    // Event bus / Conference update / send methods
    //=============================================

    //Finds a user by id and updates status
    protected DefaultConferenceUser updateConferenceParticipants(final String userId, ConferenceUserStatus status) {
        // Returns null for an id not in the current list. A non-null user means conference is
        // non-null, because findUserById returns null when conference is absent. The user counts
        // as owner when the conference has no owner profile or its id matches, and quality is
        // reset to ULTRA_HIGH on every call.
        final DefaultConferenceUser user = findUserById(userId);

        if (user != null) {
            startTransactionConferenceUser();
            user.setIsOwner(conference.getOwnerProfile() == null || conference.getOwnerProfile().getUserId().equals(user.getProfile().getUserId()));
            user.setConferenceStatus(status);
            user.setQuality(ConferenceQuality.ULTRA_HIGH.StringValue());
            commitTransactionConferenceUser();
            return user;
        }

        return null;
    }

    //=============================================
    // Media
    //=============================================

    protected void initMedia() {
        // Builds Media only when none exists, so repeated calls are harmless. A MediaException is
        // only logged and media stays null; later null-checking methods then return false or
        // defaults, and Validate.notNull(media) checks fire.
        Validate.notNull(context, "context");
        Validate.notNull(environment, "environment");
        Validate.notNull(CalvofenPreferences.id(), "user id");

        if (media == null) {
            try {
                media = new Media(CalvofenPreferences.id(),
                        context,
                        isVideoOn,
                        isMicrophoneOn,
                        new AudioSettings(environment.getStunHost(), environment.getStunPort()));
                getTwig().i("Media started with video set to: " + isVideoOn + " and microphone to: " + isMicrophoneOn);
            } catch (MediaException e) {
                getTwig().e(e);
            }
        }
    }

    /**
     * Evaluated once when the object is created; startVideo passes it to Media. setDefaultCamera
     * replaces it for later calls.
     */
    private String mDefaultCamera = CameraEnumerationAndroid.getNameOfFrontFacingDevice();

    public void setDefaultCamera(String cameraName) {
        mDefaultCamera = cameraName;
    }

    /**
     * Local video starts before the request, and again once the server answers. The response
     * carries an SDP offer, which createVideoAnswer turns into an answer sent through answer().
     * The request uses the conferenceId field, not getCurrentConferenceId.
     */
    public void startVideo() {
        Validate.notNull(media, "media");
        media.startVideo(mDefaultCamera);

        Observable<StartVideoResponse> callback = conference_observable_provider.getStartVideoObservable(conferenceId, CalvofenPreferences.id());

        callback
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StartVideoResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        twig.e(e);
                        eventBus.post(new StartVideoAnswerEvent(false));
                    }

                    @Override
                    public void onNext(StartVideoResponse response) {
                        media.startVideo(mDefaultCamera);
                        // isVideoOn flips only after server confirmation, and toggleVideo relies
                        // on it.
                        isVideoOn = true;
                        createVideoAnswer(response.getUserId(), response.getDescription(), response.getCandidates());
                        eventBus.post(new StartVideoAnswerEvent(true));
                    }
                });
    }

    public void stopVideo() {
        // getCurrentConferenceId requires the main thread, so stopVideo must also be called there.
        String conferenceId = getCurrentConferenceId();

        Validate.notNull(conferenceId, "conference Id");
        Validate.notNull(media, "media");
        media.stopVideo();

        Observable<StopVideoResponse> callback = conference_observable_provider.getStopVideoObservable(conferenceId, CalvofenPreferences.id());

        callback
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StopVideoResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getTwig().e(e);
                        eventBus.post(new StopVideoAnswerEvent(false));
                    }

                    @Override
                    public void onNext(StopVideoResponse response) {
                        media.stopVideo();
                        isVideoOn = false;
                        createVideoAnswer(response.getUserId(), response.getDescription(), response.getCandidates());
                        eventBus.post(new StopVideoAnswerEvent(true));
                    }
                });
    }

    /**
     * Converts the provider's offer into SDP types. A null candidate list becomes an empty list,
     * and each mLine is parsed with Integer.parseInt, so a non-numeric value throws
     * NumberFormatException, which this catch does not handle. The final argument is true when the
     * offer's user id equals the local id, ignoring case.
     */
    private void createVideoAnswer(String userId, OfferDescription offerDescription, List<OfferCandidate> offerCandidates) {
        Validate.notNull(media, "media");
        try {
            SdpDescription description = new SdpDescription(offerDescription.getType(), offerDescription.getSdp());
            List<SdpCandidate> candidates = new ArrayList<>();
            if (offerCandidates != null)
                for (OfferCandidate candidate : offerCandidates) {
                    candidates.add(new SdpCandidate(candidate.getMid(), Integer.parseInt(candidate.getmLine()),
                            candidate.getSdp()));
                }
            // The answer is built locally and then sent to the server by answer(). A
            // MediaException skips both steps and is logged only.
            SdpMessage message = media.createAnswerForPeer(userId, description.getSsrc(), description, candidates, CalvofenPreferences.id().equalsIgnoreCase(userId));
            answer(userId, message);
        } catch (MediaException e) {
            Log.e(TAG, "error", e.getCause());
        }
    }

    @Override
    public void toggleVideo() {
        // When the camera permission is missing, nothing happens and no event is posted.
        if (isVideoOn) {
            stopVideo();
        } else {
            if (Validate.hasCameraPermissions(context)) {
                startVideo();
            }
        }
    }

    //=============================================
    // Conference creation / invite
    //=============================================

    @Override
    public boolean create() {
        // Always returns true at once. The real result arrives later as ConferenceCreationSuccess
        // or ConferenceCreatedError.
        getTwig().i("Attempting to create conference");

        Observable<ConferenceResponse> callback = conference_observable_provider.getCreateConferenceObservable();

        callback
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConferenceResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        twig.e(e);
                        eventBus.post(new ConferenceCreatedError(handleError(e)));
                    }

                    @Override
                    public void onNext(ConferenceResponse response) {
                        // A new conference model replaces any existing one. Because conference is
                        // then non-null, join's onNext reuses this instance instead of creating
                        // another.
                        conference = createConference();
                        conferenceId = response.getConfId();
                        conferenceAlias = response.getConfAlias();
                        conference.setConferenceId(conferenceId);
                        conference.setConferenceAlias(conferenceAlias);

                        getTwig().i("Conference created with id: " + conferenceId);

                        // The success event is posted before the join starts, and
                        // onCreationSuccess then calls join with the new id.
                        eventBus.post(new ConferenceCreationSuccess(response.getConfId(), response.getConfAlias()));
                        onCreationSuccess(response.getConfId());
                    }
                });

        return true;
    }

    @Override
    public void demo() {
        // Failures are reported as ConferenceCreatedError, the same event create uses. Success is
        // left entirely to the subclass.
        getTwig().i("Attempting to create demo conference");

        Observable<DemoEvent> callback = conference_observable_provider.getCreateDemoObservable();

        callback
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DemoEvent>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getTwig().e(e);
                        eventBus.post(new ConferenceCreatedError(handleError(e)));
                    }

                    @Override
                    public void onNext(DemoEvent response) {
                        onCreateDemoSuccess(response);
                    }
                });
    }

    /**
     * Runs on the main thread, since demo observes on AndroidSchedulers.mainThread().
     */
    protected abstract void onCreateDemoSuccess(DemoEvent response);

    @Override
    public void invite(List<String> calvofenIds, final List<String> externalIds) {
        // Both id lists go to the server, but only externalIds drive local updates. Each external
        // id other than the local id is marked IN_PROGRESS. updateConferenceParticipants returns
        // null for ids not yet in the list, so the ConferenceRefreshedEvent can carry null.
        Observable<Response<ResponseBody>> callback = conference_observable_provider.getInviteObservable(conferenceId, new SdkConferenceInvitation(calvofenIds, externalIds));

        callback
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<ResponseBody>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getTwig().e(e);
                        eventBus.post(new AddConferenceParticipantResultEvent(handleError(e), false));
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        eventBus.post(new AddConferenceParticipantResultEvent(response.code() == 200));
                        if (response.code() == 200) {
                            for (String userId : externalIds) {
                                if (!userId.equals(CalvofenPreferences.id())) {
                                    getTwig().i("Conference participant with id: " + userId + " invited");
                                    eventBus.post(new ConferenceRefreshedEvent(updateConferenceParticipants(userId, ConferenceUserStatus.IN_PROGRESS)));
                                }
                            }
                        }
                        // Scheduled after any HTTP response, whatever its status code. Each call
                        // to invite posts another timeoutRunnable, and handler.removeCallbacks
                        // later removes every pending copy at once.
                        if (timeOutTimer != -1) {
                            getTwig().i("scheduling timer to leave the conference in " + timeOutTimer);
                            handler.postDelayed(timeoutRunnable, timeOutTimer);
                        }
                    }
                });
    }

    //=============================================
    // Logout
    //=============================================

    @Override
    public void logout() {
        // When not logged in, no request is sent and success is reported directly with the message
        // "Already logged out".
        if (CalvofenPreferences.isLoggedIn()) {
            twig.i("Attempting to logout");

            Observable<Response<ResponseBody>> callback = conference_observable_provider.getLogOutObservable(CalvofenPreferences.token());

            callback
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Response<ResponseBody>>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            getTwig().e(e);
                            eventBus.post(new SdkLogoutErrorEvent(handleError(e)));
                        }

                        @Override
                        public void onNext(Response<ResponseBody> response) {
                            if (response.code() == 200) {
                                String message = "Logout success";
                                getTwig().i(message);
                                // Preferences are cleared before the socket is closed and before
                                // listeners hear of the success.
                                CalvofenPreferences.onLogout();
                                getCalvofenSDK().closeSocket();
                                eventBus.post(new SdkLogoutSuccessEvent(message));
                            } else {
                                String message = "Logout failed";
                                getTwig().e(message);
                                eventBus.post(new SdkLogoutErrorEvent(message));
                            }
                        }
                    });
        } else {
            getTwig().e("Already logged out");
            eventBus.post(new SdkLogoutSuccessEvent("Already logged out"));
        }
    }

    //=============================================
    // Conference replay / recording / mute
    //=============================================

    @Override
    public void replay(final String conferenceId, long offset) {
        // The offset goes in the request body.
        Observable<ReplayConferenceEvent> callback = conference_observable_provider.getReplayObservable(conferenceId, new SdkConferenceReplayBody(offset));

        callback
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReplayConferenceEvent>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getTwig().e("Failed to replay conference");
                        eventBus.post(new ReplayConferenceErrorEvent(handleError(e)));
                    }

                    @Override
                    public void onNext(ReplayConferenceEvent response) {
                        getTwig().i("Success server answer for replaying conference with id: " + conferenceId + "at offset: " + offset);
                        // Joins the conference id returned by the server, which may differ from
                        // the one requested. join's inConference guard applies, so replaying while
                        // in a conference only logs an error.
                        join(response.getConferenceId());
                    }
                });
    }

    /**
     * Does not set isRecording; that waits for the RecordingStatusUpdate push.
     */
    public void startRecording() {
        Validate.notNull(conferenceId, "conference Id");

        Observable<Response<ResponseBody>> callback = conference_observable_provider.getStartRecordingObservable(conferenceId);

        callback
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<ResponseBody>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getTwig().e("Failed to start conference recording");
                        eventBus.post(new StartRecordingResultEvent(handleError(e), false));
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        if (response.code() == 200) {
                            getTwig().i("Conference recording started ");
                        }
                        eventBus.post(new StartRecordingResultEvent(response.code() == 200));
                    }
                });
    }

    public void stopRecording() {
        Validate.notNull(conferenceId, "conference Id");

        Observable<Response<ResponseBody>> callback = conference_observable_provider.getStopRecordingObservable(conferenceId);

        callback
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<ResponseBody>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getTwig().e("Failed to cancel conference recording");
                        eventBus.post(new StopRecordingResultEvent(handleError(e), false));
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        if (response.code() == 200) {
                            getTwig().i("Conference recording stopped");
                        }
                        eventBus.post(new StopRecordingResultEvent(response.code() == 200));
                    }
                });
    }

    @Override
    public boolean muteConference(boolean mute) {
        // Muting happens only when Media is not already muted, while unmuting is sent whatever the
        // current state. Both paths return true, even when there is no Media.
        if (mute && media != null && !media.isMuted()) {
            twig.i("Conference muted");
            media.muteRecording();
        } else if (!mute && media != null) {
            twig.i("Conference unmuted");
            media.unMuteRecording();
        }

        return true;
    }

    @Override
    public boolean isMuted() {
        return media != null && media.isMuted();
    }

    @Override
    public boolean isUserMuted(String userId) {
        // Reads the user's stored muted flag as set by muteUser, not the Media gain. An unknown
        // user returns false.
        DefaultConferenceUser user = findUserById(userId);
        return user != null && user.isMuted();
    }

    //=============================================
    // Conference status / history
    //=============================================

    @Override
    public void getConferenceStatus(final String conferenceId) {
        // The response object itself is posted, and this class's own
        // onEvent(GetConferenceStatusEvent) receives it too. That handler completes the invitation
        // flow that onEvent(InvitationReceived) starts by calling this method.
        Observable<GetConferenceStatusEvent> callback = conference_observable_provider.getConferenceStatusObservable(conferenceId);

        callback
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetConferenceStatusEvent>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getTwig().e("Error while getting conference history");
                        eventBus.post(new GetConferenceStatusErrorEvent(handleError(e)));
                    }

                    @Override
                    public void onNext(GetConferenceStatusEvent response) {
                        for (DefaultConferenceUser conferenceUser : response.getConferenceUsers()) {
                            // Every user's id and status is written at error level, whatever the
                            // outcome.
                            getTwig().e(conferenceUser.getUserId() + " / " + conferenceUser.getStatus());
                        }
                        getTwig().i("Dispatching conference status result");
                        eventBus.post(response);
                    }
                });
    }

    @Override
    public String getCurrentConferenceId() {
        // Must be called on the main thread. The model's id wins when present; otherwise the field
        // is returned, which join sets before the model exists.
        Validate.runningOnUiThread();
        if (conference != null && conference.getConferenceId() != null) {
            return conference.getConferenceId();
        }
        return conferenceId;
    }

    @Override
    public int getConferenceRoomSize() {
        // 0 when no conference is live.
        if (conference != null) {
            return conference.getConferenceRoomSize();
        }

        return 0;
    }

    @Override
    public void conferenceHistory(final String conferenceId) {
        Observable<List<HistoryConference>> callback = conference_observable_provider.getConferenceHistoryObservable(conferenceId);

        callback
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<HistoryConference>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getTwig().e("Error while retrieving conference history");
                        eventBus.post(new GetConferenceHistoryErrorEvent(handleError(e)));
                    }

                    @Override
                    public void onNext(List<HistoryConference> response) {
                        getTwig().i("Dispatching conference history response");
                        eventBus.post(new GetConferenceHistoryEvent(response));
                    }
                });
    }

    @Override
    public int getSdkPeerVuMeter(String peerId) {
        // Same result as getPeerVuMeter below: the Media level for the peer, or 0 without Media.
        // Both require the main thread.
        Validate.runningOnUiThread();
        if (media != null) {
            return media.getPeerVuMeter(peerId);
        }

        return 0;
    }

    public int getPeerVuMeter(String peerId) {
        Validate.runningOnUiThread();
        if (media != null) {
            return media.getPeerVuMeter(peerId);
        }

        return 0;
    }

    @Override
    public String currentSpeaker() {
        // With no Media, conference or user list, the local id is returned, so callers get a
        // non-null value in that case.
        if(media == null || conference == null || conference.getConferenceUsers() == null) {
            return CalvofenPreferences.id();
        } else {
            // The first user with a non-null id is taken whatever its level. A later user replaces
            // it only if its level is above 100 and strictly higher. Example: levels A=40, B=150,
            // C=120 give A, then B (150 > 100 and 40 < 150), and C does not replace B (120 < 150),
            // so B is returned. An empty list returns null.
            String currentSpeaker = null;
            for (DefaultConferenceUser user : conference.getConferenceUsers()) {
                if (user.getUserId() != null) {
                    int volume = media.getPeerVuMeter(user.getUserId());
                    if (currentSpeaker == null || (volume > 100 && media.getPeerVuMeter(currentSpeaker) < volume)) {
                        currentSpeaker = user.getUserId();
                    }
                }
            }
            return currentSpeaker;
        }
    }

    @Override
    public DefaultConferenceUser findUserById(final String userId) {
        // A null id fails validation. Matching ignores case and returns the first match, or null
        // when no conference is live. getUser below matches with case.
        Validate.notNull(userId, "user id");

        if (conference != null && conference.getConferenceUsers() != null) {
            return Iterables.find(conference.getConferenceUsers(), new Predicate<DefaultConferenceUser>() {
                @Override
                public boolean apply(DefaultConferenceUser user) {
                    return userId.equalsIgnoreCase(user.getUserId());
                }
            }, null);
        }
        return null;
    }

    @Override
    public boolean muteUser(String userId, boolean mute) {
        Validate.notNull(userId, "user id");
        // Requires the main thread. Gain 0 silences the peer in Media and 1 restores it, while the
        // user's muted flag is stored inside a transaction. Returns false for an unknown user.
        Validate.runningOnUiThread();

        DefaultConferenceUser user = findUserById(userId);
        if (user != null) {
            float vol = mute ? 0f : 1f;
            startTransactionConferenceUser();
            user.setMuted(mute);
            getTwig().i("Setting mute property for conference participant with id " + userId + " to " + mute);
            media.changePeerGain(userId, vol);
            commitTransactionConferenceUser();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getAliasId() {
        return conferenceAlias;
    }

    @Override
    public void switchCamera() {
        Validate.notNull(media, "media");

        // The switch outcome is reported only through events: CameraSwitchSuccessEvent with the
        // facing, or CameraSwitchErrorEvent with Media's message.
        media.switchCamera(new VideoCapturerAndroid.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                getTwig().i("Successfully switched camera");
                eventBus.post(new CameraSwitchSuccessEvent(isFrontCamera));
            }

            @Override
            public void onCameraSwitchError(String message) {
                getTwig().e("Failed to switch camera");
                eventBus.post(new CameraSwitchErrorEvent(message));
            }
        });
    }

    @Override
    public String getConferenceId() {
        return conferenceId;
    }

    @Override
    public List<Media.AudioRoute> getAvailableRoutes() {
        // An empty list, not null, when no Media exists.
        return media != null ? media.availableRoutes() : new ArrayList<Media.AudioRoute>();
    }

    @Override
    public Media.AudioRoute currentRoute() {
        // ROUTE_PHONE is the reported route when no Media exists.
        Media.AudioRoute route = Media.AudioRoute.ROUTE_PHONE;

        if (media != null) {
            route = media.outputRoute();
        }

        return route;
    }

    @Override
    public boolean setAudioRoute(Media.AudioRoute route) {
        // Must be called on the main thread; join's onNext calls it there. Returns false without
        // Media, for example after initMedia failed.
        Validate.runningOnUiThread();
        if (media != null) {
            getTwig().i("Changing audio route to " + route);
            media.setOutputRoute(route);
            return true;
        } else {
            return false;
        }
    }

    //=============================================
    // Subscribe
    //=============================================

    @Override
    public void subscribe(final String conferenceId) {
        // Takes an explicit id, while unSubscribe uses the stored conferenceId.
        Observable<SubscribeConference> callback = conference_observable_provider.getSubscribeObservable(conferenceId);

        callback
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubscribeConference>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getTwig().e("Failed to subscribe to this conference's events");
                        eventBus.post(new SubscribeConferenceErrorEvent(handleError(e)));
                    }

                    @Override
                    public void onNext(SubscribeConference response) {
                        getTwig().i("You are now subscribed to this conference's events");
                        eventBus.post(new SubscribeConferenceEvent(response));
                    }
                });
    }

    @Override
    public void unSubscribe() {
        Observable<Response<ResponseBody>> callback = conference_observable_provider.getUnSubscribeObservable(conferenceId);

        callback
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<ResponseBody>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getTwig().e("Failed to unsubscribe from this conference's events");
                        eventBus.post(new UnSubscribeConferenceAnswerEvent(false, handleError(e)));
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        getTwig().i("You are no longer subscribed to this conference's events");
                        eventBus.post(new UnSubscribeConferenceAnswerEvent(response.code() == 200));
                    }
                });
    }

    //=============================================
    // Join / leave / callbacks
    //=============================================

    @Override
    public void onCreationSuccess(String conferenceId) {
        // create's onNext calls this directly, so creating a conference always goes on to join it.
        join(conferenceId);
    }

    @Override
    public void join(final String conferenceId) {
        // inConference is set synchronously, so a second join issued before the first one answers
        // returns here with only a log line and no event.
        Validate.notNull(conferenceId, "conference Id");

        if (inConference) {
            twig.e("Already joining/joined a conference");
            return;
        }
        inConference = true;

        // Stored before the request so that getConferenceId and the leave timeout already see it.
        this.conferenceId = conferenceId;

        // Media is built before the request so that offers arriving during signalling find it
        // ready. A failure runs closeMedia, which stops it again.
        initMedia();

        Observable<ResumeConference> callback = conference_observable_provider.joinConference(conferenceId, new DeviceEvent(DeviceType.ANDROID, listenerMode));

        callback
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResumeConference>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getTwig().e("Failed to Join conference with id " + conferenceId);
                        inConference = false;

                        closeMedia();
                        eventBus.post(new ConferenceJoinedError(handleError(e)));
                    }

                    @Override
                    public void onNext(ResumeConference response) {
                        // Keeps a model made earlier by create, handleAnswer or the own-conference
                        // push.
                        if (conference == null) {
                            conference = createConference();
                        }

                        // The model's alias is set to the conference id and stays that way. The
                        // alias field then takes the response alias when present. Example: id "c1"
                        // with a null alias reports "c1" as the alias.
                        conference.setConferenceId(response.getConferenceId());
                        conference.setConferenceAlias(response.getConferenceId());

                        AbstractConferenceSdkService.this.conferenceId = conference.getConferenceId();
                        conferenceAlias = conference.getConferenceAlias();

                        if (response.getConferenceId() != null) {
                            AbstractConferenceSdkService.this.conferenceId = response.getConferenceId();
                        }

                        if (response.getConferenceAlias() != null) {
                            conferenceAlias = response.getConferenceAlias();
                        }

                        // PreJoined is posted before the audio route and stream listener are set
                        // up, and JoinedSuccess afterwards.
                        eventBus.post(new ConferencePreJoinedEvent(getConferenceId(), getAliasId()));

                        inConference = true;

                        // Each successful join resets output to ROUTE_PHONE, so a route chosen
                        // earlier does not carry over.
                        setAudioRoute(Media.AudioRoute.ROUTE_PHONE);

                        getTwig().i("Joined conference with id " + getConferenceId());

                        setMediaStreamListener();

                        eventBus.post(new ConferenceJoinedSuccessEvent(getConferenceId(), getAliasId()));
                    }
                });
    }

    //=============================================
    // Handler / Etc.
    //=============================================

    @Override
    public EglBase.Context getEglContext() {
        // Returns the context of the single EglBase created with this object.
        Validate.notNull(eglBase, "egl base");
        return eglBase.getEglBaseContext();
    }

    @Override
    public boolean setTimeOut(long timeOutTimer) {
        // Only later invite calls use the new value; a timeout already scheduled keeps its
        // original delay.
        getTwig().i("Timeout set to " + timeOutTimer);
        this.timeOutTimer = timeOutTimer;
        return true;
    }

    @Override
    public long getTimeout() {
        return this.timeOutTimer;
    }

    @Override
    public void getInvitedUsers() {
        // Asks for status of the stored conferenceId. On failure listeners get
        // ConferenceUsersInvitedEvent(null).
        Observable<GetConferenceStatusEvent> callback = conference_observable_provider.getConferenceStatusObservable(conferenceId);

        callback
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetConferenceStatusEvent>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getTwig().e("Error while retrieving connecting users");
                        eventBus.post(new ConferenceUsersInvitedEvent(null));
                    }

                    @Override
                    public void onNext(GetConferenceStatusEvent response) {
                        // Guava's filter returns a lazy view: statuses are compared, ignoring
                        // case, against CONNECTING when the listener iterates, not here. A user
                        // with a null status throws at that point.
                        Iterable<DefaultConferenceUser> invitedUsers = Iterables.filter(response.getConferenceUsers(), new Predicate<DefaultConferenceUser>() {
                            @Override
                            public boolean apply(DefaultConferenceUser conferenceUser) {
                                return conferenceUser.getStatus().equalsIgnoreCase(ConferenceUserStatus.CONNECTING.toString());
                            }
                        });

                        twig.i("Successfully retrieved connecting users");
                        eventBus.post(new ConferenceUsersInvitedEvent(invitedUsers));
                    }
                });
    }

    /**
     * conferenceId must be set. Only the SDP description is sent. A non-200 status posts
     * ParticipantAddedErrorEvent with the status as text, such as "500"; success is only logged.
     */
    protected void answer(final String userId, SdpMessage message) {
        Validate.notNull(conferenceId, "conference Id");

        Observable<Response<ResponseBody>> callback = conference_observable_provider.answerConference(conferenceId, userId, message.getDescription());

        callback
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<ResponseBody>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getTwig().e("Offer created for " + userId + " : KO");
                        eventBus.post(new ParticipantAddedErrorEvent(handleError(e)));
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        if (response.code() != 200) {
                            getTwig().i("Offer created for " + userId + " : KO");
                            eventBus.post(new ParticipantAddedErrorEvent(response.code() + ""));
                        } else {
                            getTwig().i("Offer created for " + userId + " : OK");
                        }
                    }
                });
    }

    @Override
    public void sendBroadcastMessage(final String message) {
        // Both conferenceId and the message must be non-null before the request is built.
        Validate.notNull(conferenceId, " conference Id");
        Validate.notNull(message, "message");

        Observable<Response<ResponseBody>> callback = conference_observable_provider.broadcastMessage(conferenceId, new BroadcastEvent(message));

        callback
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<ResponseBody>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getTwig().e("The broadcast message has not been sent");
                        eventBus.post(new SendBroadcastResultEvent(handleError(e), false));
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        getTwig().i("The broadcast message has been sent");
                        eventBus.post(new SendBroadcastResultEvent(response.code() == 200));
                    }
                });
    }

    @Override
    public void leave() {
        // Uses the stored conferenceId, which closeMedia does not clear.
        getTwig().i("Attempting to leave conference with conference id " + conferenceId);

        Observable<Response<ResponseBody>> callback = conference_observable_provider.leaveConference(conferenceId);

        callback
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<ResponseBody>>() {

                    // One flag per leave call. If onNext throws after posting success, RxJava
                    // delivers onError, and this flag stops a second, contradictory result event.
                    private boolean success = false;

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getTwig().e("having throwable", e);
                        e.printStackTrace();

                        getTwig().e("Something went wrong while leaving the conference");
                        closeMedia();
                        if (!success) {
                            eventBus.post(new ConferenceLeftError(handleError(e)));
                        }
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {

                        getTwig().i("Conference left successfully");
                        // The room size is computed before closeMedia clears the model. Example: 3
                        // listed users give 2; with no live conference it is 0.
                        int newRoomSize = 0;
                        DefaultConference conference = getConference();
                        if (conference != null) {
                            newRoomSize = getConference().getConferenceUsers().size() - 1;
                        }

                        // Media is torn down whatever the status code.
                        closeMedia();
                        // A 404 counts as success too, so leaving a conference the server no
                        // longer knows still reports ConferenceLeftSuccessEvent.
                        if (response.code() == 200 || response.code() == 404) {
                            eventBus.post(new ConferenceLeftSuccessEvent(newRoomSize));
                            success = true;
                        } else {
                            eventBus.post(new ConferenceLeftError(response.code() + ""));
                        }
                    }
                });
    }

    /**
     * This is the single teardown path used by leave, join failure and the conference-ended
     * pushes. Every known peer is removed before media.stop(). An exception while removing peers
     * is only logged, and the finally block still stops and drops the Media. Microphone, video and
     * listener flags go back to their defaults (true, false, false), so the next initMedia starts
     * from a clean state. inConference, a pending leave timeout and conference are reset even when
     * media was already null, so calling this twice is harmless and isLive() reports false
     * afterwards.
     */
    protected void closeMedia() {
        if (media != null) {
            try {
                if (conference != null) {
                    for (DefaultConferenceUser user : conference.getConferenceUsers()) {
                        // Null users and users without an id are skipped, so one bad entry does
                        // not abort peer removal.
                        if (user != null && user.getUserId() != null) {
                            media.removePeer(user.getUserId());
                        }
                    }
                }
            } catch (Exception ex) {
                twig.e(ex);
            } finally {
                media.stop();
                media = null;

                isMicrophoneOn = true;
                getTwig().i("Microphone value restored to true");
                isVideoOn = false;
                twig.i("Video value restored to false");
                listenerMode = false;
                getTwig().i("Listener mode set back to false");
            }
        }
        getTwig().i("Media closed");
        inConference = false;
        handler.removeCallbacks(timeoutRunnable);

        conference = null;
    }

    protected void handleAnswer(OfferCreated offer) throws MediaException {
        // Offers arriving while no Media exists are dropped without a log or event.
        if (media != null) {
            SdpDescription description = new SdpDescription(offer.getDescription().getType(), offer.getDescription().getSdp());
            List<SdpCandidate> candidates = new ArrayList<>();
            for (OfferCandidate candidate : offer.getCandidates()) {
                candidates.add(new SdpCandidate(candidate.getMid(), Integer.parseInt(candidate.getmLine()),
                        candidate.getSdp()));
            }
            // The answer is created before the user is added. A MediaException from this call
            // propagates to onEvent(OfferCreatedEvent), and in that case no user is added.
            SdpMessage answer = media.createAnswerForPeer(offer.getUserId(), description.getSsrc(), description, candidates, offer.isMaster());
            // An offer can arrive before join's response, so the model is created here if needed;
            // isLive() becomes true from this point.
            if (conference == null) {
                conference = createConference();
            }

            // A user whose id contains one of three fixed digit strings gets a fixed name and
            // avatar instead of those in the offer; the external id always comes from the offer.
            // Nothing checks for an existing entry, so a repeated offer adds the same id again,
            // and findUserById returns the first entry.
            if (offer.getUserId().contains("11111")) {
                conference.getConferenceUsers().add(createConferenceUser(offer.getUserId(), offer.getDevice(), new UserInfo("Julie", offer.getExternalId(), "https://avatars.example/user_1.png")));
            } else if (offer.getUserId().contains("22222")) {
                conference.getConferenceUsers().add(createConferenceUser(offer.getUserId(), offer.getDevice(), new UserInfo("Sophie", offer.getExternalId(), "https://avatars.example/user_2.png")));
            } else if (offer.getUserId().contains("33333")) {
                conference.getConferenceUsers().add(createConferenceUser(offer.getUserId(), offer.getDevice(), new UserInfo("Mike", offer.getExternalId(), "https://avatars.example/user_3.png")));
            } else {
                conference.getConferenceUsers().add(createConferenceUser(offer.getUserId(), offer.getDevice(), new UserInfo(offer.getName(), offer.getExternalId(), offer.getAvatarUrl())));
            }

            // Each new peer starts centred with half gain: pan 0, gain 0.5.
            changePeerPosition(offer.getUserId(), 0, .5);
            answer(offer.getUserId(), answer);
        }
    }

    //=============================================
    // Conference tool methods
    //=============================================

    @Override
    public void toggleRecording() {
        // Follows the last recording push, not pending requests, so two quick toggles before a
        // push both send start.
        if (isRecording) {
            stopRecording();
        } else {
            startRecording();
        }
    }

    @Override
    public boolean changePeerPosition(String peerId, double pan, double gain) {
        if (media != null) {
            media.changePeerPosition(peerId, pan, gain);
            return true;
        }

        return false;
    }

    /**
     * handleAnswer calls this to build each participant added from an offer.
     */
    protected abstract DefaultConferenceUser createConferenceUser(final String userId, String deviceType, UserInfo userInfo);

    //Listener for invitation
    private boolean hasRequestedInvitation = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final InvitationReceived invitation) {
        final DefaultConference conference = invitation.getEvent().getConference();
        // Reacts when the invitation comes from another user, or when the conference is SCHEDULED
        // even if the local user sent it.
        if (!invitation.getEvent().getUserId().equals(CalvofenPreferences.id()) || conference.getConferenceType().equals(ConferenceType.SCHEDULED.value())) {
            getTwig().i("Invitation received from " + invitation.getEvent().getUserId());
            hasRequestedInvitation = true;
            getConferenceStatus(conference.getConferenceId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final GetConferenceStatusEvent event) {
        // Acts only when no conference is live and an invitation is pending. Any
        // GetConferenceStatusEvent then qualifies, including one from a direct getConferenceStatus
        // call. The first user in the list is taken as the inviter.
        if (!isLive() && hasRequestedInvitation) {
            if (event.getConferenceUsers().size() > 0) {
                DefaultConferenceUser conferenceUser = event.getConferenceUsers().get(0);
                Map<String, String> infos = new HashMap<>();
                infos.put(CalvofenIntentFactory.CONF_ID, event.getConferenceId());
                infos.put(CalvofenIntentFactory.INVITER_ID, conferenceUser.getUserInfo().getExternalId());
                infos.put(CalvofenIntentFactory.INVITER_NAME, conferenceUser.getUserInfo().getName());
                infos.put(CalvofenIntentFactory.INVITER_URL, conferenceUser.getUserInfo().getAvatarUrl());
                getTwig().i("Starting default incoming view");
                final Intent intent = CalvofenIntentFactory.buildFrom(context, CalvofenPreferences.getDefaultActivity(), infos);
                // If buildFrom returns null, no activity starts, but the pending flag is still
                // cleared.
                if (intent != null) {
                    context.startActivity(intent);
                }
                hasRequestedInvitation = false;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OwnConferenceStartedEvent ownConferenceStartedEvent) {
        // Creating the model here makes isLive() true even without a join.
        if (conference == null) {
            conference = createConference();
        }
        getTwig().i("Own conference started");
        conference.setConferenceInfos(ownConferenceStartedEvent.event().getConferenceInfos());
    }

    //Callback for SDP offers
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OfferCreatedEvent offerCreatedEvent) {
        try {
            // A MediaException is logged and the offer is lost; no event tells listeners.
            handleAnswer(offerCreatedEvent.offer());
        } catch (MediaException e) {
            getTwig().e(e);
        }
    }

    /**
     * Called lazily by create, join, handleAnswer and the own-conference push whenever conference
     * is null.
     */
    protected abstract DefaultConference createConference();

    //Callback for conference participants status updates
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ParticipantUpdatedEvent event) {
        DefaultConferenceUser user = findUserById(event.getUserId());
        // valueOf matches enum constant names exactly, including case, and throws
        // IllegalArgumentException for any other status string.
        ConferenceUserStatus newStatus = ConferenceUserStatus.valueOf(event.getStatus());

        if (user != null) {
            startTransactionConferenceUser();
            user.setStatus(event.getStatus());
            commitTransactionConferenceUser();
            // A LEFT user keeps its list entry here; only the Media peer is removed.
            // onStreamRemoved is what deletes the entry.
            if (newStatus == ConferenceUserStatus.LEFT) {
                if (media != null) {
                    getTwig().i("In conference user with id: " + event.getUserId() + " status updated to " + event.getStatus());
                    media.removePeer(event.getUserId());
                }
            }
        } else if (newStatus == ConferenceUserStatus.DECLINE || newStatus == ConferenceUserStatus.LEFT) {
            getTwig().i("Conference user with id: " + event.getUserId() + " declined the call");
            eventBus.post(new ConferenceUserCallDeclinedEvent(event.getConfId(), event.getUserId(), event.getStatus()));
        } else {
            getTwig().i("Not in conference user with id: " + event.getUserId() + " status updated to " + event.getStatus());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ParticipantAddedEvent event) {
        // Re-posts the pushed user as joined, without a stream. The local list is not changed;
        // users are added in handleAnswer.
        DefaultConferenceUser user = event.getUser();
        if (user != null) {
            twig.i("Conference user joined with id: " + user.getUserId());
            eventBus.post(new ConferenceUserJoinedEvent(user));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceDestroyedPushEvent conferenceDestroyedPushEvent) {
        // Teardown only. Unlike the ended push below, no event is re-posted to listeners.
        closeMedia();
        getTwig().i("Conference has ended");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceEndedEvent conferenceEndedEvent) {
        closeMedia();
        getTwig().i("Conference has ended");
        // Re-posts the inner event object, not the wrapper, after teardown.
        eventBus.post(conferenceEndedEvent.getEvent());
    }

    //Callback for conference participants events. Quality Updated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QualityUpdatedEvent qualityUpdatedEvent) {
        // Only users already in the local list are updated, and each match produces one
        // ConferenceUserQualityUpdatedEvent.
        for (DefaultConferenceUser conferenceUser : qualityUpdatedEvent.getEvent().getUser()) {
            DefaultConferenceUser user = findUserById(conferenceUser.getUserId());
            if (user != null) {
                twig.i("Quality updated for " + user.getUserId());
                startTransactionConferenceUser();
                user.setQuality(conferenceUser.getQuality());
                commitTransactionConferenceUser();
                eventBus.post(new ConferenceUserQualityUpdatedEvent(user));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecordingStatusUpdate recordingStatusUpdate) {
        RecordingStatusUpdateEvent event = recordingStatusUpdate.getEvent();
        DefaultConferenceUser user = findUserById(event.getUserId());

        // The conference state changes only when the reporting user is in the list, which also
        // means conference is non-null. Any status other than RECORDING counts as NOT_RECORDING.
        // The raw event is re-posted in every case.
        if (user != null) {
            RecordingStatus status = RecordingStatus.valueOf(event.getRecordingStatus());
            if (status == RecordingStatus.RECORDING) {
                isRecording = true;
                conference.setStartRecordTimestamp(new Date(event.getTimeStamp()));
                conference.setRecordingStatus(RecordingStatus.RECORDING);
                conference.setRecordingUser(event.getUserId());
                user.setIsRecordingOwner(true);
            } else {
                isRecording = false;
                conference.setStartRecordTimestamp(null);
                conference.setRecordingStatus(RecordingStatus.NOT_RECORDING);
                conference.setRecordingUser(null);
                user.setIsRecordingOwner(false);
            }
        }

        getTwig().i("Conference's recording status has changed to: " + recordingStatusUpdate.getEvent().getRecordingStatus());
        eventBus.post(event);
    }

    protected Twig getTwig() {
        return twig;
    }

    /**
     * The argument must be non-null. conferenceId is taken from it, so the two stay in step; the
     * alias is set separately through setConferenceAlias.
     */
    protected void setConference(DefaultConference conference) {
        this.conference = conference;
        conferenceId = conference.getConferenceId();
    }

    protected void setConferenceAlias(String alias) {
        conferenceAlias = alias;
    }

    public DefaultConference getConference() {
        return conference;
    }

    protected EventBus getEventBus() {
        return eventBus;
    }

    protected ConferenceListener getConferenceListener() {
        return listener;
    }

    protected Media getMedia() {
        return media;
    }

    @Override
    public List<ConferenceUser> getConferenceUsers() {
        // Requires a live conference, since conference is not null-checked. The cast is unchecked
        // and returns the model's own list.
        List<? extends ConferenceUser> users = conference.getConferenceUsers();
        return (List<ConferenceUser>) users;
    }

    @Override
    public boolean isLive() {
        // Depends on the model, not on inConference. Between join's request and its response this
        // can be false while inConference is already true.
        return conference != null;
    }

    @Override
    public boolean isListenerMode() {
        return listenerMode;
    }

    /**
     * This is scheduled by invite() when the timeout is not -1. It is cancelled in onStreamAdded
     * when a stream from any peer other than the local user arrives, and by closeMedia when the
     * conference ends. If neither happens within timeOutTimer milliseconds, the conference is left.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            getTwig().i("No conference user joined after " + timeOutTimer + "ms. Now Attempting to leave the conference");
            leave();
        }
    };

    /**
     * The three peer callbacks switch to the main thread before touching the conference list.
     * Screen share callbacks post their events directly from the thread that calls them.
     */
    private Media.MediaStreamListener mediaStreamListener = new Media.MediaStreamListener() {

        @Override
        public void onStreamAdded(final String peerId, final MediaStream stream) {
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Marks the peer ON_AIR, recomputes the owner flag and resets quality. Streams
                    // from peers not yet in the list, that is peers without a handled offer,
                    // produce no event.
                    DefaultConferenceUser user = updateConferenceParticipants(peerId, ConferenceUserStatus.ON_AIR);
                    if (user != null) {
                        getTwig().i("New conference user joined with id: " + user.getUserId());
                        // Only a stream from someone other than the local user cancels the pending
                        // leave timeout.
                        if (!peerId.equalsIgnoreCase(CalvofenPreferences.id())) {
                            if (timeOutTimer != -1) {
                                twig.i("Cancelling timeout timer");
                                handler.removeCallbacks(timeoutRunnable);
                            }
                        }
                        eventBus.post(new ConferenceUserJoinedEvent(user, stream));
                    }
                }
            });
        }

        @Override
        public void onStreamUpdated(final String peerId, final MediaStream stream) {
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DefaultConferenceUser user = findUserById(peerId);
                    if (user != null) {
                        getTwig().i("Conference user updated with id: " + user.getUserId());
                        eventBus.post(new ConferenceUserUpdatedEvent(user, stream));
                    }
                }
            });
        }

        @Override
        public void onStreamRemoved(final String peerId) {
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DefaultConferenceUser user = findUserById(peerId);
                    if (user != null) {
                        // The user is marked LEFT and removed from the list in one transaction,
                        // and the removed user object still goes out in ConferenceUserLeftEvent.
                        startTransactionConferenceUser();
                        user.setConferenceStatus(ConferenceUserStatus.LEFT);
                        if (conference.getConferenceUsers().contains(user)) {
                            conference.getConferenceUsers().remove(user);
                        }
                        getTwig().i("Conference user left with id: " + user.getUserId());
                        commitTransactionConferenceUser();
                        eventBus.post(new ConferenceUserLeftEvent(user));
                    }
                }
            });
        }

        @Override
        public void onScreenStreamAdded(String peerId, MediaStream stream) {
            getTwig().i("Screen share stream added: " + peerId);
            eventBus.post(new ScreenStreamAddedEvent(peerId, stream));
        }

        @Override
        public void onScreenStreamRemoved(String peerId) {
            getTwig().i("Screen share stream removed: " + peerId);
            eventBus.post(new ScreenStreamRemovedEvent(peerId));
        }
    };

    /**
     * Unlike findUserById, matching is case-sensitive and a null id is not validated. Returns null
     * when no conference is live.
     */
    public ConferenceUser getUser(final String userId) {
        if (conference != null && conference.getConferenceUsers() != null) {
            return Iterables.find(conference.getConferenceUsers(), new Predicate<ConferenceUser>() {
                @Override
                public boolean apply(ConferenceUser conferenceUser) {
                    return userId.equals(conferenceUser.getUserId());
                }
            }, null);
        }

        return null;
    }

    protected CalvofenSdkTemplate getCalvofenSDK() {
        return sdk;
    }

    /**
     * Every change to a DefaultConferenceUser in this class sits between these two calls. What a
     * transaction does is defined by the subclass.
     */
    protected abstract void startTransactionConferenceUser();
    protected abstract void commitTransactionConferenceUser();
}
