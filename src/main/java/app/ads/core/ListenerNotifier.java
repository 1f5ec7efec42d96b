package app.ads.core;

/**
 * Tells its listeners of a change.
 */
public interface ListenerNotifier {
    void notifyListeners();
}
