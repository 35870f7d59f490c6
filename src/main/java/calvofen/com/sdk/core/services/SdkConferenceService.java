/*
 * Interface for conference control, with volume constants, listener mode, joining and leaving,
 * muting, audio routing, recording, video, subscriptions and timeouts. Several operations that
 * return void in ConferenceService return a boolean here instead, such as muteConference,
 * muteUser, setAudioRoute, changePeerPosition and both media stream attach methods. The conference
 * id is exposed through both getCurrentConferenceId and getConferenceId.
 */
package calvofen.com.sdk.core.services;

import com.calvofen.android.media.Media;
import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.VideoRenderer;
import com.calvofen.android.media.video.EglBase;

import java.util.List;

import calvofen.com.sdk.models.abs.ConferenceUser;

/**
 * Silences warnings about unused members for the whole interface.
 */
@SuppressWarnings("unused")
public interface SdkConferenceService {

    //volume management
    int MUTE_FACTOR = 10000;
    /**
     * Like MUTE_FACTOR above, this field is implicitly public, static and final, so implementers
     * share one fixed value.
     */
    int UNMUTE_FACTOR = 1;

    void setListenerMode(boolean listener);

    void listenConference(String conferenceId);

    int getSdkPeerVuMeter(String userId);

    String getCurrentConferenceId();

    int getConferenceRoomSize();

    void conferenceHistory(String conferenceId);

    String currentSpeaker();

    ConferenceUser findUserById(String id);

    void sendBroadcastMessage(String message);

    void leave();

    void join(String conferenceId);

    void register();

    void unregister();

    /**
     * Takes no arguments and returns a boolean, unlike create in ConferenceService, which takes an
     * alias, user lists and options.
     */
    boolean create();

    void demo();

    //Managing User/Conference
    void logout();

    /**
     * This replay also takes a time offset, matching the offset field of SdkConferenceReplayBody.
     */
    void replay(String conferenceId, long timeOffset);

    boolean muteConference(boolean operate);

    boolean isMuted();

    boolean isUserMuted(String userId);

    void getConferenceStatus(String conferenceId);

    boolean muteUser(String userId, boolean operate);

    String getAliasId();

    void switchCamera();

    String getConferenceId();

    List<Media.AudioRoute> getAvailableRoutes();

    Media.AudioRoute currentRoute();

    boolean setAudioRoute(Media.AudioRoute chosenRoute);

    void toggleRecording();

    boolean changePeerPosition(String userId, double angle, double distance);

    List<ConferenceUser> getConferenceUsers();

    void toggleVideo();

    boolean isLive();

    boolean isListenerMode();

    void subscribe(String id);

    void unSubscribe();

    boolean attachMediaStream(MediaStream mediaStream, VideoRenderer.Callbacks callback);

    boolean unAttachMediaStream(MediaStream mediaStream, VideoRenderer.Callbacks callback);

    void decline(String conferenceid);

    void invite(List<String> invitedUserKeys, List<String> users);

    EglBase.Context getEglContext();

    /**
     * The setter is spelled setTimeOut and the getter getTimeout; implementations must use exactly
     * these spellings.
     */
    boolean setTimeOut(long timeOut);

    long getTimeout();

    void getInvitedUsers();
}
