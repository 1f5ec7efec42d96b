package castsession;

import com.google.android.gms.internal.cast.i0_2;
import com.google.android.gms.internal.cast.zzhb;

/**
 * Where cast analytics events go, each with its event type.
 */
public interface CastAnalytics {
    void a(i0_2 event, zzhb type);
}
