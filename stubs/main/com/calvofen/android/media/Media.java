// Stand-in for the native media engine: plain Java, no native code, for builds and tests.
package com.calvofen.android.media;

import android.content.Context;

import com.calvofen.android.media.peer.SdpCandidate;
import com.calvofen.android.media.peer.SdpDescription;
import com.calvofen.android.media.peer.SdpMessage;
import com.calvofen.android.media.settings.AudioSettings;
import com.calvofen.android.media.video.VideoCapturerAndroid;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Imitates the media engine in plain Java, with no audio, video or network: each call only records
 * state in volatile fields and concurrent maps. createAnswerForPeer marks the peer answered and
 * returns the offer's SDP with a=setup:actpass changed to a=setup:active. The listener hears
 * onStreamAdded for each answered peer at most once until that peer is removed, and always from a
 * new daemon thread, whether the listener was set before or after the answer. removePeer and stop
 * both clear per-peer state, but only removePeer calls onStreamRemoved. switchCamera reports its
 * result to the handler on the calling thread.
 */
public class Media {

    public enum AudioRoute {
        ROUTE_PHONE,
        ROUTE_SPEAKER
    }

    public interface MediaStreamListener {
        void onStreamAdded(String peerId, MediaStream stream);

        void onStreamUpdated(String peerId, MediaStream stream);

        void onStreamRemoved(String peerId);

        void onScreenStreamAdded(String peerId, MediaStream stream);

        void onScreenStreamRemoved(String peerId);
    }

    private static volatile boolean registered;

    private final String userId;
    private final Context context;
    private final AudioSettings settings;

    private volatile boolean videoOn;
    private volatile String currentCamera;
    private volatile boolean muted;
    private volatile boolean frontCamera = true;
    private volatile AudioRoute outputRoute = AudioRoute.ROUTE_PHONE;
    private volatile MediaStreamListener listener;

    private final Map<String, Float> gains = new ConcurrentHashMap<>();
    private final Map<String, double[]> positions = new ConcurrentHashMap<>();
    private final Map<String, Integer> vuLevels = new ConcurrentHashMap<>();
    private final Map<MediaStream, VideoRenderer.Callbacks> attached = new ConcurrentHashMap<>();
    private final Set<String> answeredPeers = ConcurrentHashMap.newKeySet();
    // Peers whose stream was already reported with onStreamAdded.
    private final Set<String> reportedPeers = ConcurrentHashMap.newKeySet();

    public Media(String userId, Context context, boolean video, boolean microphone, AudioSettings settings)
            throws MediaException {
        if (userId == null) {
            throw new MediaException("userId is null");
        }
        if (context == null) {
            throw new MediaException("context is null");
        }
        this.userId = userId;
        this.context = context;
        this.settings = settings;
        this.videoOn = video;
        this.muted = !microphone;
    }

    public static void Register(Context context) {
        registered = true;
    }

    public static void UnRegister() {
        registered = false;
    }

    public void setMediaStreamListener(MediaStreamListener listener) {
        this.listener = listener;
        if (listener == null) {
            return;
        }
        startThread(() -> {
            for (String peerId : answeredPeers) {
                reportStreamAdded(peerId);
            }
        });
    }

    public void attachMediaStream(VideoRenderer.Callbacks renderer, MediaStream stream) {
        if (renderer != null && stream != null) {
            attached.put(stream, renderer);
        }
    }

    public void unattachMediaStream(VideoRenderer.Callbacks renderer, MediaStream stream) {
        if (renderer != null && stream != null) {
            attached.remove(stream, renderer);
        }
    }

    public void startVideo(String camera) {
        currentCamera = camera;
        videoOn = true;
    }

    public void stopVideo() {
        videoOn = false;
        currentCamera = null;
    }

    public SdpMessage createAnswerForPeer(String peerId, long ssrc, SdpDescription offer,
            List<SdpCandidate> candidates, boolean master) throws MediaException {
        if (offer == null) {
            throw new MediaException("offer is null");
        }
        if (!"offer".equals(offer.getType())) {
            throw new MediaException("not an offer: " + offer.getType());
        }
        answeredPeers.add(peerId);
        gains.putIfAbsent(peerId, 1f);
        vuLevels.putIfAbsent(peerId, 0);

        String offerSdp = offer.getSdp();
        String answerSdp = offerSdp == null ? null : offerSdp.replace("a=setup:actpass", "a=setup:active");
        if (listener != null) {
            // Reported from another thread, as when a real peer connects.
            startThread(() -> reportStreamAdded(peerId));
        }
        return new SdpMessage(new SdpDescription("answer", answerSdp), candidates);
    }

    public boolean isMuted() {
        return muted;
    }

    public void muteRecording() {
        muted = true;
    }

    public void unMuteRecording() {
        muted = false;
    }

    public int getPeerVuMeter(String peerId) {
        if (peerId == null) {
            return 0;
        }
        Integer level = vuLevels.get(peerId);
        return level != null ? level : 0;
    }

    /** For callers of the stand-in (tests): sets the level getPeerVuMeter returns. */
    public void setPeerVuMeter(String peerId, int level) {
        vuLevels.put(peerId, level);
    }

    /** For callers of the stand-in (tests): the gain last set for the peer, 1 by default. */
    public float getPeerGain(String peerId) {
        Float gain = gains.get(peerId);
        return gain != null ? gain : 1f;
    }

    public void changePeerGain(String peerId, float gain) {
        gains.put(peerId, gain);
    }

    public void changePeerPosition(String peerId, double angle, double distance) {
        positions.put(peerId, new double[] {angle, distance});
    }

    public void switchCamera(VideoCapturerAndroid.CameraSwitchHandler handler) {
        frontCamera = !frontCamera;
        if (handler != null) {
            handler.onCameraSwitchDone(frontCamera);
        }
    }

    public List<AudioRoute> availableRoutes() {
        List<AudioRoute> routes = new ArrayList<>();
        routes.add(AudioRoute.ROUTE_PHONE);
        routes.add(AudioRoute.ROUTE_SPEAKER);
        return routes;
    }

    public AudioRoute outputRoute() {
        return outputRoute;
    }

    public void setOutputRoute(AudioRoute route) {
        outputRoute = route;
    }

    public void removePeer(String peerId) {
        if (peerId == null) {
            return;
        }
        boolean wasAnswered = answeredPeers.remove(peerId);
        reportedPeers.remove(peerId);
        gains.remove(peerId);
        positions.remove(peerId);
        vuLevels.remove(peerId);
        attached.keySet().removeIf(stream -> peerId.equals(stream.getPeerId()));
        MediaStreamListener current = listener;
        if (wasAnswered && current != null) {
            current.onStreamRemoved(peerId);
        }
    }

    public void stop() {
        listener = null;
        answeredPeers.clear();
        reportedPeers.clear();
        gains.clear();
        positions.clear();
        vuLevels.clear();
        attached.clear();
        stopVideo();
    }

    // Reports the stream of an answered peer to the current listener, once per peer.
    private void reportStreamAdded(String peerId) {
        MediaStreamListener current = listener;
        if (current != null && answeredPeers.contains(peerId) && reportedPeers.add(peerId)) {
            current.onStreamAdded(peerId, new MediaStream(peerId));
        }
    }

    private static void startThread(Runnable task) {
        Thread thread = new Thread(task, "media-stand-in");
        thread.setDaemon(true);
        thread.start();
    }
}
