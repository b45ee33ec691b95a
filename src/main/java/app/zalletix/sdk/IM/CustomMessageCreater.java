/*
 * Converts between product detail data, IM message models and received IM messages. One method
 * builds a goods-card model from a ProDetailBean, and the other parses a message's JSON content
 * back into a model.
 */
package app.zalletix.sdk.IM;

import app.zalletix.model.javabean.productDetail.ProDetailBean;

import com.alibaba.mobileim.conversation.YWMessage;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 自定义消息与IMMessageModel之间的转换
 */
public class CustomMessageCreater {

    private static final int MODEL_TYPE_GOODS = 3;

    /**
     * 商品详情页联系导购时带上的商品卡片
     */
    public static IMMessageModel createGoodsCustomMessage(ProDetailBean model) {
        IMMessageModel messageModel = new IMMessageModel();
        messageModel.setType(MODEL_TYPE_GOODS);
        messageModel.setId(model.getLocalItemId());
        messageModel.setStoreId(model.getStoreId() + "");
        messageModel.setTitle(model.getTitle());
        messageModel.setPicUrl(model.getPicUrl());
        messageModel.setPrice(model.getPrice());
        messageModel.setItemType(model.getItemType());
        return messageModel;
    }

    /**
     * 解析自定义消息的内容, 不是IMMessageModel的JSON时返回null
     */
    public static IMMessageModel getMessageModel(YWMessage message) {
        // The body's content is tried first, and the message's own content is used only when that
        // is empty. Any parse failure is caught and turned into null, so callers must check for
        // null.
        String content = message.getMessageBody().getContent();
        if (StringUtils.isEmpty(content)) {
            content = message.getContent();
        }
        try {
            return new IMMessageModel().fromJson(content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
