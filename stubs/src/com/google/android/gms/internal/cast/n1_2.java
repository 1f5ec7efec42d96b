// Stand-in for outside code: builds the cast analytics event of a running session (a name in no
// published library).
package com.google.android.gms.internal.cast;

import castsession.SessionInfo;

public final class n1_2 {
    public static i0_2 a(SessionInfo session) {
        i0_2 event = new i0_2();
        event.sessionId = session.sessionId;
        return event;
    }
}
