/*
 * Loads the supplier list with the flag "0" into a GridView through SupplierAdapter, where each
 * cell shows a supplier's logo and name and opens its supplier zone on click. The
 * GoodsClassFragment constructor sends the request and attaches the adapter at once. The plain
 * Fragment constructor only stores references, and initDate must then be called to do both. An
 * empty result is passed to the owning fragment, cast to SupplierShowFragment, through
 * setEmptyView. The cell at position 15 is a "more" entry that opens AllSupplierActivity.
 */
package app.zalletix.view.productList.supplier;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.GoodsSupplierBean;
import app.zalletix.model.javabean.productList.GoodsSupplierBean.GoodsSubSupplier;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.productList.GoodsClassFragment;
import app.zalletix.view.productList.SupplierShowFragment;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.util.ViewHolder;

import java.util.List;

public class GoodsClassSupplierView {

	private static final String TAG = "GoodsClassSupplierView";

	private SupplierAdapter adapter;
	private StandardCallback callback;
	private Fragment context;
	private GridView supplierGv;
	/**
	 * -1 means no size override; any other value sets the logo's width and height in getView.
	 */
	private int columnWidth = -1;


	public GoodsClassSupplierView(GoodsClassFragment context, GridView supplierGv, int columnWidth) {
		// onResult uses adapter, which initCurrentLv creates right after the request is sent, so
		// the result must arrive after that call.
		callback = new StandardCallback(this.context, false, false) {
			@Override
			public void onResult(BaseAnalysis baseAnalysis) throws Exception {
				JsonAnalysis<GoodsSupplierBean> jsonAnalysis = new JsonAnalysis<>();
				GoodsSupplierBean bean = jsonAnalysis.fromJson(baseAnalysis.getResult(), GoodsSupplierBean.class);
				List<GoodsSubSupplier> supplierList = bean.getSupplierList();
				if (adapter.getCount() > 0) {
					adapter.clear();
				}
				// With no suppliers the adapter stays cleared and the fragment shows its empty
				// view; otherwise the new list is added and the grid is redrawn.
				if (supplierList.size() == 0) {
					((SupplierShowFragment) GoodsClassSupplierView.this.context).setEmptyView();
				} else {
					adapter.addData(supplierList);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onError(int errorCode) {
			}
		};

		this.context = context;
		this.supplierGv = supplierGv;
		this.columnWidth = columnWidth;

		RequestApi.getInstance().getSupplierList(Constants.getCustomerId() + "", "0", callback);
		initCurrentLv();
	}

	/**
	 * Sends no request and creates no adapter, so initDate has to be called before any data
	 * appears; columnWidth stays -1 on this path.
	 */
	public GoodsClassSupplierView(Fragment context, GridView supplierGv) {
		callback = new StandardCallback(this.context, false, false) {
			@Override
			public void onResult(BaseAnalysis baseAnalysis) throws Exception {
				JsonAnalysis<GoodsSupplierBean> jsonAnalysis = new JsonAnalysis<>();
				GoodsSupplierBean bean = jsonAnalysis.fromJson(baseAnalysis.getResult(), GoodsSupplierBean.class);
				List<GoodsSubSupplier> supplierList = bean.getSupplierList();
				if (adapter.getCount() > 0) {
					adapter.clear();
				}
				if (supplierList.size() == 0) {
					((SupplierShowFragment) GoodsClassSupplierView.this.context).setEmptyView();
				} else {
					adapter.addData(supplierList);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onError(int errorCode) {
			}
		};

		this.context = context;
		this.supplierGv = supplierGv;
	}


	private void initCurrentLv() {
		adapter = new SupplierAdapter();
		supplierGv.setAdapter(adapter);
	}

	public void setSupplierRecyclerView() {

	}

	/**
	 * Sends the request and then attaches a new adapter, in the same order as the first
	 * constructor.
	 */
	public void initDate(){
		RequestApi.getInstance().getSupplierList(Constants.getCustomerId() + "", "0", callback);
		initCurrentLv();
	}

	private class SupplierAdapter extends U1CityAdapter {

		public SupplierAdapter() {
			super(GoodsClassSupplierView.this.context.getActivity());
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final GoodsSubSupplier bean = (GoodsSubSupplier) getItem(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_supplier, null);
			}

			View evtLl = ViewHolder.get(convertView, R.id.item_goods_sub_evt_ll);
			ImageView logoIv = (ImageView) ViewHolder.get(convertView, R.id.item_goods_sub_logo_iv);
			TextView nameTv = (TextView) ViewHolder.get(convertView, R.id.item_goods_sub_name_tv);

			StringUtils.setText(nameTv, bean.getSupplierName());

			ShapeUtil.getInstance().setViewColorStroke(logoIv);
			// Makes the logo a square one column wide, so cells line up with the grid's measured
			// column width.
			if (columnWidth != -1) {
				ViewGroup.LayoutParams ivLp = logoIv.getLayoutParams();
				ivLp.height = columnWidth;
				ivLp.width = columnWidth;
				logoIv.setLayoutParams(ivLp);
			}

			// Position 15 always shows the "more" icon with no name, whatever supplier the data
			// holds at that index.
			if (position == 15) {
				logoIv.setImageResource(R.drawable.goods_ic_more);
				StringUtils.setText(nameTv, "");
			} else {
				// The logo URL goes through PictureSpaceCenter.getHandledUrl with a size of 400
				// before loading, with a placeholder drawable while it loads.
				WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter
						.getHandledUrl(GoodsClassSupplierView.this.context.getActivity(), bean.getSupplierLogo(), 400), R.drawable.list_loading_goods2, logoIv);
			}

			evtLl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (position == 15) {
						Intent intent = new Intent(GoodsClassSupplierView.this.context.getActivity(), AllSupplierActivity.class);
						context.startActivity(intent);
					} else {
						// Opens the supplier zone with this cell's supplier id and the current
						// store id from SysHelper, converted to a string.
						UIHelper.startSupplierZone(GoodsClassSupplierView.this.context.getActivity(), bean.getSupplierId(), SysHelper.getCurrentStoreId(GoodsClassSupplierView.this.context.getActivity()) + "");
					}
				}
			});

			return convertView;
		}
	}

}
