package app.events;

/**
 * The experiment provider as built into this version: always ready.
 */
public final class ExperimentProviderSource implements ExperimentFlagProvider {
  @Override
  public boolean isReady() {
    return true;
  }
}
