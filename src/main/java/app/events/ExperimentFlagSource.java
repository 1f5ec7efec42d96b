package app.events;

/**
 * The experiment flags as built into this version: the experiment is on.
 */
public final class ExperimentFlagSource implements ExperimentFlag {
  @Override
  public boolean isEnabled() {
    return true;
  }
}
