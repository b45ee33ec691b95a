package app.zalletix.store.model;

import java.io.Serializable;

/**
 * 门店首页数据(EasySupport.GetStoreHome), 整体传给页面, 不读取其中字段
 */
public class HomeStoreModel implements Serializable {
}
