/*
 * Declares the conference operations that a concrete conference service must supply, from
 * creating, joining and leaving a conference to whispers, recording, audio routing, peer
 * positioning and video rendering. Every method is abstract and the class holds no fields, so
 * subclasses own all conference state and the order in which these calls must happen. The
 * constructor only forwards its arguments to the parent. Types from the media library, such as
 * SdpDescription, MediaStream, VideoRenderer callbacks and EglBase contexts, appear directly in
 * the signatures, so implementations are tied to that library.
 */
package calvofen.com.sdk.core.services;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.calvofen.android.media.Media;
import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.VideoRenderer;
import com.calvofen.android.media.peer.SdpDescription;
import com.calvofen.android.media.video.EglBase;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import calvofen.com.sdk.core.AbstractCalvofenService;
import calvofen.com.sdk.json.Event;
import calvofen.com.sdk.models.ConferenceType;
import calvofen.com.sdk.models.abs.Conference;

/**
 * Contract for conference handling. It extends the raw AbstractCalvofenService, so the service class
 * is an untyped Class rather than a type parameter.
 */
public abstract class ConferenceService extends AbstractCalvofenService {

    /**
     * Passes all four arguments to the parent unchanged; client, retrofit and service_klass may be
     * null, as the annotations allow.
     */
    protected ConferenceService(@NonNull Context context, @Nullable OkHttpClient client, @Nullable Retrofit retrofit, @Nullable Class service_klass) {
        super(context, client, retrofit, service_klass);
    }

    public abstract void demo();

    /**
     * leave, join, answer, register, unregister, the mute and route queries, the ownership checks
     * and currentSpeaker are protected, so only subclasses and code in this package can call them;
     * the remaining methods form the public surface.
     */
    protected abstract void leave();

    public abstract void pstn(String pstnNumber);


    public abstract void rate(String amazonS3Filename, int rate, String message);

    public abstract void replay(String conferenceId);

    public abstract void guest(String amazonS3Filename, String userName);

    protected abstract void join(String conferenceId);

    public abstract void resumeConference(String conferenceId, ConferenceType conferenceType);

    public abstract void sendMessage(String message);

    public abstract void sendEvent(Event event);

    public abstract void create(String conferenceAlias, List<String> invitedUserKeys, List<String> users, String conferenceOptions, boolean notifyUsers);

    /**
     * Pairs a conference id with a session description from the media library, so implementations
     * receive both in a single call.
     */
    protected abstract void answer(String conferenceId, SdpDescription description);

    public abstract void invite(List<String> invitedUserKeys, List<String> users);

    public abstract void switchCamera();

    public abstract void decline(String conferenceId);

    public abstract void later(String conferenceId);

    public abstract void recall(List<String> users);

    public abstract void startRecording();

    public abstract void stopRecording();

    public abstract void inviteWhisper(String invitationId);

    public abstract void leaveWhisper();

    public abstract void sendReminder(List<String> users);

    public abstract void acceptWhisper(String invitationId);

    public abstract void declineWhisper(String invitationId);

    public abstract boolean isLive();

    protected abstract void register();

    protected abstract void unregister();

    /**
     * Here muting returns nothing, while the matching method in SdkConferenceService returns a
     * boolean.
     */
    protected abstract void muteConference(boolean operate);

    protected abstract boolean isMuted();

    public abstract List<Media.AudioRoute> getAvailableRoutes();

    protected abstract Media.AudioRoute currentRoute();

    protected abstract boolean isRecordingOwner();

    protected abstract boolean isConferenceOwner();

    public abstract void setAudioRoute(Media.AudioRoute chosenRoute);

    /**
     * Among the per-user operations, only this one returns a boolean, which lets an implementation
     * report whether the position change was applied; muteUser returns void.
     */
    public abstract boolean changePeerPosition(String userId, double angle, double distance);

    public abstract String getCurrentConferenceId();

    public abstract Conference getConference();

    public abstract int getConferenceRoomSize();

    public abstract void muteUser(String userId, boolean operate);

    public abstract int getPeerVuMeter(String userId);

    public abstract void attachMediaStream(MediaStream mediaStream, VideoRenderer.Callbacks callback);

    /**
     * Takes the same stream and renderer callback pair as attachMediaStream.
     */
    public abstract void unAttachMediaStream(MediaStream mediaStream, VideoRenderer.Callbacks callback);

    public abstract EglBase.Context getEglContext();

    public abstract void toggleVideo();

    protected abstract String currentSpeaker();

}
