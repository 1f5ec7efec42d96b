// Stand-in for outside code: an ads SDK listener told of a failed load (onFailure takes the error, see
// AdLoadError.create).
package app.ads.core;

public interface AdFailureListener {
    void onFailure(Object error);
}
