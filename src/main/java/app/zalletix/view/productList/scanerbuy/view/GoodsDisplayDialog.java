/*
 * Dialog that lists several products as title-and-price lines so the user can pick one. A pick
 * marks the dialog as chosen, closes it and asks the scanner screen for that product's SKU info.
 * Any other dismissal, such as back or a tap outside, resumes barcode scanning.
 */
package app.zalletix.view.productList.scanerbuy.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.view.productList.ScannerCameraActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个条码对应多个商品时让用户选择：选中的商品交给扫码页取规格加购，取消则继续扫码
 */
public class GoodsDisplayDialog extends Dialog {
    /**
     * Set before dismiss so the dismiss listener can tell a pick from a cancel.
     */
    private boolean mChosen;

    public GoodsDisplayDialog(final ScannerCameraActivity context, final List<ProDetailBean> list) {
        super(context);
        setTitle("请选择商品");
        List<String> titles = new ArrayList<>();
        for (ProDetailBean bean : list) {
            // Two spaces and a yuan sign separate title and price. Rows keep the list order, so a
            // row's position indexes list directly.
            titles.add(bean.getTitle() + "  ¥" + bean.getPrice());
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mChosen = true;
                // mChosen is already true here, so the dismiss listener this triggers does not
                // resume scanning.
                dismiss();
                context.requestItemSkuInfo(list.get(position), 1);
            }
        });
        setContentView(listView);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!mChosen) {
                    context.resumeBarCodeView();
                }
            }
        });
    }
}
