/*
 * Root of every event parsed from JSON by Jackson. The incoming object's "type" property selects
 * the concrete subclass from the JsonSubTypes table, whose names all come from EventNames
 * constants. To add an event, a maintainer must add a constant in EventNames and a matching Type
 * entry here; a subclass left out of this table cannot be selected by name. getType is marked
 * ignored so that it does not turn into a second "type" property when an event is serialized.
 */
package calvofen.com.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import calvofen.com.sdk.events.success.ConferenceUpdated;
import calvofen.com.sdk.events.success.RenegociationEndedEvent;

/**
 * Id.NAME with As.PROPERTY means the type id is a sibling field named "type" in the same JSON
 * object; for example, an object with "type":"OfferCreated" becomes an OfferCreated, because
 * OFFER_CREATED equals "OfferCreated".
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({
        // Each name must be unique and must match the incoming string exactly, including case.
        // Most subclasses live in this package, but ConferenceUpdated and RenegociationEndedEvent
        // come from the events.success package through the imports above. Mapped names do not
        // always echo the class name; for example, ConferenceUpdated is matched by
        // "ConferenceStatusUpdated".
        @JsonSubTypes.Type(value = OfferCreated.class, name = EventNames.OFFER_CREATED),
        @JsonSubTypes.Type(value = QualityUpdated.class, name = EventNames.QUALITY_UPDATED),
        @JsonSubTypes.Type(value = ConferenceMessageReceived.class, name = EventNames.CONFERENCE_MESSAGE_RECEIVED),
        @JsonSubTypes.Type(value = BroadcastEvent.class, name = EventNames.BROADCAST_EVENT),
        @JsonSubTypes.Type(value = ConferenceDestroyedPush.class, name = EventNames.CONFERENCE_DESTROYED),
        @JsonSubTypes.Type(value = ParticipantUpdated.class, name = EventNames.PARTICIPANT_UPDATED),
        @JsonSubTypes.Type(value = OwnConferenceCreated.class, name = EventNames.OWN_CONFERENCE_CREATED),
        @JsonSubTypes.Type(value = OwnProfileUpdated.class, name = EventNames.OWN_PROFILE_UPDATED),
        @JsonSubTypes.Type(value = UserLogoutEvent.class, name = EventNames.USER_LOG_OUT),
        @JsonSubTypes.Type(value = OwnExternalInvitationSentEvent.class, name = EventNames.OWN_EXTERNAL_INVITATION),
        @JsonSubTypes.Type(value = UpdateProfileEvent.class, name = EventNames.UPDATE_PROFILE),
        @JsonSubTypes.Type(value = ProfileUpdatedEvent.class, name = EventNames.CONTACT_PROFILE_UPDATED),
        @JsonSubTypes.Type(value = OwnContactRemovedEvent.class, name = EventNames.OWN_CONTACT_REMOVED),
        @JsonSubTypes.Type(value = MeetingAddedOrUpdatedEvent.class, name = EventNames.MEETING_ADDED_OR_UPDATED),
        @JsonSubTypes.Type(value = MeetingDeletedEvent.class, name = EventNames.MEETING_DELETED),
        @JsonSubTypes.Type(value = FileDeletedEvent.class, name = EventNames.FILE_DELETED),
        @JsonSubTypes.Type(value = FileAddedEvent.class, name = EventNames.FILE_ADDED),
        @JsonSubTypes.Type(value = BadgeUpdatedEvent.class, name = EventNames.BADGE_UPDATE_EVENT),
        @JsonSubTypes.Type(value = MeetActivityAddedEvent.class, name = EventNames.MEET_ACTIVITY_ADDED),
        @JsonSubTypes.Type(value = MeetActivityUpdatedEvent.class, name = EventNames.MEET_ACTIVITY_UPDATED),
        @JsonSubTypes.Type(value = InvitationReceivedEvent.class, name = EventNames.INVITATION_RECEIVED),
        @JsonSubTypes.Type(value = MeetActivityDeletedEvent.class, name = EventNames.MEET_ACTIVITY_DELETED),
        @JsonSubTypes.Type(value = MeetingEventAddedOrUpdatedEvent.class, name = EventNames.MEETING_EVENT_ADDED_OR_UPDATED),
        @JsonSubTypes.Type(value = MeetingReadTimeStampUpdatedEvent.class, name = EventNames.MEET_READ_TIMESTAMP_UPDATED),
        @JsonSubTypes.Type(value = TypingDetection.class, name = EventNames.TYPING_DETECTION),
        @JsonSubTypes.Type(value = RecordingStatusUpdateEvent.class, name = EventNames.RECORDING_STATUS_UPDATE),
        @JsonSubTypes.Type(value = ExternalAuthStateEvent.class, name = EventNames.STATE_GENERATOR),
        @JsonSubTypes.Type(value = WhisperInvitationAccepted.class, name = EventNames.WHISPER_INVITATION_ACCEPTED),
        @JsonSubTypes.Type(value = WhisperInvitationDeclined.class, name = EventNames.WHISPER_INVITATION_DECLINED),
        @JsonSubTypes.Type(value = WhisperLeft.class, name = EventNames.WHISPER_LEFT),
        @JsonSubTypes.Type(value = WhisperInvitationReceived.class, name = EventNames.WHISPER_INVITATION_RECEIVED),
        @JsonSubTypes.Type(value = FilePresentationChange.class, name = EventNames.FILE_PRESENTATION_CHANGE),
        @JsonSubTypes.Type(value = FilePresentationStart.class, name = EventNames.FILE_PRESENTATION_START),
        @JsonSubTypes.Type(value = FilePresentationStop.class, name = EventNames.FILE_PRESENTATION_STOP),
        @JsonSubTypes.Type(value = PlayEmoSphere.class, name = EventNames.PLAY_EMO_SPHERE),
        @JsonSubTypes.Type(value = OwnUserInvited.class, name = EventNames.OWN_USER_INVITED),
        @JsonSubTypes.Type(value = UserInvited.class, name = EventNames.USER_INVITED),
        @JsonSubTypes.Type(value = ConferenceEnded.class, name = EventNames.CONFERENCE_ENDED),
        @JsonSubTypes.Type(value = ConferenceUserSwitch.class, name = EventNames.PARTICIPANT_SWITCH),
        @JsonSubTypes.Type(value = ConferenceUserAdded.class, name = EventNames.PARTICIPANT_ADDED),
        @JsonSubTypes.Type(value = OwnConferenceUserSwitch.class, name = EventNames.OWN_USER_SWITCH),
        @JsonSubTypes.Type(value = FileConverted.class, name = EventNames.FILE_CONVERTED),
        @JsonSubTypes.Type(value = ContactAdded.class, name = EventNames.CONTACT_ADDED),
        @JsonSubTypes.Type(value = PeerConnectionStatusUpdated.class, name = EventNames.PEER_CONNECTION_UPDATED),
        @JsonSubTypes.Type(value = SdkConferenceCreated.class, name = EventNames.SDK_CONFERENCE_CREATED),
        @JsonSubTypes.Type(value = SdkConferenceEnded.class, name = EventNames.SDK_CONFERENCE_ENDED),
        @JsonSubTypes.Type(value = ConferenceUpdated.class, name = EventNames.CONFERENCE_UPDATED),
        @JsonSubTypes.Type(value = RenegociationEndedEvent.class, name = EventNames.RENEGOCIATION_ENDED),
})
public abstract class Event {

    // Jackson never serializes static fields, so the annotation has no effect on the output.
    @JsonIgnore
    public static final String TAG = Event.class.getSimpleName();

    // Without JsonIgnore, the bean serializer would also write this getter as a "type" property,
    // so it would appear next to the type id that JsonTypeInfo already writes.
    @JsonIgnore
    public abstract String getType();
}
