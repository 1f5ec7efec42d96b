/*
 * Exposes a Phenotype boolean flag of the measurement package, default true, through BooleanFlag;
 * isEnabled reads the flag again on each call.
 */
package app.events;

public final class AndroidIdFeature implements BooleanFlag {
  public static final PhenotypeFlag<Boolean> DELETE_FEATURE_FLAG;

  static {
    FlagFactory factory = new FlagFactory(FlagSource.forPackage("com.google.android.gms.measurement"));

    DELETE_FEATURE_FLAG = factory.define("measurement.androidId.delete_feature", true);
    factory.define("measurement.log_androidId_enabled", false);
  }

  @Override
  public boolean isEnabled() {
    return DELETE_FEATURE_FLAG.get();
  }
}
