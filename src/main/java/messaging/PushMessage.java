/*
 * Holds one push message as public final fields. The constructor copies its twelve arguments as
 * given, with no checks, so null strings or enums pass straight through. The three enum fields use
 * this package's numbered enums, where number 0 is the unknown constant. A static initialiser
 * reads each enum's default constant so that those enum classes load together with this class.
 */
package messaging;

public final class PushMessage {
    public PushMessage(
            long id,
            String from,
            String messageKey,
            MessageType messageType,
            PlatformType platform,
            String title,
            String body,
            int ttl,
            String topic,
            EventType eventType,
            String dataJson,
            String extra
    ) {
        this.id = id;
        this.from = from;
        this.messageKey = messageKey;
        this.messageType = messageType;
        this.platform = platform;
        this.title = title;
        this.body = body;
        this.ttl = ttl;
        this.topic = topic;
        this.eventType = eventType;
        this.dataJson = dataJson;
        this.extra = extra;
    }


    public final long id;

    public final String from;

    public final String messageKey;

    public final MessageType messageType;

    public final PlatformType platform;

    public final String title;

    public final String body;

    public final int ttl;

    public final String topic;

    public final EventType eventType;

    public final String dataJson;

    public final String extra;

    /**
     * Zero, the same number that the unknown constant of each of the three enums carries.
     */
    public static final int UNSET = 0;

    static {
        // Touches the default enum values so the enum classes are initialised together with this one.
        MessageType messageType = MessageType.UNKNOWN;
        PlatformType platform = PlatformType.UNKNOWN_OS;
        EventType eventType = EventType.UNKNOWN_EVENT;
    }
}
