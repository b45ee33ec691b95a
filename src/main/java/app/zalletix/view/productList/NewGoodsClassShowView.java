/*
 * Shows a goods category result in a RecyclerView, below an optional banner header. When the
 * third-level flag is 1 it shows one row per second-level category, each with its third-level
 * children in a grid. Otherwise it shows a single row whose grid lists every second-level
 * category. setClassRecyclerView must run first, because it creates the GoodsClassAdapter and its
 * WrapAdapter. setData then stores the mode flag and banner model, which binding reads, and
 * refills the adapter. Cells and row areas share one click listener, which fills a single reused
 * GoodsMessageEvent and posts it to EventBus as a sticky event.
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
import app.zalletix.model.javabean.productList.AgeGoodsClassBean;
import app.zalletix.model.javabean.productList.GoodsClassBean;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.Debug;
import com.sylarix.module.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新版商品分类结果显示view
 */

public class NewGoodsClassShowView {
  /**
   * Created lazily by setClassRecyclerView, so addHeaderView and setData rely on that call having
   * happened first.
   */
  private GoodsClassAdapter adapter;
  private RecyclerView recyclerView;
  private Context context;
  /**
   * One instance is created in the constructor and is mutated and re-posted on every click, rather
   * than a new event per click.
   */
  private final GoodsMessageEvent event;
  private static final String TAG = "GoodsClassShowView";
  /**
   * Mode flag read by getItemCount and onBindViewHolder: 1 selects one row per second-level item,
   * and any other value selects the single combined grid row.
   */
  private int isThirdLevel;
  private DisplayImageOptions options = SimpleImageOption.create(R.drawable.ic_goods_default);
  private WrapAdapter wrapAdapter;
  /**
   * Makes the combined second-level grid get its adapter only once per setData, which resets it to
   * true.
   */
  private boolean isFirst = true;
  private BaseModel baseModel;
  private String showType;

  public NewGoodsClassShowView(Context context, RecyclerView recyclerView) {
    this.context = context;
    this.recyclerView = recyclerView;
    event = new GoodsMessageEvent();
  }

  /**
   * Has no effect until setClassRecyclerView has created the adapter; otherwise it replaces the
   * banner header inflated there.
   */
  public void addHeaderView(View headerView) {
    if (adapter != null) {
      adapter.setHeaderView(headerView);
    }
  }

  /**
   * Each call installs a fresh LinearLayoutManager, but the adapter, its default banner header and
   * the wrapper are created only on the first call and reused after that.
   */
  public void setClassRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);
    if (adapter == null) {
      adapter = new GoodsClassAdapter();
      RelativeLayout headerView =
          (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.header_firstlevel_goods_banner, null);
      adapter.setHeaderView(headerView);
    }
    if (wrapAdapter == null) {
      wrapAdapter = new WrapAdapter(adapter);
    }
    recyclerView.setAdapter(wrapAdapter);
  }

  /**
   * Fields are assigned before adapter.setData, because that call triggers rebinding, which reads
   * isThirdLevel, isFirst and baseModel.
   */
  public void setData(List<? extends IGoodsLevelModel> secondLevelLists, int isThirdLevel,
      BaseModel baseModel) {
    this.isThirdLevel = isThirdLevel;
    isFirst = true;
    this.baseModel = baseModel;
    recyclerView.smoothScrollToPosition(0);
    adapter.setData(secondLevelLists);
  }

  public String getShowType() {
    return showType;
  }

  public void setShowType(String showType) {
    this.showType = showType;
  }

  /**
   * 显示三级结构的adapter
   */
  private class GoodsThreeAdapter extends U1CityAdapter<IGoodsLevelModel> {

    /**
     * Copied into every third-level item as its parent id when that item's cell is bound.
     */
    private String secondLevelId;

    public GoodsThreeAdapter() {
      super(NewGoodsClassShowView.this.context);
    }

    /**
     * 设置二级分类id
     *
     * @param id
     */
    public void setSecondLevelId(String id) {
      this.secondLevelId = id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Mutates the model item itself, so the parent id stays on the bean after the view is
      // recycled.
      IGoodsLevelModel threeLevel = getItem(position);
      threeLevel.setParentId(secondLevelId);
      if (convertView == null) {
        convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_sub, null);
      }
      View evtLl = ViewHolder.get(convertView, R.id.item_goods_sub_evt_ll);//item上下两层的fragment区域
      ImageView logoIv = (ImageView) ViewHolder.get(convertView, R.id.item_goods_sub_logo_iv);
      TextView nameTv = (TextView) ViewHolder.get(convertView, R.id.item_goods_sub_name_tv);

      StringUtils.setText(nameTv, threeLevel.getLevelName());

      // Side length of a square logo: the display width less 210dp, split three ways. For example,
      // a 1080px screen at density 3 gives (1080 - 630) / 3 = 150px.
      int width = (DimensUtil.getDisplayWidth(context) - DimensUtil.dpToPixels(context, 210.0F)) / 3;
      Debug.d(TAG, "logoIv width =>" + width);
      ViewGroup.LayoutParams layoutParams = logoIv.getLayoutParams();
      layoutParams.height = width;
      layoutParams.width = width;
      logoIv.setLayoutParams(layoutParams);

      ImageLoader.getInstance().displayImage(
          PictureSpaceCenter.getHandledUrl(context, threeLevel.getPicUrl(), 400), logoIv, options);
      //三级分类fragment区域点击事件监听器
      evtLl.setTag(R.id.tag_position, threeLevel);
      evtLl.setOnClickListener(clickListener);

      return convertView;
    }
  }

  /**
   * 显示二级结构的adapter
   */
  private class GoodsCategoryAdapter extends U1CityAdapter {
    private DisplayImageOptions options = SimpleImageOption.create(R.drawable.list_loading_goods2);
    private final LayoutInflater inflaters;

    public GoodsCategoryAdapter() {
      super(NewGoodsClassShowView.this.context);
      inflaters = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        convertView = inflaters.inflate(R.layout.item_goods_three, null);
      }
      IGoodsLevelModel secondLevelListBean = (IGoodsLevelModel) getItem(position);

      LinearLayout rightLl =
          (LinearLayout) ViewHolder.get(convertView, R.id.item_goods_fragment_right_ll);//item上下两层的fragment区域
      // Stores the adapter position as an Integer, which startToThreeLevel unboxes with an int
      // cast.
      rightLl.setTag(R.id.tag_position, position);
      rightLl.setOnClickListener(clickListener);
      ImageView logoIv = (ImageView) ViewHolder.get(convertView, R.id.item_goods_fragment_right_logo_iv);
      TextView titleTv = (TextView) ViewHolder.get(convertView, R.id.item_goods_fragment_right_title_tv);

      int width = (DimensUtil.getDisplayWidth(context) - DimensUtil.dpToPixels(context, 210.0F)) / 3;
      Debug.d(TAG, "logoIv width =>" + width);
      ViewGroup.LayoutParams layoutParams = logoIv.getLayoutParams();
      layoutParams.height = width;
      layoutParams.width = width;
      logoIv.setLayoutParams(layoutParams);

      ImageLoader.getInstance().displayImage(
          PictureSpaceCenter.getHandledUrl(context, secondLevelListBean.getPicUrl(), 400), logoIv,
          options);
      String secondLevelName = secondLevelListBean.getLevelName();
      // Names longer than 6 characters are cut to their first 6 followed by "...", so an
      // 8-character name shows 6 characters plus the ellipsis.
      if (!StringUtils.isEmpty(secondLevelName) && secondLevelName.length() > 6) {
        secondLevelName = secondLevelName.substring(0, 6) + "...";
      }
      StringUtils.setText(titleTv, secondLevelName);

      return convertView;
    }
  }

  /**
   * View.OnClickListener - 点击事件监听
   */

  View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Each case maps a clicked area to startToThreeLevel flags: whether the tag holds a
      // third-level item, whether showThree is left unset, and whether the two-tab view is
      // requested.
      switch (v.getId()) {
        case R.id.item_goods_fragment_right_ll:
          //左右布局中右侧点击,显示3级分类
          startToThreeLevel(v, false, true, false);
          break;
        case R.id.item_goods_class_layout_rl:
          //显示全部按钮布局区域点击
          startToThreeLevel(v, false, false, true);
          break;
        case R.id.item_goods_class_empty_ll:
          //显示二级分类下的图片区域，没有三级分类
          startToThreeLevel(v, false, true, false);
          break;
        case R.id.item_goods_sub_evt_ll:
          //三级分类fragment区域点击事件
          startToThreeLevel(v, true, false, false);
        default:
          break;
      }
    }
  };

  /**
   * Sets the show type, either the third-level item or the integer position, then the two-tab,
   * state and three-level flags, and finally posts the shared event as sticky so that subscribers
   * registered later still receive it.
   */
  private void startToThreeLevel(View v, boolean isThree, boolean isEmpty, boolean isShowTwoTab) {
    event.setType(showType);
    if (isThree) {
      IGoodsLevelModel threeItem = null;
      // The tag holds one of two concrete level beans; any object that is not a ThirdLevelList is
      // cast as an AgeFirstList.
      if (v.getTag(R.id.tag_position) instanceof GoodsClassBean.ThirdLevelList) {
        threeItem = (GoodsClassBean.ThirdLevelList) v.getTag(R.id.tag_position);
      } else {
        threeItem = (AgeGoodsClassBean.AgeFirstList) v.getTag(R.id.tag_position);
      }
      event.setThreeLevelList(threeItem);

    } else {
      // Only row areas and second-level grid cells reach this branch, and their tags are always
      // Integer positions set in the two bind methods.
      int position = (int) v.getTag(R.id.tag_position);
      event.setPosition(position);
      // showThree is only ever set to true here, so a previous true value on the reused event is
      // never cleared on this path.
      if (!isEmpty) {
        event.setShowThree(true);
      }
    }
    event.setShowTwoTab(isShowTwoTab);
    event.setState(2);
    event.setThreeLevel(isThree);
    EventBus.getDefault().postSticky(event);
  }

  private class GoodsClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by this adapter; setData copies incoming items into it, so later changes to the
     * caller's list are not seen.
     */
    private  List<IGoodsLevelModel> twoLevelList;
    private View mHeaderView;

    public GoodsClassAdapter(){
      twoLevelList = new ArrayList<>();
    }
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;


    /**
     * Announces an insertion at position 0 without checking whether a header was already present.
     */
    public void setHeaderView(View headerView) {
      this.mHeaderView = headerView;
      notifyItemInserted(0);
    }

    public View getHeaderView() {
      return mHeaderView;
    }

    @Override
    public int getItemViewType(int position) {
      if (mHeaderView == null) {
        return TYPE_NORMAL;
      }
      if (position == 0) {
        //第一个item应该加载Header
        return TYPE_HEADER;
      }
      return TYPE_NORMAL;
    }

    /**
     * Clears the list and copies the new items in; a null argument leaves the list empty. It then
     * notifies both the inner adapter and its wrapper.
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
     * 得到真正的Position
     *
     * @param holder
     * @return
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
      // Layout position includes the header row, so with a header, layout position 3 maps to list
      // index 2.
      int position = holder.getLayoutPosition();//得到你真正的这个ViewHolder对应的Position
      if (mHeaderView == null) {
        return position;
      } else {
        return position - 1;//因为加了一个头部,所以要减掉一个，才是真正的点击Item
      }
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      // The header reuses the one shared banner view instead of inflating a new one.
      if (mHeaderView != null && viewType == TYPE_HEADER) { //如果是头部简单处理
        return new GoodsViewHolder(mHeaderView);
      }
      View view = LayoutInflater.from(context)
          .inflate(R.layout.item_goods_class, parent, false);
      return new GoodsViewHolder(view);
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      int viewType = getItemViewType(position);
      if (viewType == TYPE_HEADER) {
        // Leaves the banner untouched when baseModel is null, and hides it when the picture URL is
        // empty.
        ImageView brannerIv = (ImageView) mHeaderView.findViewById(R.id.header_banner_iv);
        if (baseModel != null) {
          if (StringUtils.isEmpty(baseModel.getPicUrl())) {
            brannerIv.setVisibility(View.GONE);
          } else {
            brannerIv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(baseModel.getPicUrl(), brannerIv,
                SimpleImageOption.create(R.drawable.list_loading_banner));
            brannerIv.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                //跳转到广告链接
                UIHelper.startADDetail((BaseActivity) context, baseModel);
              }
            });

          }
        }
      } else {
        int realPosition = getRealPosition(holder);
        // Guards the non-three-level mode, where getItemCount still reports one content row even
        // when the list is empty.
        if (twoLevelList.size() == 0) {
          return;
        }
        IGoodsLevelModel twoLevelBean = twoLevelList.get(realPosition);
        // Starts as an empty list, so the size check and the debug size call both work when the
        // item has no third level. getChildren may still return null, which the check below
        // covers.
        List<? extends IGoodsLevelModel> threeLevel = new ArrayList<>();
        if (twoLevelBean.getIsThirdLevel() == 1) {
          threeLevel = (List<? extends IGoodsLevelModel>) twoLevelBean.getChildren();
        }

        GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        StringUtils.setText(viewHolder.twoNameTv, twoLevelBean.getLevelName());
        if (isThirdLevel == 1) {
          viewHolder.allRl.setVisibility(View.VISIBLE);
          viewHolder.lastLine.setVisibility(View.VISIBLE);
          // With children, the row shows the third-level grid and the "all" label. Without them,
          // it shows the empty layout with the second-level picture instead.
          if (threeLevel != null && threeLevel.size() != 0) {
            viewHolder.exactlyGv.setVisibility(View.VISIBLE);
            viewHolder.exactlyEgv.setVisibility(View.GONE);
            viewHolder.emptyRl.setVisibility(View.GONE);
            viewHolder.allTv.setVisibility(View.VISIBLE);
            // A new grid adapter is built on every bind, because the recycled holder may
            // previously have shown another category.
            GoodsThreeAdapter goodsThreeAdapter = new GoodsThreeAdapter();
            viewHolder.exactlyGv.setAdapter(goodsThreeAdapter);
            List<IGoodsLevelModel> data = new ArrayList<>();
            // Copies the wildcard-typed children into a List<IGoodsLevelModel> for the adapter's
            // setData.
            for (Object obj : threeLevel) {
              data.add((IGoodsLevelModel) obj);
            }
            goodsThreeAdapter.setData(data);
            goodsThreeAdapter.setSecondLevelId(twoLevelBean.getLevelId());
          } else {
            viewHolder.exactlyGv.setVisibility(View.GONE);
            viewHolder.exactlyEgv.setVisibility(View.GONE);
            viewHolder.emptyRl.setVisibility(View.VISIBLE);
            viewHolder.allTv.setVisibility(View.GONE);
            ShapeUtil.getInstance()
                .setLightTextColorStroke(viewHolder.emptyLl);
            ImageLoader.getInstance().displayImage(
                PictureSpaceCenter.getHandledUrl(context, twoLevelBean.getPicUrl(), 400),
                viewHolder.emptyIv, options);
          }
        } else {
          Debug.d(TAG,
              "size--------5--=>" + twoLevelList.size() + ";==" + threeLevel.size()
                  + ";threeLevel="
                  + threeLevel);

          viewHolder.allRl.setVisibility(View.GONE);
          viewHolder.exactlyGv.setVisibility(View.GONE);
          viewHolder.exactlyEgv.setVisibility(View.VISIBLE);
          viewHolder.emptyRl.setVisibility(View.GONE);
          viewHolder.lastLine.setVisibility(View.GONE);

          // In this mode, the single content row's grid shows the whole second-level list. The row
          // holder keeps that grid adapter across later binds until setData resets isFirst.
          if (isFirst) {
            isFirst = false;
            GoodsCategoryAdapter adapter = new GoodsCategoryAdapter();
            viewHolder.exactlyEgv.setAdapter(adapter);
            adapter.setData(twoLevelList);
          }
        }

        // realPosition excludes the header, so the event position indexes twoLevelList directly.
        viewHolder.allRl.setTag(R.id.tag_position, realPosition);
        viewHolder.allRl.setOnClickListener(clickListener);
        viewHolder.emptyLl.setTag(R.id.tag_position, realPosition);
        viewHolder.emptyLl.setOnClickListener(clickListener);
      }
    }

    @Override
    public int getItemCount() {
      // Without a header: list size in three-level mode, otherwise 1. With a header: list size +
      // 1, or 2, so for example 5 categories in three-level mode give 6 rows.
      int count = 0;
      if (mHeaderView == null) {
        count = 1;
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

     /**
      * Looks up every row widget by id, including for the header view; lookups that fail there are
      * never used, because header binding takes its own branch.
      */
     class GoodsViewHolder extends RecyclerView.ViewHolder {
      private final TextView twoNameTv;
      private final TextView allTv;
      private final View allRl;
      private final ExactlyGridView exactlyGv;
      private final ExactlyGridView exactlyEgv;
      private final View emptyRl;
      private final ImageView emptyIv;
      private final View emptyLl;
      private final View lastLine;

      public GoodsViewHolder(View itemView) {
        super(itemView);
        twoNameTv =
            (TextView) ViewHolder.get(itemView, R.id.item_goods_class_two_name_tv);
        allTv = (TextView) ViewHolder.get(itemView, R.id.item_goods_class_all_tv);
        allRl =
            ViewHolder.get(itemView, R.id.item_goods_class_layout_rl);
        exactlyGv = (ExactlyGridView) ViewHolder.get(itemView, R.id.item_goods_class_gv);
        exactlyEgv =
            (ExactlyGridView) ViewHolder.get(itemView, R.id.item_goods_class_egv);
        emptyRl = ViewHolder.get(itemView, R.id.item_goods_empty_rl);
        emptyIv = (ImageView) ViewHolder.get(itemView, R.id.item_goods_class_empty_iv);
        emptyLl =
            ViewHolder.get(itemView, R.id.item_goods_class_empty_ll);
        lastLine =
            ViewHolder.get(itemView, R.id.item_no_three_last_line);
      }
    }
  }
}
