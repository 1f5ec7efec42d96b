// Stand-in for a Google Play services measurement internal (the measurement parameters message, built by ParamsBuilder).
// Published under no usable name, so named here after its use.
package app.events;

public final class MeasurementParams extends GeneratedLiteMessage<MeasurementParams, ParamsBuilder> {
    private static final MeasurementParams DEFAULT = register(MeasurementParams.class, new MeasurementParams());

    private MeasurementParams() {
    }

    public static MeasurementParams defaultInstance() {
        return DEFAULT;
    }
}
