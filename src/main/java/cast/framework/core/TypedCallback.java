/*
 * Marker interface with no methods, parameterized by the session type it handles.
 */
package cast.framework.core;

import com.google.android.gms.cast.framework.Session;

public interface TypedCallback<T extends Session> {
}
