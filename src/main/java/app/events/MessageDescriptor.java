/*
 * Describes an extension field: its number, zzix type and default messages.
 */
package app.events;

import com.google.android.gms.internal.measurement.zzix;

public interface MessageDescriptor extends HasDescriptor {
  int getNumber();

  zzix getLiteType();

  LiteMessage getMessageDefaultInstance();

  LiteMessage getDefaultValue();
}
