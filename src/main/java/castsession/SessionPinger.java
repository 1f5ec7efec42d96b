package castsession;

import android.os.Handler;

/**
 * Pings the analytics with the current session every five minutes on its handler; pingTask is the
 * task that does it (a TaskRunnable of this pinger).
 */
public class SessionPinger {
    public final CastAnalytics analytics;
    public final Handler handler;
    public SessionInfo session;
    public Runnable pingTask;

    public SessionPinger(CastAnalytics analytics, Handler handler) {
        this.analytics = analytics;
        this.handler = handler;
    }
}
