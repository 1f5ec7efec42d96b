package app.ads.core;

/**
 * A web view whose script globals can be assigned (value is a JSON text).
 */
public interface ScriptHost {
    void assignGlobal(String name, String value);
}
