// Stand-in for a Google Play services internal (not published under this name): the task listener that
// completes a PendingResult, kind 1 with the converted value on success, kind 0 with the converted Status
// on failure. Written from app.core.ScopeAndTaskUtils.fromTask.
package b9;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class k_2<R extends Result> implements OnSuccessListener<Object>, OnFailureListener {
    private final m_2<R> source;
    private final l_2<R, Object> converter;
    private final int kind;

    @SuppressWarnings("unchecked")
    public k_2(m_2<R> source, l_2<R, ?> converter, int kind) {
        this.source = source;
        this.converter = (l_2<R, Object>) converter;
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
