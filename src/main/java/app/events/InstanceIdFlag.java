/*
 * Reads the measurement package flag measurement.integration.disable_firebase_instance_id, default
 * false; isAvailable always returns true, so only isEnabled varies.
 */
package app.events;

public final class InstanceIdFlag implements ConfigFlag {
  public static final PhenotypeFlag<Boolean> INSTANCE_ID_FLAG =
      new FlagFactory(FlagSource.forPackage("com.google.android.gms.measurement"))
          .define("measurement.integration.disable_firebase_instance_id", false);

  @Override
  public boolean isEnabled() {
    return INSTANCE_ID_FLAG.get();
  }

  @Override
  public boolean isAvailable() {
    return true;
  }
}
