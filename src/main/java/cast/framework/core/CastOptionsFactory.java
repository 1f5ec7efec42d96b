/*
 * Builds a CastOptions by reflection. It looks up the declared constructor whose parameter types
 * are the nine listed ones, in order, makes it accessible and calls it with the arguments in that
 * same order. Any reflective failure comes back as an IllegalStateException that wraps it.
 */
package cast.framework.core;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * Makes CastOptions from all nine parcel fields: its constructor is not public, and the public Builder
 * cannot set field 10 nor keep a null CastMediaOptions.
 */
final class CastOptionsFactory {
    static CastOptions create(String receiverApplicationId, List<String> supportedNamespaces,
            boolean stopReceiverApplication, LaunchOptions launchOptions, boolean resume,
            CastMediaOptions castMediaOptions, boolean enableMediaSession, double volume, boolean supportsAudioOutput) {
        try {
            // The types and their order must match a declared constructor exactly. Otherwise
            // NoSuchMethodException is thrown and ends up wrapped below.
            Constructor<CastOptions> constructor = CastOptions.class.getDeclaredConstructor(String.class, List.class,
                    boolean.class, LaunchOptions.class, boolean.class, CastMediaOptions.class, boolean.class,
                    double.class, boolean.class);
            constructor.setAccessible(true);
            return constructor.newInstance(receiverApplicationId, supportedNamespaces, stopReceiverApplication,
                    launchOptions, resume, castMediaOptions, enableMediaSession, volume, supportsAudioOutput);
        } catch (ReflectiveOperationException e) {
            // This covers a missing constructor, denied access and InvocationTargetException,
            // which wraps anything the constructor itself threw.
            throw new IllegalStateException(e);
        }
    }
}
