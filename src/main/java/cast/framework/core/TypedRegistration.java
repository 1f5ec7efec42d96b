/*
 * Pairs a callback with the session class it is bound to, acting as a listener binder; both are
 * fixed at construction.
 */
package cast.framework.core;

import com.google.android.gms.cast.framework.Session;

public final class TypedRegistration<T extends Session> extends SessionListenerBinder {
    public final TypedCallback<T> callback;
    public final Class<T> type;

    public TypedRegistration(TypedCallback<T> callback, Class<T> type) {
        this.callback = callback;
        this.type = type;
    }
}
