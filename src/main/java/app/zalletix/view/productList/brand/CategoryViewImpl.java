/*
 * Shows a three-level category tree as an expandable RecyclerView list and passes user actions to
 * a CategoryPresenter. onCreateView must run before invalidateData, selectAll or refreshList,
 * because it inflates the layout, creates the adapter and finds the select-all tag. It also wires
 * the reset, apply and "all" controls. The adapter asks the presenter for the menu list and for
 * each row's selected state, and styles each row by its depth. A row tap toggles that menu and
 * applies the selection at once, while refreshList lets callers toggle a first-level entry by its
 * id.
 */
package app.zalletix.view.productList.brand;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productList.FirstCategoryBean;
import app.zalletix.model.javabean.productList.SecondCategoryBean;
import app.zalletix.model.javabean.productList.ThirdCategoryBean;
import app.zalletix.presenter.productList.brand.CategoryPresenter;
import app.zalletix.presenter.productList.brand.TwoStatusMenu;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.customView.ExpandableAdapter;
import com.sylarix.androidframe.customView.ExpandableMenu;

import java.util.List;

public class CategoryViewImpl implements CategoryView<CategoryPresenter<FirstCategoryBean>> {
	private Context mContext;
	/**
	 * Owns selection state and menu creation; it is set by the first constructor or by
	 * setCategoryPresenter, and is needed before any bind or click.
	 */
	private CategoryPresenter<FirstCategoryBean> mPresenter;
	private CategoryAdapter mAdapter;
	private ImageView mIvSelectAllTag;
	/**
	 * One listener is shared by every row; the tapped row's menu is read back from the view tag
	 * set during binding.
	 */
	private OnItemClickListener mListener;

	public CategoryViewImpl(CategoryPresenter<FirstCategoryBean> mPresenter) {
		this.mPresenter = mPresenter;
		mListener = new OnItemClickListener();
	}

	/**
	 * This constructor leaves mPresenter null, so setCategoryPresenter has to be called before the
	 * list binds or any button is pressed.
	 */
	public CategoryViewImpl() {
		mListener = new OnItemClickListener();
	}

	@Override
	public void invalidateData() {
		// Asks the adapter to rebuild the shown menus; mAdapter exists only after onCreateView.
		mAdapter.notifyUpdateMenu();
	}

	@Override
	public void onAttachActivity(Activity a) {
	}

	@Override
	public void onDetachActivity() {
	}

	@Override
	public View getView() {
		return null;
	}

	@Override
	public View onCreateView(Activity a, ViewGroup parent) {
		mContext = a;
		// With a non-null parent, View.inflate attaches the layout and returns the parent, so the
		// lookups below search the whole parent.
		View view = View.inflate(a, R.layout.layout_brand_category, parent);
		mIvSelectAllTag = (ImageView) view.findViewById(R.id.iv_sel_tag);
		RecyclerView rvCategorys = (RecyclerView) view
				.findViewById(R.id.rv_category_list);
		rvCategorys.setLayoutManager(new LinearLayoutManager(a));
		mAdapter = new CategoryAdapter();
		rvCategorys.setAdapter(mAdapter);
		Button btnReset = (Button) view.findViewById(R.id.btn_reset);
		Button btnApply = (Button) view.findViewById(R.id.btn_apply);
		btnReset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPresenter.reset();
			}
		});
		btnApply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPresenter.applySelected();
			}
		});
		// Tapping the "all" row resets the presenter, the same as the reset button.
		View all = view.findViewById(R.id.rl_category_all);
		all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPresenter.reset();
			}
		});
		return view;
	}

	@Override
	public void setCategoryPresenter(
			CategoryPresenter<FirstCategoryBean> categoryPresenter) {
		this.mPresenter = categoryPresenter;
	}

	@Override
	public void selectAll(boolean selectAll) {
		if (selectAll) {
			mIvSelectAllTag.setVisibility(View.VISIBLE);
		} else {
			mIvSelectAllTag.setVisibility(View.GONE);
		}
	}

	@Override
	public void refreshList(String firstCategoryId) {
		// The id "0" first makes the presenter select all, and the matching search below still
		// runs; firstCategoryId must not be null.
		if (firstCategoryId.equals("0")) {
			mPresenter.selectAll();
		}
		List<ExpandableMenu> expandableMenuList = mAdapter
				.getmShowExpandableMenus();
		// Only top-level menus among the rows now shown are compared, and the first match is
		// toggled before the loop stops. Example: for rows A, A/x, B and B's id, A is compared and
		// skipped, A/x is skipped as a child, and B is toggled.
		for (ExpandableMenu menu : expandableMenuList) {
			if (menu.getParent() != null) {
				continue;
			}
			FirstCategoryBean bean = (FirstCategoryBean) menu.getData();
			if (bean.getFirstLevelId().equals(firstCategoryId)) {
				TwoStatusMenu firstExpandableMenu = (TwoStatusMenu) menu;
				mPresenter.switchState(firstExpandableMenu);
				break;
			}
		}
	}

	/**
	 * The view type is the menu depth: 0 is styled as first level, 1 as second, and any other
	 * depth as third.
	 */
	private class CategoryAdapter extends ExpandableAdapter {
		@Override
		public int getMenuViewType(ExpandableMenu menu) {
			return menu.getDepth();
		}

		@Override
		public RecyclerView.ViewHolder onCreateMenuView(ViewGroup parent,
				int viewType) {
			// The row is inflated with no root, so its full-width, 40dp-high params are set here
			// explicitly.
			View itemView = View.inflate(mContext,
					R.layout.item_brand_category, null);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					DimensUtil.dpToPixels(mContext, 40));
			itemView.setLayoutParams(lp);
			return new CategoryHolder(itemView);
		}

		@Override
		public void onBindMenuData(RecyclerView.ViewHolder holder,
				ExpandableMenu menu) {
			// Holders are recycled across depths, so each branch resets background, typeface, text
			// size and left margin.
			int viewType = getMenuViewType(menu);
			CategoryHolder hold = (CategoryHolder) holder;
			if (viewType == 0) {// 第一级
				hold.itemView.setBackgroundColor(mContext.getResources()
						.getColor(R.color.inner_background_color));
				hold.mTvName.setTypeface(Typeface.DEFAULT_BOLD);
				hold.mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						DimensUtil.dpToPixels(mContext, 15));
				ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) hold.mTvName
						.getLayoutParams();
				lp.leftMargin = DimensUtil.dpToPixels(mContext, 15);

				FirstCategoryBean bean = (FirstCategoryBean) menu.getData();
				hold.mTvName.setText(bean.getFirstLevelName());
			} else if (viewType == 1) {// 第二级
				hold.itemView.setBackgroundColor(Color.WHITE);
				hold.mTvName.setTypeface(Typeface.DEFAULT);
				hold.mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						DimensUtil.dpToPixels(mContext, 13));
				ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) hold.mTvName
						.getLayoutParams();
				lp.leftMargin = DimensUtil.dpToPixels(mContext, 35);

				SecondCategoryBean bean = (SecondCategoryBean) menu.getData();
				hold.mTvName.setText(bean.getSecondLevelName());
			} else { // 第三级
				hold.itemView.setBackgroundColor(Color.WHITE);
				hold.mTvName.setTypeface(Typeface.DEFAULT);
				hold.mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						DimensUtil.dpToPixels(mContext, 13));
				ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) hold.mTvName
						.getLayoutParams();
				lp.leftMargin = DimensUtil.dpToPixels(mContext, 55);

				// A third-level divider is inset 55dp except under its parent's last child, where
				// it spans full width. Example: with 3 children, positions 0 and 1 are inset and
				// position 2 gets margin 0.
				int pos = menu.getPosition();
				ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) hold.mDivLine
						.getLayoutParams();
				if (pos != menu.getParent().getChildren().size() - 1) {
					lp2.leftMargin = DimensUtil.dpToPixels(mContext, 55);
				} else {
					lp2.leftMargin = 0;
				}

				ThirdCategoryBean bean = (ThirdCategoryBean) menu.getData();
				hold.mTvName.setText(bean.getThirdLevelName());
			}

			hold.mTvName.setCompoundDrawablePadding(DimensUtil.dpToPixels(
					mContext, 10));
			// Clears any dot left on a recycled holder; only second-level rows get a red or gray
			// dot below.
			hold.mTvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

			// The cast assumes every menu the presenter created is a TwoStatusMenu; selected rows
			// get the tick and main colour.
			if (mPresenter.isSelected((TwoStatusMenu) menu)) {
				hold.mIvSelTag.setVisibility(View.VISIBLE);
				hold.mTvName.setTextColor(mContext.getResources().getColor(
						R.color.main_color));
				if (viewType == 1) {
					hold.mTvName
							.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.ic_dot_red,
									0, 0, 0);
				}
			} else {
				hold.mIvSelTag.setVisibility(View.GONE);
				hold.mTvName.setTextColor(mContext.getResources().getColor(
						R.color.dark_text_color));
				if (viewType == 1) {
					hold.mTvName
							.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.ic_dot_gray,
									0, 0, 0);
				}
			}

			// OnItemClickListener reads this tag back to know which menu was tapped.
			hold.itemView.setTag(menu);
			hold.itemView.setOnClickListener(mListener);
		}

		@Override
		public List<ExpandableMenu> onCreateExpandableMenu() {
			return mPresenter.createMenus();
		}
	}

	private class CategoryHolder extends RecyclerView.ViewHolder {
		TextView mTvName;
		ImageView mIvSelTag;
		View mDivLine;

		public CategoryHolder(View itemView) {
			super(itemView);
			mTvName = (TextView) itemView.findViewById(R.id.tv_category_name);
			mIvSelTag = (ImageView) itemView.findViewById(R.id.iv_sel_tag);
			mDivLine = itemView.findViewById(R.id.div_line);
		}

		@Override
		public String toString() {
			return "CategoryHolder";
		}
	}

	private class OnItemClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Toggling is followed at once by applySelected, so a row tap takes effect without
			// pressing apply.
			TwoStatusMenu m = (TwoStatusMenu) v.getTag();
			mPresenter.switchState(m);
			mPresenter.applySelected();
		}

	}
}
