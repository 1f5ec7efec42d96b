package app.events;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The flag values set for one package, as text; a flag without a value uses its default.
 */
public final class FlagSource {
  private static final Map<String, FlagSource> SOURCES = new ConcurrentHashMap<>();

  public final String packageName;
  private final Map<String, String> values = new ConcurrentHashMap<>();

  private FlagSource(String packageName) {
    this.packageName = packageName;
  }

  /** The one source of a package. */
  public static FlagSource forPackage(String packageName) {
    return SOURCES.computeIfAbsent(packageName, FlagSource::new);
  }

  /** Sets the text of a flag; null removes it. */
  public void put(String name, String value) {
    if (value == null) {
      values.remove(name);
    } else {
      values.put(name, value);
    }
  }

  /** The text set for a flag, or null. */
  public String read(String name) {
    return values.get(name);
  }
}
