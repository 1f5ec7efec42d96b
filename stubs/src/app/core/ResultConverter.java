// Stand-in for a Google Play services internal (published under no usable name, so named here after its
// use): turns a task's value, or a failure Status, into the Result a PendingResult delivers. Written from
// app.core.ScopeAndTaskUtils.fromTask.
package app.core;

public interface ResultConverter<R, T> {
    R convert(T value);
}
