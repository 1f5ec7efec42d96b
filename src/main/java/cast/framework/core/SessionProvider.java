/*
 * Base for providers that create sessions for one category and report whether they are enabled.
 * Each instance holds the application context and its own binder stub.
 */
package cast.framework.core;

import android.content.Context;

import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

public abstract class SessionProvider {
    public final SessionStub sessionStub = new SessionStub();
    public final Context applicationContext;
    public final String category;

    public SessionProvider(Context context, String category) {
        Objects.requireNonNull(context, "null reference");
        // Storing the application context rather than the one passed in avoids holding a
        // short-lived context such as an activity.
        this.applicationContext = context.getApplicationContext();
        // An empty or null category fails here, and only after the context check has passed.
        Preconditions.checkNotEmpty(category);
        this.category = category;
    }

    public abstract Session createSession(String sessionId);

    public abstract boolean isEnabled();

    public final class SessionStub extends SessionProviderBinder {
    }
}
