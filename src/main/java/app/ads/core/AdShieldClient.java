package app.ads.core;

import android.content.Context;

/**
 * The client that logs ad-shield events under a log name, for an account (null: none).
 */
public final class AdShieldClient {
    public final Context context;
    public final String logName;
    public final Object account;

    public AdShieldClient(Context context, String logName, Object account) {
        this.context = context.getApplicationContext();
        this.logName = logName;
        this.account = account;
    }
}
