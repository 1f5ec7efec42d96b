// Stand-in for a Google Play services internal (published under no usable name, so named here after its
// use): the PendingResult that a Task is bridged into; a failed or cancelled result is made by the Status
// converter. Written from app.core.ScopeAndTaskUtils.fromTask.
package app.core;

import android.os.Looper;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class TaskPendingResult<R extends Result> extends BasePendingResult<R> {
    private final ResultConverter<R, Status> failureConverter;

    public TaskPendingResult(ResultConverter<R, Status> failureConverter) {
        super(Looper.getMainLooper());
        this.failureConverter = failureConverter;
    }

    @Override
    protected R createFailedResult(Status status) {
        return failureConverter.convert(status);
    }
}
