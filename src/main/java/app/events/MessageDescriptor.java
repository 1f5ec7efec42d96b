package app.events;

import com.google.android.gms.internal.measurement.z0_2;
import com.google.android.gms.internal.measurement.zzix;

/**
 * Field metadata: number, lite type, and message and value defaults.
 */
public interface MessageDescriptor extends HasDescriptor {
  int getNumber();

  zzix getLiteType();

  z0_2 getMessageDefaultInstance();

  z0_2 getDefaultValue();
}
