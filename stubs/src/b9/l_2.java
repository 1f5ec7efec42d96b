// Stand-in for a Google Play services internal (not published under this name): turns a task's value,
// or a failure Status, into the Result a PendingResult delivers. Written from app.core.ScopeAndTaskUtils.fromTask.
package b9;

public interface l_2<R, T> {
    R convert(T value);
}
