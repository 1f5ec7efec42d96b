// Stand-in for the MoPub ad SDK (discontinued, not usable here): the revenue data of one ad
// impression, as JSON.
package com.mopub.network;

import org.json.JSONObject;

public class ImpressionData {
    private final JSONObject jsonRepresentation;

    public ImpressionData(JSONObject jsonRepresentation) {
        this.jsonRepresentation = jsonRepresentation;
    }

    public JSONObject getJsonRepresentation() {
        return jsonRepresentation;
    }
}
