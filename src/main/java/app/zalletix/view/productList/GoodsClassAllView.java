/*
 * Shows a list of strings as a grid in a drop-down popup and ties each grid position to the page
 * with the same index in the activity's goodsVp pager. setData refills the one adapter the popup's
 * grid is bound to. showPopup and dismissPopup drive the single popup made in the constructor.
 */
package app.zalletix.view.productList;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.Debug;
import com.sylarix.module.util.ViewHolder;

import java.util.List;

/**
 * Drop-down grid of plain strings for the goods category screen; a tapped entry shows the screen's
 * page at the same position and closes the popup. The adapter is built before the popup because
 * the popup's grid binds it in its constructor.
 */
public class GoodsClassAllView {

  /**
   * Owning screen. Its goodsVp is paged on every grid tap, so entry i passed to setData should
   * match page i of that pager.
   */
  private GoodsCategoryLevelActivity activity;
  private final LayoutInflater layoutInflater;

  private static final String TAG = "GoodsClassAllView";

  public GoodsClassAllView(GoodsCategoryLevelActivity activity) {
    this.activity = activity;
    layoutInflater = LayoutInflater.from(activity);

    initView();
  }

  private PopupWindows pop;

  private GoodsAdapter adapter;

  private void initView() {
    adapter = new GoodsAdapter();

    pop = new PopupWindows();

  }

  public void showPopup(View v) {
    pop.showDown(v);
  }

  public void dismissPopup() {
    pop.dismiss();
  }

  /**
   * Calls clear before addData, so each call replaces the entries instead of appending. The
   * highlight index is kept, so after a shorter list it can match no entry and nothing is
   * highlighted.
   */
  public void setData(List<String> content) {
    adapter.clear();
    adapter.addData(content);
  }


  private class GoodsAdapter extends U1CityAdapter {

    /**
     * Starts at 0 as the int default, so the first entry is highlighted until a tap changes it.
     */
    private int isSelect;

    public GoodsAdapter() {
      super(activity);
    }

    public void setSelect(int isSelect) {
      this.isSelect = isSelect;
      this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      String content = (String) getItem(position);
      if (convertView == null) {
        convertView = layoutInflater.inflate(R.layout.item_pop_goods, null);
      }
      TextView contentTv = (TextView) ViewHolder.get(convertView, R.id.item_pop_content_tv);
      StringUtils.setText(contentTv, content);
      // Both branches set a colour because convertView may be a recycled row still carrying
      // another position's highlight.
      if (isSelect == position) {
        contentTv.setTextColor(getContext().getResources().getColor(R.color.main_color));
      } else {
        contentTv.setTextColor(getContext().getResources().getColor(R.color.normal_text_color));
      }
      return convertView;
    }
  }


  public class PopupWindows extends PopupWindow {

    public PopupWindows() {
      View view = layoutInflater.inflate(R.layout.pop_goods_second_layout, null);
      GridView lv_dir = (GridView) view.findViewById(R.id.pop_goods_second_right_gv);

      View bottomV = view.findViewById(R.id.pop_goods_second_right_v);

      bottomV.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          dismissPopup();
        }
      });
      lv_dir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
          // The grid position is used directly as the pager index, e.g. tapping the third entry
          // (position 2) shows page 2.
          adapter.setSelect(position);
          activity.goodsVp.setCurrentItem(position);
          dismissPopup();
        }
      });
      lv_dir.setAdapter(adapter);
      setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      // A non-null background together with focusable and outside-touchable lets a touch outside
      // the popup dismiss it. On older Android versions outside touches are ignored without a
      // background.
      setBackgroundDrawable(new BitmapDrawable());
      setFocusable(true);
      setOutsideTouchable(true);
      setContentView(view);

      setOnDismissListener(new OnDismissListener() {
        @Override
        public void onDismiss() {
          Debug.d(TAG, "allClick-OnDismissListener->");

        }
      });
    }

    public void showDown(View parent) {
      // Places the popup below the anchor with no offset. Its width is MATCH_PARENT, so it spans
      // the window.
      showAsDropDown(parent, 0, 0);
    }


  }
}
