package app.events;

import app.core.ParamsConfig;

public final class ParamsBuilder extends LiteMessageBuilder<MeasurementParams, ParamsBuilder> {
  public ParamsBuilder() {
    super(MeasurementParams.defaultInstance());
  }

  /**
   * The config argument is ignored; both constructors start from MeasurementParams.defaultInstance().
   */
  public ParamsBuilder(ParamsConfig config) {
    super(MeasurementParams.defaultInstance());
  }
}
