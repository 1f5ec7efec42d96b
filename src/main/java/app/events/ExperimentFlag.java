/*
 * Single enabled check for an experiment flag, supplied by ExperimentFlagSupplier.
 */
package app.events;

public interface ExperimentFlag {
  boolean isEnabled();
}
