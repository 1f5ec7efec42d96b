package adruntime;

import android.content.Context;

/**
 * The ads runtime of an app: its context.
 */
public final class AdRuntime {
    public final Context context;

    public AdRuntime(Context context) {
        this.context = context;
    }
}
