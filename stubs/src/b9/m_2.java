// Stand-in for a Google Play services internal (not published under this name): the PendingResult that a
// Task is bridged into; a failed or cancelled result is made by the Status converter. Written from
// app.core.ScopeAndTaskUtils.fromTask.
package b9;

import android.os.Looper;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class m_2<R extends Result> extends BasePendingResult<R> {
    private final l_2<R, Status> failureConverter;

    public m_2(l_2<R, Status> failureConverter) {
        super(Looper.getMainLooper());
        this.failureConverter = failureConverter;
    }

    @Override
    protected R createFailedResult(Status status) {
        return failureConverter.convert(status);
    }
}
