/*
 * Tells whether experiment values can be read; ExperimentProviderSource answers true.
 */
package app.events;

public interface ExperimentFlagProvider {
  boolean isReady();
}
