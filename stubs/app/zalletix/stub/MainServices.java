package app.zalletix.stub;

import com.alibaba.fastjson.JSONObject;

/** Handlers of the main screen services. */
class MainServices {

    /** Unread messages of the customer (badge of the "me" tab): MainActivity reads Result.num. */
    static Object GetUnReadMessageNum(JSONObject d) {
        JSONObject m = ShopServer.find("unreadMessageNums", "customerId", ShopServer.customer(d).get("customerId"));
        return ShopServer.of("num", m == null ? 0 : m.getIntValue("num"));
    }
}
