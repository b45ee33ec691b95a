/*
 * Fills a RecyclerView with a category page: a banner header row followed by rows built from
 * IGoodsLevelModel items, in one of two layouts picked by the isThirdLevel value given to setData.
 * With the value 1, each item gets its own row holding a grid of its children or, when it has
 * none, a single picture tile. Otherwise one row holds a grid of all items. setClassRecyclerView
 * must run before setData, because it creates the adapter that setData fills. Taps in these rows
 * fill one shared GoodsMessageEvent and post it as a sticky EventBus event.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.IGoodsLevelModel;
import app.zalletix.model.javabean.productList.GoodsClassBean;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.Debug;
import com.sylarix.module.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsClassShowView {

  private static final String TAG = "GoodsClassShowView";
  /**
   * Layout mode read by the adapter: 1 means one row per item with its children, and any other
   * value means a single row with one grid of all items. It changes the item count as well as the
   * binding.
   */
  private int isThirdLevel;
  private Context context;
  private RecyclerView recyclerView;
  private GoodsClassAdapter adapter;
  private WrapAdapter wrapAdapter;
  /**
   * One event object reused for every tap. Each tap overwrites only the fields its branch sets, so
   * values from an earlier tap, such as showThree once set true, stay on it for later posts.
   */
  private final GoodsMessageEvent event;

  public GoodsClassShowView(Context context, RecyclerView recyclerView) {
    this.context = context;
    this.recyclerView = recyclerView;
    event = new GoodsMessageEvent();
  }

  private void addHeaderView(View headerView) {
    if (adapter != null) {
      adapter.setHeaderView(headerView);
    }
  }


  /**
   * Adapter, header and wrapper are created once and kept, so calling this again only reattaches
   * the same wrapper with a new layout manager. The RecyclerView is given the WrapAdapter, not the
   * inner adapter.
   */
  public void setClassRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);
    if (adapter == null) {
      adapter = new GoodsClassAdapter();
      //头部容器
      RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.header_firstlevel_goods_banner, null);
      adapter.setHeaderView(layout);

    }
    if (wrapAdapter == null) {
      wrapAdapter = new WrapAdapter(adapter);
    }
    recyclerView.setAdapter(wrapAdapter);
  }

  /**
   * Lets the single combined grid get its adapter on the first bind after each setData. Later
   * rebinds of that row keep the grid's existing adapter instead of building a new one.
   */
  boolean isFirst = true;

  /**
   * baseModel is stored before the adapter is notified, so the header banner binds with the new
   * model.
   */
  public void setData(List<? extends IGoodsLevelModel> secondLevelLists, int isThirdLevel, BaseModel baseModel) {
    this.isThirdLevel = isThirdLevel;
    isFirst = true;
    this.baseModel = baseModel;
    recyclerView.smoothScrollToPosition(0);
    adapter.setData(secondLevelLists);
  }

  /**
   * Maps the clicked view's id to startToThreeLevel flags. A child tile sends its ThirdLevelList
   * bean. The row's "all" area sends its row index with showTwoTab. A tile in the combined grid,
   * or an item without children, sends its index only.
   */
  View.OnClickListener clickListener = new View.OnClickListener() {

    @Override
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.item_goods_sub_evt_ll:
          startToThreeLevel(view, true, false, false);
          break;
        case R.id.item_goods_fragment_right_ll:
          startToThreeLevel(view, false, true, false);
          break;
        case R.id.item_goods_class_layout_rl://所有
          startToThreeLevel(view, false, false, true);
          break;
        case R.id.item_goods_class_empty_ll://不包含三级
          startToThreeLevel(view, false, true, false);
          break;
        default:
          break;
      }

    }
  };

  /**
   * Reads the tag set at bind time: a ThirdLevelList when isThree is true, otherwise a boxed int
   * position. When isEmpty is false, showThree is set true. State is always 2 here and threeLevel
   * mirrors isThree. postSticky keeps the last event, so a subscriber registering later still
   * receives it.
   */
  private void startToThreeLevel(View view, boolean isThree, boolean isEmpty, boolean isShowTwoTab) {
    if (isThree) {
      GoodsClassBean.ThirdLevelList threeLevelList = (GoodsClassBean.ThirdLevelList) view.getTag(R.id.tag_position);
      event.setThreeLevelList(threeLevelList);
    } else {
      int position = (int) view.getTag(R.id.tag_position);
      event.setPosition(position);
      if (!isEmpty) {
        //跳转第三级
        event.setShowThree(true);
      }
    }
    event.setShowTwoTab(isShowTwoTab);
    event.setState(2);
    event.setThreeLevel(isThree);
    EventBus.getDefault().postSticky(event);
  }

  private class GoodsClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;
    private View mHeaderView;
    private List<IGoodsLevelModel> twoLevelList = new ArrayList<>();

    public void setHeaderView(View headerView) {
      mHeaderView = headerView;

    }

    public View getHeaderView() {
      return mHeaderView;
    }

    @Override
    public int getItemViewType(int position) {
      // With no header every position is a normal row; with one, only position 0 is the header.
      if (mHeaderView == null) return TYPE_NORMAL;
      if (position == 0) {
        return TYPE_HEADER;
      }
      return TYPE_NORMAL;
    }

    /**
     * Copies the references into its own list, so later changes to the caller's list are not seen,
     * and a null argument leaves it empty. The wrapper is notified too because it is the adapter
     * the RecyclerView observes.
     */
    public void setData(List<? extends IGoodsLevelModel> twoLevel) {
      if (twoLevelList.size() > 0) {
        twoLevelList.clear();
      }
      if (twoLevel != null) {
        twoLevelList.addAll(twoLevel);
      }
      Debug.i(TAG, "size--------1=>" + twoLevelList.size());
      adapter.notifyDataSetChanged();
      wrapAdapter.notifyDataSetChanged();
      Debug.i("RecycleView Item Count == " + getItemCount());
    }

    /**
     * Converts a layout position to an index into twoLevelList; with a header, layout position 3
     * is item 2.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
      int position = holder.getLayoutPosition();
      return mHeaderView == null ? position : position - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (mHeaderView != null && viewType == TYPE_HEADER) {
        return new GoodsViewHolder(mHeaderView);
      }
      return new GoodsViewHolder(LayoutInflater.
              from(context)
          .inflate(R.layout.item_goods_class, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
      // Header binding: an empty picUrl hides the banner, and a tap on a shown banner opens the ad
      // detail for baseModel. A null baseModel leaves the banner as it was.
      if (getItemViewType(position) == TYPE_HEADER) {
        ImageView brannerIv = (ImageView) mHeaderView.findViewById(R.id.header_banner_iv);
        if (baseModel != null) {
          if (StringUtils.isEmpty(baseModel.getPicUrl())) {
            brannerIv.setVisibility(View.GONE);
          } else {
            brannerIv.setVisibility(View.VISIBLE);
            WelreVioImageLoader.getInstance().loadImage(baseModel.getPicUrl(), R.drawable.list_loading_banner, brannerIv);
            brannerIv.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                UIHelper.startADDetail((BaseActivity) context, baseModel);
              }
            });
          }
        }

        return;
      }
      final GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
      final int pos = getRealPosition(holder);
      // In the single-row layout getItemCount reports a normal row even with no data, so an empty
      // list must return here before get(pos).
      if (twoLevelList.size() == 0) {
        return;
      }
      IGoodsLevelModel twoLevelBean = twoLevelList.get(pos);

      List<? extends IGoodsLevelModel> threeLevel = twoLevelBean.getChildren();
      StringUtils.setText(viewHolder.twoNameTv, twoLevelBean.getLevelName());

      if (isThirdLevel == 1) {

        viewHolder.allRl.setVisibility(View.VISIBLE);
        viewHolder.lastLine.setVisibility(View.VISIBLE);
        // An item with no children shows its own picture in the empty tile, requested at size 400
        // through PictureSpaceCenter. A tap on that tile goes through the
        // item_goods_class_empty_ll case.
        if (threeLevel == null || threeLevel.size() == 0) {
          viewHolder.exactlyGv.setVisibility(View.GONE);
          viewHolder.exactlyEgv.setVisibility(View.GONE);
          viewHolder.emptyRl.setVisibility(View.VISIBLE);
          viewHolder.allTv.setVisibility(View.GONE);
          ShapeUtil.getInstance().setLightTextColorStroke(viewHolder.emptyLl);
          WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(context, twoLevelBean.getPicUrl(), 400), R.drawable.ic_goods_default, viewHolder.emptyIv);
        } else {
          viewHolder.exactlyGv.setVisibility(View.VISIBLE);
          viewHolder.exactlyEgv.setVisibility(View.GONE);
          viewHolder.emptyRl.setVisibility(View.GONE);
          viewHolder.allTv.setVisibility(View.VISIBLE);
          // A new grid adapter is made on every bind because the holder may be recycled from
          // another item. The parent id set after it is copied onto each child bean in
          // GoodsThreeAdapter.getView.
          GoodsThreeAdapter goodsThreeAdapter = new GoodsThreeAdapter();
          viewHolder.exactlyGv.setAdapter(goodsThreeAdapter);
          goodsThreeAdapter.setData(threeLevel);
          goodsThreeAdapter.setSecondLevelId(twoLevelBean.getLevelId());
        }

      } else {
        Debug.d(TAG, "size--------5--=>" + twoLevelList.size() + ";==" + (threeLevel == null ? 0 : threeLevel.size()) + ";threeLevel=" + threeLevel);
        // Only one normal row exists in this layout, so its name text comes from item 0 while its
        // grid lists every item of twoLevelList.
        viewHolder.allRl.setVisibility(View.GONE);
        viewHolder.exactlyGv.setVisibility(View.GONE);
        viewHolder.exactlyEgv.setVisibility(View.VISIBLE);
        viewHolder.emptyRl.setVisibility(View.GONE);
        viewHolder.lastLine.setVisibility(View.GONE);
        if (isFirst) {
          isFirst = false;
          GoodsCategoryAdapter categoryAdapter = new GoodsCategoryAdapter();
          viewHolder.exactlyEgv.setAdapter(categoryAdapter);
          categoryAdapter.setData(twoLevelList);
        }
      }
      // Row index tags let the shared listener tell rows apart. Both views are tagged in either
      // layout, though allRl is hidden outside layout 1.
      viewHolder.allRl.setTag(R.id.tag_position, pos);
      viewHolder.allRl.setOnClickListener(clickListener);
      viewHolder.emptyLl.setTag(R.id.tag_position, pos);
      viewHolder.emptyLl.setOnClickListener(clickListener);
      return;
    }

    @Override
    public int getItemCount() {
      // Worked counts: with the header and layout 1, five items give 6 rows. With the header in
      // the other layout the count is 2 whatever the list size. Without a header it is the list
      // size in layout 1 and 1 otherwise.
      int count = 1;
      if (mHeaderView == null) {
        if (isThirdLevel == 1) {
          count = twoLevelList.size();
        }
      } else {
        if (isThirdLevel == 1) {
          count = twoLevelList.size() + 1;
        } else {
          count = 2;
        }
      }
      return count;
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {

      private final View emptyRl;
      private final ImageView emptyIv;
      private final View allRl;
      private final TextView twoNameTv;
      private final ExactlyGridView exactlyGv;
      private final TextView allTv;
      private final View lastLine;
      private final ExactlyGridView exactlyEgv;
      private final View emptyLl;

      public GoodsViewHolder(View itemView) {
        super(itemView);
        twoNameTv = (TextView) ViewHolder.get(itemView, R.id.item_goods_class_two_name_tv);
        allTv = (TextView) ViewHolder.get(itemView, R.id.item_goods_class_all_tv);
        allRl = ViewHolder.get(itemView, R.id.item_goods_class_layout_rl);
        exactlyGv = (ExactlyGridView) ViewHolder.get(itemView, R.id.item_goods_class_gv);
        exactlyEgv = (ExactlyGridView) ViewHolder.get(itemView, R.id.item_goods_class_egv);

        emptyRl = ViewHolder.get(itemView, R.id.item_goods_empty_rl);
        emptyIv = (ImageView) ViewHolder.get(itemView, R.id.item_goods_class_empty_iv);
        emptyLl = ViewHolder.get(itemView, R.id.item_goods_class_empty_ll);

        lastLine = ViewHolder.get(itemView, R.id.item_no_three_last_line);
      }
    }

  }

  /**
   * Grid of every item for the single-row layout. Items are cast to SecondLevelList, so that
   * layout needs a list of that type. A tile's tag is its index in that list, and that index is
   * what a tap posts.
   */
  private class GoodsCategoryAdapter extends U1CityAdapter {
    private final LayoutInflater inflaters;

    public GoodsCategoryAdapter() {
      super(GoodsClassShowView.this.context);
      inflaters = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      View view = convertView;
      if (view == null) {
        view = inflaters.inflate(R.layout.item_goods_three, null);
      }
      GoodsClassBean.SecondLevelList model = (GoodsClassBean.SecondLevelList) getItem(position);
      LinearLayout relativeLayout = (LinearLayout) ViewHolder.get(view, R.id.item_goods_fragment_right_ll);
      relativeLayout.setTag(R.id.tag_position, position);
      relativeLayout.setOnClickListener(clickListener);

      ImageView imageView = (ImageView) ViewHolder.get(view, R.id.item_goods_fragment_right_logo_iv);
      TextView textView = (TextView) ViewHolder.get(view, R.id.item_goods_fragment_right_title_tv);
      // The square side is a third of the display width left after 210dp; e.g. a 1080px display at
      // density 3 gives (1080 − 630) / 3 = 150px.
      int width = (DimensUtil.getDisplayWidth(context) - DimensUtil.dpToPixels(context, 210)) / 3;
      Debug.d(TAG, "logoIv width =>" + width);
      ViewGroup.LayoutParams lp = imageView.getLayoutParams();
      lp.height = width;
      lp.width = width;
      imageView.setLayoutParams(lp);
      WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(context, model.getPicUrl(), 400), R.drawable.list_loading_goods2, imageView);
      String categoryName = model.getSecondLevelName();
      // Names longer than six characters keep the first six and get an ellipsis, so an
      // eight-character name shows six characters plus "...".
      if (!StringUtils.isEmpty(categoryName) && categoryName.length() > 6) {
        categoryName = categoryName.substring(0, 6) + "...";
      }
      StringUtils.setText(textView, categoryName);
      return view;
    }
  }

  private BaseModel baseModel;

  private class GoodsThreeAdapter extends U1CityAdapter {

    /**
     * Id of the parent item, set by the row binder right after setData.
     */
    private String secondLevelId;

    public GoodsThreeAdapter() {
      super(GoodsClassShowView.this.context);
    }

    public void setSecondLevelId(String secondLevelId) {
      this.secondLevelId = secondLevelId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      GoodsClassBean.ThirdLevelList threeLevelBean = (GoodsClassBean.ThirdLevelList) getItem(position);
      // Stamping the parent id onto the child bean means the bean posted on a tap carries its
      // parent's id.
      threeLevelBean.setSecondLevelIds(secondLevelId);

      if (convertView == null) {
        convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_sub, null);
      }

      View evtLl = ViewHolder.get(convertView, R.id.item_goods_sub_evt_ll);
      ImageView logoIv = (ImageView) ViewHolder.get(convertView, R.id.item_goods_sub_logo_iv);
      TextView nameTv = (TextView) ViewHolder.get(convertView, R.id.item_goods_sub_name_tv);

      StringUtils.setText(nameTv, threeLevelBean.getThirdLevelName());
      int width = (DimensUtil.getDisplayWidth(context) - DimensUtil.dpToPixels(context, 210)) / 3;
      Debug.d(TAG, "logoIv width =>" + width);
      ViewGroup.LayoutParams lp = logoIv.getLayoutParams();
      lp.height = width;
      lp.width = width;
      logoIv.setLayoutParams(lp);
      WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(context, threeLevelBean.getPicUrl(), 400), R.drawable.ic_goods_default, logoIv);

      // The bean itself, not a position, is the tag, matching the isThree branch of
      // startToThreeLevel.
      evtLl.setTag(R.id.tag_position, threeLevelBean);
      evtLl.setOnClickListener(clickListener);

      return convertView;
    }
  }


}
