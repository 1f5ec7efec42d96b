package app.events;

import com.google.android.gms.internal.measurement.x0_2;

public final class InstanceIdFlag implements ConfigFlag {
  public static final x0_2<Boolean> INSTANCE_ID_FLAG =
      new FlagFactory(FlagSource.forPackage("com.google.android.gms.measurement"))
          .define("measurement.integration.disable_firebase_instance_id", false);

  @Override
  public boolean isEnabled() {
    return INSTANCE_ID_FLAG.b();
  }

  @Override
  public boolean isAvailable() {
    // Always available, so only isEnabled matters; the flag defaults to false.
    return true;
  }
}
