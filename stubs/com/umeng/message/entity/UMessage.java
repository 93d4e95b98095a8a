// Stand-in for Umeng push: a push message. It is built from the message JSON, whose "body" object
// holds the notification text ({"body": {"text": ...}}); a flat {"text": ...} is read too.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {
    public String text;

    public UMessage(JSONObject json) throws JSONException {
        JSONObject body = json.optJSONObject("body");
        JSONObject source = body != null ? body : json;
        text = source.has("text") ? source.getString("text") : null;
    }
}
