package app.zalletix.view.productList.scanerbuy.scannerutils;

import app.zalletix.view.productList.ScannerCameraActivity;

/**
 * 扫码购的扫码页：与 ScannerCameraActivity 同一个页面（扫码解析、门店选择、按条码查商品、扫码购物车）
 */
public class CaptureActivity extends ScannerCameraActivity {
}
