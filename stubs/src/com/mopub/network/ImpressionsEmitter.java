// Stand-in for the MoPub ad SDK (discontinued, not usable here): keeps the impression listeners
// and hands each impression to all of them.
package com.mopub.network;

import java.util.ArrayList;
import java.util.List;

public final class ImpressionsEmitter {
    private static final List<ImpressionListener> listeners = new ArrayList<>();

    private ImpressionsEmitter() {
    }

    public static synchronized void addListener(ImpressionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void send(String adUnitId, ImpressionData impressionData) {
        for (ImpressionListener listener : new ArrayList<>(listeners)) {
            listener.onImpression(adUnitId, impressionData);
        }
    }
}
