package castsession;

/**
 * The running cast session a ping reports.
 */
public class SessionInfo {
    public final String sessionId;

    public SessionInfo(String sessionId) {
        this.sessionId = sessionId;
    }
}
