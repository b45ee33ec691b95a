/*
 * A bottom-anchored, full-width cart dialog that lists ItemServiceTipsBean rows in a swipe list
 * with a delete menu, and offers clearing the cart after confirmation in a RechargeDialog. The
 * constructor passes the layout to BaseDialog, sets the window gravity and size, and then calls
 * init. initView registers on EventBus, binds views and builds the list and adapter in
 * initSubView. initData then fills the list with ten sample rows. The adapter must therefore exist
 * before requestData calls notifyDataSetChanged. The EventBus registration is dropped in
 * onDetachedFromWindow.
 */
package app.zalletix.view.dailog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.event.RefreshOrderListEvent;
import app.zalletix.model.javabean.productDetail.ItemServiceTipsBean;
import app.zalletix.view.customView.EditNumEditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshSwipeListView;
import com.sylarix.module.swipemenulistview.SwipeMenu;
import com.sylarix.module.swipemenulistview.SwipeMenuCreator;
import com.sylarix.module.swipemenulistview.SwipeMenuItem;
import com.sylarix.module.swipemenulistview.SwipeMenuListView;
import com.sylarix.module.util.ViewHolder;
import com.sylarix.module.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SmallCartDialog extends BaseDialog {
    @Bind(R.id.tv_shop_name)
    TextView tv_shop_name;
    @Bind(R.id.mListView)
    PullToRefreshSwipeListView mListView;
    private U1CityAdapter<ItemServiceTipsBean> adapter;
    /**
     * Rows are read straight from this list by position in onGetView.
     */
    private List<ItemServiceTipsBean> list = new ArrayList<>();
    private Context context;

    public SmallCartDialog(Activity context) {
        super(context, R.layout.small_cart_dialog);
        this.context = context;
        Window window = this.getWindow();
        // Pins the dialog to the bottom of the screen and stretches it to the full screen width,
        // with the height following the content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        init();
    }

    @Override
    public void initView() {
        super.initView();
        // EventBus.register requires at least one @Subscribe method on this class, and
        // onMessageEvent is that method. It is paired with the unregister in onDetachedFromWindow.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initSubView();
    }

    @Override
    public void initData() {
        super.initData();
        requestData();
    }

    private void requestData() {
        // Adds ten rows with titles ending in 0 to 9, each with the price text "12323".
        for (int i = 0; i < 10; i++) {
            ItemServiceTipsBean bean = new ItemServiceTipsBean("斯蒂芬森分" + i, "12323");
            list.add(bean);
        }
        // This relies on adapter having been created in initSubView; if it runs first, adapter is
        // still null.
        adapter.notifyDataSetChanged();
    }

    /**
     * 描述：初始化listview
     */
    public void initSubView() {
        // Pull-to-refresh is turned off; the wrapper is used only for its swipe list.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // listview与SwipeListView 绑定
        SwipeMenuListView swipeMenuListView = mListView.getRefreshableView();
        swipeMenuListView.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu, int position) {
                // 为每个列表项创建SwipeMenuItem，添加到Menu中。
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                // Each row gets one 90 dp delete item, which becomes menu index 0.
                deleteItem.setBackground(R.color.payfor_success_tv_c);
                deleteItem.setWidth(DimensUtil.dpToPixels(context, 90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(15);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        });
        // 点击事件
        swipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past list.size() are not data rows and are ignored; a data row
                // only shows its position in a toast.
                if (position < list.size()) {
                    ToastUtil.showToast(context, "" + position);
                }
            }
        });
        // 左滑
        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item, the delete. It only shows a toast and does not
                // remove the row.
                switch (index) {
                    case 0:
                        ToastUtil.showToast(context, "delete" + position);
                        break;
                }
                return false;
            }
        });
        // adapter
        adapter = new U1CityAdapter<>(context, list);
        adapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
            @Override
            public View onGetView(int position, View convertView, ViewGroup parent) {
                // A recycled row view is reused; a new one is inflated only when none is passed
                // in.
                if (convertView == null)
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_info, null);
                final ItemServiceTipsBean model = list.get(position);
                TextView tv_goodname = ViewHolder.get(convertView, R.id.tv_goodname);
                TextView tv_no_vip_price = ViewHolder.get(convertView, R.id.tv_no_vip_price);
                TextView view = ViewHolder.get(convertView, R.id.tv_invalidate_num);
                EditNumEditText goods_num_eet = ViewHolder.get(convertView, R.id.goods_num_eet);
                // Typing into the quantity box is disabled, and each bind resets the shown count
                // to 1.
                goods_num_eet.getEditNumEt().setEnabled(false);
                goods_num_eet.setText("1");
                tv_goodname.setText(model.getItemServiceTtile());
                // The price is the bean's subtitle text with a ¥ prefix, e.g. "¥12323".
                tv_no_vip_price.setText("¥" + model.getItemServiceSubTtile());
                goods_num_eet.setOnEditNumChangeListener(new EditNumEditText.OnEditNumChangeListener() {
                    @Override
                    public void onReduceNumClick(EditText editText, int currentNum) {
                        // When the reported count falls below 1, a toast is shown and the box is
                        // reset to "1", so 1 is the lowest quantity shown.
                        if (currentNum < 1) {
                            ToastUtil.showToast(context, "亲，商品不能再减少了哦~");
                            editText.setText("1");
                        }
                    }

                    @Override
                    public void onIncreaseNumClick(EditText editText, int currentNum) {

                    }

                    @Override
                    public void onDisReduce(boolean isDis) {

                    }

                    @Override
                    public void onDisInCrease(boolean isDis) {

                    }
                });
                return convertView;
            }
        });
        mListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.tv_clear_cart)
    public void onClick() {
        // Confirming in the RechargeDialog clears the adapter and refreshes the list; cancelling
        // leaves the cart unchanged.
        RechargeDialog dialog = new RechargeDialog((Activity) context, R.style.TotalBuildDialog);
        dialog.setMyClick(new RechargeDialog.MyClick() {
            @Override
            public void toClickSave() {
                adapter.clear();
                adapter.notifyDataSetChanged();
            }
        });
        // show() runs the dialog's onCreate, which looks up tv_hit, so the message can only be set
        // after this call.
        dialog.show();
        dialog.setTv_hit("确定要清空购物车的所有商品?");
    }

    @Subscribe
    public void onMessageEvent(RefreshOrderListEvent refreshOrderListEvent) {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The check skips unregistering when initView never ran and so never registered this
        // dialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
