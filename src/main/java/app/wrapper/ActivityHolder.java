package app.wrapper;

/**
 * Wraps an object, such as an activity, to hand it to the measurement service.
 */
public final class ActivityHolder<T> {
  public final T value;

  public ActivityHolder(T value) {
    this.value = value;
  }
}
