package app.events;

import com.google.android.gms.internal.measurement.z0_2;

/**
 * What the message runtime knows of a message class: its default instance.
 */
public interface MessageInfo {
  z0_2 getDefaultInstance();
}
