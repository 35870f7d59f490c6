// Stand-in for the Calvofen SDK's server (REST and websocket), used by the tests and the example.
// Written from what the SDK sends and expects (its Retrofit services, CalvofenHttp, WebSocketProxy);
// it keeps real state (tokens, sessions, users, accounts, conferences) and has no canned answers.
package calvofen.com.sdk.server;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import calvofen.com.sdk.json.BroadcastEvent;
import calvofen.com.sdk.json.ConferenceUserAdded;
import calvofen.com.sdk.json.Event;
import calvofen.com.sdk.json.InvitationReceivedEvent;
import calvofen.com.sdk.json.OfferCreated;
import calvofen.com.sdk.json.OwnConferenceCreated;
import calvofen.com.sdk.json.ParticipantUpdated;
import calvofen.com.sdk.json.RecordingStatusUpdateEvent;
import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.models.ConferenceType;
import calvofen.com.sdk.models.ConferenceUserStatus;
import calvofen.com.sdk.models.HistoryConference;
import calvofen.com.sdk.models.OfferCandidate;
import calvofen.com.sdk.models.OfferDescription;
import calvofen.com.sdk.models.SdkParticipant;
import calvofen.com.sdk.models.impl.DefaultConference;
import calvofen.com.sdk.models.impl.DefaultConferenceUser;

/**
 * Serves the SDK's REST calls and its websocket on MockWebServer, keeping tokens, sessions, users,
 * accounts and conferences in memory maps guarded by this object's lock. A request to oauth2/token
 * needs the Basic app credentials. Every other request needs a Bearer access token, and every
 * request except session/identify also needs the session cookie that identify set. The websocket
 * upgrade needs the userToken from identify in the Calvofen-Token header. Conference calls change
 * a Conf and queue pushes on one daemon thread; each push is sent PUSH_DELAY_MS later to the
 * user's socket of that moment, so a push to a user with no open socket is dropped.
 */
public class CalvofenServerStandIn {
    /** Pushes caused by a request go out this much later, so its REST answer normally arrives first. */
    private static final long PUSH_DELAY_MS = 100;
    private static final String ON_AIR = ConferenceUserStatus.ON_AIR.name();
    private static final String CONNECTING = ConferenceUserStatus.CONNECTING.name();
    private static final String STANDARD = ConferenceType.STANDARD.value();

    private final ObjectMapper mapper = new ObjectMapper()
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);
    private final String basicAuthorization;
    private final Random random = new Random();
    private final Set<String> accessTokens = new HashSet<>();
    private final Map<String, String> userByExternalId = new HashMap<>();
    private final Map<String, UserInfo> userInfos = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();         // session cookie -> session
    private final Map<String, String> userByToken = new HashMap<>();       // user token -> user id
    private final Map<Session, String> accountBySession = new HashMap<>(); // bound by login
    private final Map<String, WebSocket> sockets = new HashMap<>();        // user id -> open socket
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> socialAccounts = new HashMap<>();    // provider:token -> account id
    private final Map<String, Conf> conferences = new HashMap<>();
    private final ScheduledExecutorService pusher = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "calvofen-stand-in-push");
        thread.setDaemon(true);
        return thread;
    });
    private int userCounter, accountCounter;
    private MockWebServer server;

    private record Session(String userId, String userToken) {
    }

    private static final class Account {
        final String id;
        String email, password, name, presence = "offline";
        final List<String> emails = new ArrayList<>();

        Account(String id, String email, String password, String name) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.name = name;
            if (email != null) emails.add(email);
        }
    }

    private static final class Conf {
        final String id = UUID.randomUUID().toString(), alias, ownerId, type = STANDARD;
        final long created = System.currentTimeMillis();
        final Map<String, DefaultConferenceUser> users = new LinkedHashMap<>();
        final Map<String, Boolean> listeners = new HashMap<>();
        final Map<String, Integer> answers = new HashMap<>(); // "answerer->offered user" -> answers sent
        final Set<String> subscribers = new HashSet<>();
        final List<HistoryConference> history = new ArrayList<>();
        boolean recording;

        Conf(String alias, String ownerId) {
            this.alias = alias;
            this.ownerId = ownerId;
        }

        void log(String userId, String what) {
            history.add(new HistoryConference(userId, what, System.currentTimeMillis()));
        }
    }

    public CalvofenServerStandIn(String appId, String password) {
        basicAuthorization = "Basic " + Base64.getEncoder()
                .encodeToString((appId + ":" + password).getBytes(StandardCharsets.UTF_8));
    }

    public void start(int port) {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        try {
            server.start(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void shutdown() {
        synchronized (this) {
            for (WebSocket socket : sockets.values()) socket.close(1001, "server shutting down");
            sockets.clear();
        }
        pusher.shutdownNow();
        try {
            if (server != null) server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void send(String userId, Event event) {
        sendText(userId, json(event));
    }

    public synchronized void sendText(String userId, String text) {
        WebSocket socket = sockets.get(userId);
        if (socket != null) socket.send(text);
    }

    public synchronized void dropSocket(String userId) {
        WebSocket socket = sockets.remove(userId);
        if (socket != null) socket.close(1001, "going away");
    }

    public synchronized String userIdOf(String externalId) {
        return userByExternalId.get(externalId);
    }

    public synchronized boolean isListener(String conferenceId, String userId) {
        Conf conf = conferences.get(conferenceId);
        return conf != null && Boolean.TRUE.equals(conf.listeners.get(userId));
    }

    /** How many answers answererId sent to userId's offers in that conference. */
    public synchronized int answerCount(String conferenceId, String answererId, String userId) {
        Conf conf = conferences.get(conferenceId);
        return conf == null ? 0 : conf.answers.getOrDefault(answererId + "->" + userId, 0);
    }

    // ------------------------------------------------------------------ dispatch, auth, sessions

    private synchronized MockResponse handle(RecordedRequest request) {
        try {
            if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                return upgrade(request.getHeader("Calvofen-Token"));
            }
            // The query is cut and outer slashes trimmed, so "/conferences/abc/join?x=1" becomes
            // "conferences/abc/join" and splits into four parts.
            String path = String.valueOf(request.getPath()).replaceAll("\\?.*", "").replaceAll("^/+|/+$", "");
            String method = request.getMethod();
            List<String> authorization = request.getHeaders().values("Authorization");
            if (method.equals("POST") && path.equals("oauth2/token")) {
                // 400, not 401: a 401 here would send the client's authenticator into a loop.
                if (!authorization.contains(basicAuthorization)) return status(400);
                String token = fresh();
                accessTokens.add(token);
                return answer(map("access_token", token));
            }
            if (!hasBearer(authorization)) return status(401);
            String text = request.getBody().readUtf8();
            JsonNode body = text.trim().isEmpty() ? mapper.createObjectNode() : mapper.readTree(text);
            if (method.equals("POST") && path.equals("session/identify")) return identify(body);
            Session session = sessions.get(sessionCookie(request));
            if (session == null) return status(403);
            String[] parts = path.split("/");
            if (method.equals("POST") && path.equals("session/logout")) {
                sessions.values().remove(session);
                accountBySession.remove(session);
                userByToken.remove(session.userToken());
                return ok();
            }
            if (parts[0].equals("conferences") && parts.length >= 2) {
                return conferences(method, parts, session.userId(), body);
            }
            if (parts[0].equals("users") || path.equals("mobile/loginValidated")) {
                return accounts(method, path, parts, session, body);
            }
            return status(404);
        } catch (IOException e) { // a body that is not JSON
            return status(400);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return status(500);
        }
    }

    private boolean hasBearer(List<String> authorization) {
        return authorization.stream().map(value -> value.trim().split("\\s+", 2)).anyMatch(scheme ->
                scheme.length == 2 && scheme[0].equalsIgnoreCase("bearer") && accessTokens.contains(scheme[1].trim()));
    }

    private static String sessionCookie(RecordedRequest request) {
        for (String header : request.getHeaders().values("Cookie")) {
            for (String cookie : header.split(";")) {
                if (cookie.trim().startsWith("session=")) return cookie.trim().substring("session=".length());
            }
        }
        return null;
    }

    private MockResponse upgrade(String token) {
        // Quotes around the token are stripped before the lookup, so a header value of "\"abc\""
        // finds the user token abc.
        String userId = token == null ? null : userByToken.get(token.replace("\"", "").trim());
        if (userId == null) return status(401);
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                synchronized (CalvofenServerStandIn.this) {
                    sockets.put(userId, webSocket); // replaces an older socket of that user
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                forget(userId, webSocket);
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                forget(userId, webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                forget(userId, webSocket);
            }
        });
    }

    private synchronized void forget(String userId, WebSocket webSocket) {
        sockets.remove(userId, webSocket);
    }

    private MockResponse identify(JsonNode body) {
        String externalId = text(body, "externalId");
        String userId = externalId == null ? null : userByExternalId.get(externalId);
        if (userId == null) userId = newUser(externalId);
        userInfos.put(userId, new UserInfo(text(body, "name"), externalId, text(body, "avatarUrl")));
        String userToken = fresh(), cookie = fresh();
        sessions.put(cookie, new Session(userId, userToken));
        userByToken.put(userToken, userId);
        return answer(map("id", userId, "userToken", userToken))
                .addHeader("Set-Cookie", "session=" + cookie + "; Path=/; Max-Age=86400");
    }

    private String newUser(String externalId) {
        String userId = "user-" + (++userCounter);
        if (externalId != null) userByExternalId.put(externalId, userId);
        userInfos.put(userId, new UserInfo(null, externalId, null));
        return userId;
    }

    // ------------------------------------------------------------------ conferences

    private MockResponse conferences(String method, String[] parts, String caller, JsonNode body) {
        if (parts.length == 2 && method.equals("POST") && parts[1].equals("create")) {
            Conf conf = newConference(caller);
            OwnConferenceCreated created = new OwnConferenceCreated();
            created.setConferenceInfos(map("conferenceId", conf.id, "conferenceAlias", conf.alias, "ownerId", caller));
            push(caller, created);
            return answer(map("conferenceId", conf.id, "conferenceAlias", conf.alias));
        }
        if (parts.length == 2 && method.equals("POST") && parts[1].equals("demo")) {
            Conf conf = newConference(caller);
            String[][] demo = {{"11111", "Julie"}, {"22222", "Sophie"}, {"33333", "Mike"}};
            for (String[] d : demo) {
                String userId = "demo-" + d[0];
                userInfos.put(userId, new UserInfo(d[1], userId, "https://avatars.example/" + userId + ".png"));
                conf.users.put(userId, user(userId, "ANDROID", ON_AIR));
                conf.log(userId, "JOINED");
            }
            return answer(map("conferenceId", conf.id, "conferenceAlias", conf.alias));
        }
        Conf conf = conferences.get(parts[1]);
        if (conf == null) return status(404);
        if (parts.length == 5 && parts[2].equals("users") && method.equals("POST")) {
            String userId = parts[3];
            if (!conf.users.containsKey(userId)) return status(404);
            switch (parts[4]) {
                case "answer":
                    if (!"answer".equals(text(body, "type"))) return status(400);
                    // The key is "caller->offered user", which answerCount reads back; the
                    // answer's SDP itself is not checked.
                    conf.answers.merge(caller + "->" + userId, 1, Integer::sum);
                    return ok();
                case "startVideo": // StartVideoResponse
                case "stopVideo":  // StopVideoResponse
                    return answer(map("userId", userId, "description", offer(userId), "candidates", candidates()));
                default:
                    return status(404);
            }
        }
        String action = String.join("/", Arrays.copyOfRange(parts, 2, parts.length));
        switch (method + " " + action) {
            case "POST join":
                return join(conf, caller, body);
            case "POST leave":
                return quit(conf, caller, ConferenceUserStatus.LEFT.name(), "LEFT");
            case "POST decline":
                return quit(conf, caller, ConferenceUserStatus.DECLINE.name(), "DECLINED");
            case "POST invite":
                return invite(conf, caller, body);
            case "POST replay": // ReplayConferenceEvent
                return answer(map("conferenceId", conf.id));
            case "POST recording/start":
            case "POST recording/stop":
                conf.recording = action.endsWith("start");
                conf.log(caller, conf.recording ? "RECORDING_STARTED" : "RECORDING_STOPPED");
                RecordingStatusUpdateEvent update = new RecordingStatusUpdateEvent();
                update.setUserId(caller);
                update.setRecordingStatus(conf.recording ? "RECORDING" : "NOT_RECORDING");
                update.setTimeStamp(System.currentTimeMillis());
                Set<String> everyone = new LinkedHashSet<>(conf.users.keySet());
                everyone.add(caller);
                for (String userId : everyone) push(userId, update);
                return ok();
            case "GET status": // GetConferenceStatusEvent
                return answer(map("conferenceId", conf.id, "conferenceUsers", new ArrayList<>(conf.users.values())));
            case "GET history":
                return answer(conf.history);
            case "POST subscribe": // SubscribeConference
                conf.subscribers.add(caller);
                List<SdkParticipant> participants = new ArrayList<>();
                boolean live = false;
                for (DefaultConferenceUser user : conf.users.values()) {
                    participants.add(new SdkParticipant(user.getUserId(), user.getStatus()));
                    live |= ON_AIR.equals(user.getStatus());
                }
                return answer(map("conferenceId", conf.id, "conferenceAlias", conf.alias, "participants", participants,
                        "isLive", live, "userId", caller, "type", conf.type,
                        "startTimestamp", conf.created, "conferenceTimestamp", System.currentTimeMillis()));
            case "POST unsubscribe":
                return conf.subscribers.remove(caller) ? ok() : status(404);
            case "POST broadcast":
                conf.log(caller, "BROADCAST");
                for (String userId : conf.users.keySet()) {
                    if (!userId.equals(caller)) push(userId, new BroadcastEvent(text(body, "message")));
                }
                return ok();
            default:
                return status(404);
        }
    }

    private Conf newConference(String owner) {
        Conf conf = new Conf("conf-" + Integer.toHexString(random.nextInt()), owner);
        conferences.put(conf.id, conf);
        conf.log(owner, "CREATED");
        return conf;
    }

    private DefaultConferenceUser user(String userId, String deviceType, String status) {
        DefaultConferenceUser user = new DefaultConferenceUser(userId, deviceType, userInfos.getOrDefault(userId, new UserInfo()));
        user.setStatus(status);
        return user;
    }

    private MockResponse join(Conf conf, String caller, JsonNode body) {
        DefaultConferenceUser joiner = conf.users.get(caller);
        if (joiner == null) {
            String deviceType = text(body, "deviceType");
            joiner = user(caller, deviceType != null ? deviceType : "ANDROID", ON_AIR);
            conf.users.put(caller, joiner);
        }
        joiner.setStatus(ON_AIR);
        conf.listeners.put(caller, body.path("listener").asBoolean(false));
        conf.log(caller, "JOINED");
        // The joiner first gets its own master offer; then each other user already ON_AIR and the
        // joiner get non-master offers for each other, and that user also gets
        // ConferenceUserAdded.
        push(caller, offerCreated(caller, true));
        for (DefaultConferenceUser other : conf.users.values()) {
            if (other.getUserId().equals(caller) || !ON_AIR.equals(other.getStatus())) continue;
            push(caller, offerCreated(other.getUserId(), false));
            push(other.getUserId(), offerCreated(caller, false));
            ConferenceUserAdded added = new ConferenceUserAdded();
            added.setUser(joiner);
            push(other.getUserId(), added);
        }
        return answer(map("conferenceId", conf.id, "conferenceAlias", conf.alias)); // ResumeConference
    }

    private MockResponse quit(Conf conf, String caller, String status, String what) {
        DefaultConferenceUser user = conf.users.get(caller);
        if (user != null) user.setStatus(status);
        conf.log(caller, what);
        ParticipantUpdated updated = new ParticipantUpdated();
        updated.setUserId(caller);
        updated.setStatus(status);
        updated.setConfId(conf.id);
        for (String userId : conf.users.keySet()) {
            if (!userId.equals(caller)) push(userId, updated);
        }
        return ok();
    }

    private MockResponse invite(Conf conf, String caller, JsonNode body) {
        Set<String> invited = new LinkedHashSet<>();
        for (JsonNode id : body.path("ids")) invited.add(id.asText());
        for (JsonNode externalId : body.path("externalIds")) {
            String userId = userByExternalId.get(externalId.asText());
            invited.add(userId != null ? userId : newUser(externalId.asText()));
        }
        for (String userId : invited) {
            DefaultConferenceUser user = conf.users.get(userId);
            if (user == null) {
                conf.users.put(userId, user(userId, "ANDROID", CONNECTING));
            } else if (!ON_AIR.equals(user.getStatus())) { // someone already on air stays on air
                user.setStatus(CONNECTING);
            }
            conf.log(userId, "INVITED");
        }
        DefaultConference conference = new DefaultConference();
        conference.setConferenceId(conf.id);
        conference.setConferenceAlias(conf.alias);
        conference.setConferenceType(conf.type);
        conference.getConferenceUsers().addAll(conf.users.values());
        InvitationReceivedEvent invitation = new InvitationReceivedEvent();
        invitation.setUserId(caller);
        invitation.setConference(conference);
        for (String userId : invited) push(userId, invitation);
        return ok();
    }

    private OfferCreated offerCreated(String userId, boolean master) {
        UserInfo info = userInfos.getOrDefault(userId, new UserInfo());
        OfferCreated offer = new OfferCreated();
        offer.setUserId(userId);
        offer.setExternalId(info.getExternalId());
        offer.setName(info.getName());
        offer.setAvatarUrl(info.getAvatarUrl());
        offer.setDevice("ANDROID");
        offer.setMaster(master);
        offer.setDescription(offer(userId));
        offer.setCandidates(candidates());
        return offer;
    }

    private OfferDescription offer(String userId) {
        // Masking with 0x7fffffffL keeps 31 bits, so the ssrc lies from 1 to 2147483648 and is
        // always written as plain digits, which SdpDescription.getSsrc can read back.
        long ssrc = 1 + (random.nextInt() & 0x7fffffffL);
        return new OfferDescription("offer", "v=0\r\no=- " + ssrc + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "a=group:BUNDLE audio\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\n"
                + "a=mid:audio\r\na=setup:actpass\r\na=sendrecv\r\na=rtpmap:111 opus/48000/2\r\n"
                + "a=ssrc:" + ssrc + " cname:" + userId + "\r\n");
    }

    private List<OfferCandidate> candidates() {
        return Collections.singletonList(new OfferCandidate("audio", "0",
                "candidate:1 1 udp 2122260223 127.0.0.1 " + (40000 + random.nextInt(20000)) + " typ host generation 0"));
    }

    // ------------------------------------------------------------------ accounts

    private MockResponse accounts(String method, String path, String[] parts, Session session, JsonNode body) {
        String call = method + " " + path, email = text(body, "email");
        Account account = accounts.get(accountBySession.get(session));
        switch (call) {
            case "POST users/create":
                if (email == null) return status(400);
                if (accountByEmail(email) != null) return status(409);
                account = new Account("account-" + (++accountCounter), email, text(body, "password"), text(body, "name"));
                accounts.put(account.id, account);
                return ok();
            case "POST users/login":
                account = accountByEmail(email);
                if (account == null) return status(404);
                if (account.password == null || !account.password.equals(text(body, "password"))) return status(403);
                accountBySession.put(session, account.id);
                return answer(map("userId", account.id, "name", account.name, "email", account.email));
            case "POST mobile/loginValidated":
                String provider = text(body, "provider"), key = provider + ":" + text(body, "token");
                account = accounts.get(socialAccounts.get(key));
                if (account == null) {
                    account = new Account("account-" + (++accountCounter), null, null, provider + " user");
                    accounts.put(account.id, account);
                    socialAccounts.put(key, account.id);
                }
                accountBySession.put(session, account.id);
                return answer(map("userId", account.id, "name", account.name, "email", account.email));
            case "POST users/logout":
                accountBySession.remove(session);
                return ok();
            case "GET users/me/getUploadToken":
                return answer(map("uploadToken", fresh()));
            case "POST users/resetPassword":
            case "POST users/resendActivation":
            case "POST users/resendValidation":
                return accountByEmail(email) == null ? status(404) : ok();
            default:
                break;
        }
        if (path.equals("users/me") || path.startsWith("users/me/")) {
            return account == null ? status(403) : me(call, account, body, email);
        }
        if (parts.length == 2 && method.equals("GET") && accounts.containsKey(parts[1])) {
            return answer(map("userId", parts[1], "name", accounts.get(parts[1]).name)); // GetUserProfileSuccessEvent
        }
        return status(404);
    }

    private MockResponse me(String call, Account account, JsonNode body, String email) {
        switch (call) {
            case "PUT users/me":
                account.name = text(body, "name");
                return ok();
            case "PUT users/me/updatePresence":
                account.presence = text(body, "presence");
                return ok();
            case "GET users/me": // OwnProfileSuccessEvent
                return answer(map("userId", account.id, "name", account.name, "email", account.email,
                        "emails", new ArrayList<>(account.emails), "presence", account.presence));
            case "PUT users/me/addEmail":
                if (email == null) return status(400);
                if (accountByEmail(email) != null) return status(409);
                account.emails.add(email);
                return ok();
            case "PUT users/me/removeEmail":
                if (!account.emails.contains(email)) return status(404);
                if (email.equals(account.email)) return status(400);
                account.emails.remove(email);
                return ok();
            case "PUT users/me/setDefaultEmail":
                if (!account.emails.contains(email)) return status(404);
                account.email = email;
                return ok();
            case "PUT users/me/updatePassword":
                if (account.password == null || !account.password.equals(text(body, "oldPassword"))) return status(403);
                account.password = text(body, "newPassword");
                return ok();
            default:
                return status(404);
        }
    }

    private Account accountByEmail(String email) {
        for (Account account : accounts.values()) {
            if (email != null && account.emails.contains(email)) return account;
        }
        return null;
    }

    // ------------------------------------------------------------------ helpers

    /** Serialises now, from the state as it is, and sends a little later on the user's socket of that time. */
    private void push(String userId, Event event) {
        String text = json(event);
        // After shutdown the event is silently not scheduled, so pushes from requests that race
        // with shutdown are lost.
        if (!pusher.isShutdown()) pusher.schedule(() -> sendText(userId, text), PUSH_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    private static String text(JsonNode node, String field) {
        JsonNode value = node == null ? null : node.get(field);
        return value == null || value.isNull() ? null : value.asText();
    }

    /** A JSON object (or OwnConferenceCreated's infos) from alternating keys and values. */
    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... keysAndValues) {
        Map<String, V> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], (V) keysAndValues[i + 1]);
        return map;
    }

    private static String fresh() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private String json(Object value) {
        try {
            return mapper.writeValueAsString(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private MockResponse answer(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(json(body));
    }

    private static MockResponse ok() {
        return status(200);
    }

    private static MockResponse status(int code) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody("{}");
    }
}
