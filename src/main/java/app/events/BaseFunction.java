package app.events;

import com.google.android.gms.internal.measurement.zzbl;

import java.util.ArrayList;
import java.util.List;

/**
 * A built-in of the interpreter: names lists the commands it runs.
 */
public abstract class BaseFunction {
  public final List<zzbl> names = new ArrayList<>();

  public abstract EventRecord apply(String name, EvaluationScope scope, List<EventRecord> args);

  /** Always throws: the command is not one this function runs. */
  public final void unsupported(String name) {
    throw new IllegalArgumentException(String.format("Command not supported: %s", name));
  }
}
