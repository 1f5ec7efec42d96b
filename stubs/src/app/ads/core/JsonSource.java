// Stand-in for outside code: an ads SDK part that describes itself as JSON (toJson() gives the value).
package app.ads.core;

public interface JsonSource {
    Object toJson();
}
