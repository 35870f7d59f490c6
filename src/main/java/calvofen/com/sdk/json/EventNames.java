/*
 * Holds the string names that identify events and requests. Every value is a compile-time
 * constant, which is what lets Event use these names inside its JsonSubTypes annotation. Only some
 * of them appear in that table, for example LOGIN, JOIN_CONFERENCE, START_VIDEO and ERROR_EVENT do
 * not, so changing one of the mapped values changes which JSON "type" string selects a subclass.
 */
package calvofen.com.sdk.json;

public class EventNames {


    // ALL Event names
    public static final String OFFER_CREATED = "OfferCreated";
    /**
     * Values must match the incoming strings exactly; some end in "Event" and others do not, so
     * the suffix cannot be inferred from the constant name.
     */
    public static final String PARTICIPANT_UPDATED = "ParticipantUpdated";
    public static final String JOIN_CONFERENCE = "JoinConference";
    public static final String DEVICE_TYPE = "DeviceType";
    public static final String GRAND_TYPE = "GrandType";
    /**
     * The value carries an "Event" suffix, unlike the similar OWN_PROFILE further down.
     */
    public static final String OWN_CONFERENCE_CREATED = "OwnConferenceCreatedEvent";
    public static final String QUALITY_UPDATED = "QualityUpdated";
    /**
     * The constant name says destroyed, but the value ends in "Push" and names the
     * ConferenceDestroyedPush class directly.
     */
    public static final String CONFERENCE_DESTROYED = "ConferenceDestroyedPush";
    public static final String BROADCAST_EVENT = "BroadcastEvent";
    public static final String CONFERENCE_MESSAGE_RECEIVED = "ConferenceMessageReceived";
    public static final String OWN_PROFILE_UPDATED = "OwnProfileUpdatedEvent";
    /**
     * The value is "ConferenceStatusUpdated", not "ConferenceUpdated"; the matching Event entry
     * relies on this exact spelling.
     */
    public static final String CONFERENCE_UPDATED = "ConferenceStatusUpdated";

    public static final String LOGIN = "Login";
    public static final String SOCIAL_LOGIN = "SocialLogin";
    public static final String RESET_PASSWORD = "ResetPassword";
    public static final String SIGN_UP= "SignUp";
    public static final String EMAIL = "Email";
    public static final String UPDATE_PASSWORD = "UpdatePassword";
    public static final String UPDATE_PROFILE = "UpdateProfile";
    public static final String UPDATE_PRESENCE = "UpdatePresence";
    /**
     * Differs from OWN_PROFILE_UPDATED only by the missing "Event" suffix; only
     * OWN_PROFILE_UPDATED appears in Event's subtype table.
     */
    public static final String OWN_PROFILE = "OwnProfileUpdated";
    public static final String USER_LOG_OUT = "UserLogoutEvent";
    public static final String UNIQUE_URL = "UniqueUrl";
    /**
     * The value uses the plural "Invitations", although the constant name and its mapped class use
     * the singular.
     */
    public static final String OWN_EXTERNAL_INVITATION = "OwnExternalInvitationsSentEvent";
    public static final String CONTACT_PROFILE_UPDATED = "ProfileUpdatedEvent";
    public static final String OWN_CONTACT_REMOVED = "OwnContactRemovedEvent";
    public static final String GET_CONTACT= "GetContactEvent";
    /**
     * The value is the plural "ContactsAddedEvent", while the mapped class is ContactAdded.
     */
    public static final String CONTACT_ADDED = "ContactsAddedEvent";


    public static final String MEETING_ADDED_OR_UPDATED = "MeetingAddedOrUpdatedEvent";
    public static final String MEETING_DELETED = "MeetingDeletedEvent";
    public static final String MEETING_EVENT_ADDED_OR_UPDATED = "MeetingEventAddedOrUpdatedEvent";
    /**
     * The value adds "Counter" to the name, as "BadgeCounterUpdatedEvent".
     */
    public static final String BADGE_UPDATE_EVENT = "BadgeCounterUpdatedEvent";
    public static final String MEET_ACTIVITY_DELETED = "MeetActivityDeletedEvent";
    public static final String MEET_ACTIVITY_ADDED = "MeetActivityAddedEvent";
    public static final String MEET_ACTIVITY_UPDATED = "MeetActivityUpdatedEvent";
    public static final String MEET_READ_TIMESTAMP_UPDATED = "MeetingReadTimestampUpdatedEvent";
    public static final String INVITATION_RECEIVED = "InvitationReceivedEvent";


    public static final String TYPING_DETECTION = "TypingDetection";
    public static final String ERROR_EVENT = "ErrorEvent";
    public static final String STATE_GENERATOR = "StateGeneratorEvent";



    public static final String FILE_DELETED = "FileDeletedEvent";
    /**
     * The value is "FileSharedEvent", not a name built from "added", so a FileAddedEvent is
     * selected by that string.
     */
    public static final String FILE_ADDED = "FileSharedEvent";
    public static final String FILE_CONVERTED = "FileConvertedEvent";
    /**
     * The value writes "Emosphere" with a lowercase "s", unlike the constant name and the
     * PlayEmoSphere class.
     */
    public static final String PLAY_EMO_SPHERE = "PlayEmosphere";


    public static final String RECORDING_STATUS_UPDATE = "RecordingStatusUpdated";

    public static final String WHISPER_INVITATION_RECEIVED = "WhisperInvitationReceivedEvent";
    /**
     * The value drops "Invitation", as "WhisperDeclinedEvent"; WHISPER_INVITATION_ACCEPTED below
     * follows the same pattern.
     */
    public static final String WHISPER_INVITATION_DECLINED = "WhisperDeclinedEvent";
    public static final String WHISPER_INVITATION_ACCEPTED = "WhisperAcceptedEvent";
    public static final String WHISPER_LEFT = "WhisperLeftEvent";

    public static final String OWN_USER_INVITED = "OwnUserInvitedEvent";
    public static final String PARTICIPANT_ADDED = "ParticipantAdded";
    public static final String PARTICIPANT_SWITCH = "ParticipantSwitched";
    /**
     * Paired with PARTICIPANT_SWITCH above; both values use "Switched", while the constant names
     * use "SWITCH".
     */
    public static final String OWN_USER_SWITCH = "OwnParticipantSwitched";
    public static final String CONFERENCE_ENDED = "ConferenceEndedEvent";
    public static final String PEER_CONNECTION_UPDATED = "PeerConnectionStatusUpdatedEvent";
    public static final String RENEGOCIATION_ENDED = "RenegociationEnded";

    public static final String FILE_PRESENTATION_START = "FilePresentationStart";
    public static final String FILE_PRESENTATION_CHANGE = "FilePresentationChange";
    public static final String FILE_PRESENTATION_STOP = "FilePresentationStop";

    public static final String USER_INVITED = "UserInvited";
    public static final String STOP_VIDEO = "StopVideoResponse";
    public static final String START_VIDEO = "StartVideoResponse";


    public static final String SDK_CONFERENCE_CREATED = "SdkConferenceCreated";
    public static final String SDK_CONFERENCE_ENDED = "SdkConferenceEnded";
}
