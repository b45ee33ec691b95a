// Stand-in for Umeng push: one push message. getRaw() is the JSON it was made from (the app reads
// its "extra" object); the shown fields are set directly.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    public String title;
    public String text;
    public String ticker;
    public String custom;
    public int builder_id;
    private final JSONObject mRaw;

    /**
     * The public fields stay unset here, while the SDK parses them from raw.
     */
    public UMessage(JSONObject raw) {
        mRaw = raw;
    }

    public JSONObject getRaw() {
        return mRaw;
    }
}
