package app.events;

import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.m0_2;

import app.core.ParamsConfig;

public final class ParamsBuilder extends g1_2<m0_2, ParamsBuilder> {
  public ParamsBuilder() {
    super(m0_2.s());
  }

  /**
   * The config argument is ignored; both constructors start from m0_2.s().
   */
  public ParamsBuilder(ParamsConfig config) {
    super(m0_2.s());
  }
}
