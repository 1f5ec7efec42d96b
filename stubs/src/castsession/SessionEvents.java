// Stand-in for outside code: builds the cast analytics event of a running session (published under no
// usable name, so named here after its use).
package castsession;

public final class SessionEvents {
    public static AnalyticsEvent forSession(SessionInfo session) {
        AnalyticsEvent event = new AnalyticsEvent();
        event.sessionId = session.sessionId;
        return event;
    }
}
