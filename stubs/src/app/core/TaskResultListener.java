// Stand-in for a Google Play services internal (published under no usable name, so named here after its
// use): the task listener that completes a PendingResult, kind 1 with the converted value on success, kind
// 0 with the converted Status on failure. Written from app.core.ScopeAndTaskUtils.fromTask.
package app.core;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class TaskResultListener<R extends Result> implements OnSuccessListener<Object>, OnFailureListener {
    private final TaskPendingResult<R> source;
    private final ResultConverter<R, Object> converter;
    private final int kind;

    @SuppressWarnings("unchecked")
    public TaskResultListener(TaskPendingResult<R> source, ResultConverter<R, ?> converter, int kind) {
        this.source = source;
        this.converter = (ResultConverter<R, Object>) converter;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
        if (kind == 1) {
            source.setResult(converter.convert(value));
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (kind == 0) {
            Status status = e instanceof ApiException
                    ? ((ApiException) e).getStatus()
                    : new Status(CommonStatusCodes.INTERNAL_ERROR, e.getMessage());
            source.setResult(converter.convert(status));
        }
    }
}
