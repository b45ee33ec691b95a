/*
 * Renders each group-buy order as a header row with shop name and status, one row per good in its
 * item list, and a footer row with invite and order buttons, addressed through
 * MultiViewTypeAdapter's topIndex and centerItemIndex. Each row kind has a view type number, 0
 * header, 1 good, 2 footer, read from the tag at key Integer.MIN_VALUE; a recycled view of the
 * wrong kind is released and replaced by a cached view of the right kind or a fresh inflation.
 * Taps open GroupOnDetailActivity with the order's group detail id, except the footer's order
 * button, which opens OrderDetailActivity.
 */
package app.zalletix.view.groupOn;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.groupOn.GroupOnGoodBean;
import app.zalletix.model.javabean.groupOn.GroupOnItemBean;
import app.zalletix.view.MultiViewTypeAdapter;
import app.zalletix.view.order.OrderDetailActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.util.ViewHolder;

import java.util.List;

/**
 * 拼团列表
 */
public class GroupOnListAdapter extends MultiViewTypeAdapter<GroupOnItemBean> {

	private DisplayImageOptions imageOptions = SimpleImageOption.create(R.drawable.list_loading_goods2);

	public GroupOnListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCenterItemsCount(int topIndex) {
		// The number of good rows for order topIndex is the size of its item list, so an empty
		// list yields no good rows.
		return getModels().get(topIndex).getItemList().size();
	}

	@Override
	public View getHeaderView(final int topIndex, View convertView, ViewGroup parent) {
		// A recycled view whose tag is not 0 was built for another row kind; it is handed back
		// through releaseItem and replaced by a cached header view or a new inflation.
		if (convertView == null || ((Integer) convertView.getTag(Integer.MIN_VALUE)) != 0) {
			releaseItem(convertView);
			convertView = getItemFromCache(0);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_groupon_header, null);
			}
		}

		List<GroupOnItemBean> models = getModels();

		TextView shopNameView = ViewHolder.get(convertView,R.id.tv_shop_name);
		shopNameView.setText(models.get(topIndex).getTmallShopName());
		TextView stateView = ViewHolder.get(convertView,R.id.tv_group_status);
		stateView.setText(models.get(topIndex).getGroupStautsLabel());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads getModels at click time, so the click uses the list as it is then, at the
				// same position.
				openGroupOnDetailActivity(getModels().get(topIndex).getGroupDetailId(),false);
			}
		});
		return convertView;
	}

	@Override
	public View getCenterItemView(final int topIndex, final int centerItemIndex, View convertView, ViewGroup parent) {
		if (convertView == null || ((Integer) convertView.getTag(Integer.MIN_VALUE)) != 1) {
			releaseItem(convertView);
			convertView = getItemFromCache(1);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_group_good, null);
			}
		}

		final List<GroupOnItemBean> models = getModels();
		GroupOnItemBean itemModel = models.get(topIndex);
		final List<GroupOnGoodBean> goods = itemModel.getItemList();


		ImageView goodImageView = ViewHolder.get(convertView,R.id.iv_goods);
		WelreVioImageLoader.getInstance().loadImage(goods.get(centerItemIndex).getPicUrl(),R.drawable.list_loading_goods2,goodImageView);

		TextView goodTitleView = ViewHolder.get(convertView,R.id.tv_goods_msg);
		goodTitleView.setText(goods.get(centerItemIndex).getTitle());

		TextView groupSkuTextView = ViewHolder.get(convertView,R.id.tv_sku);
		// For example groupNum 3 and groupPrice "19.9" give "3人成团价：" followed by "¥19.9" in the
		// main color and bold.
		SpannableStringBuilder skuText = new SpannableStringBuilder(itemModel.getGroupNum()+"人成团价：");
		String price = "\u00a5"+itemModel.getGroupPrice();
		SpannableStringBuilder priceText = SpannableStringUtil.getColoredText(price,getContext().getResources().getColor(R.color.main_color),0,price.length());
		priceText = SpannableStringUtil.getBoldText(priceText,0,priceText.length());
		skuText.append(priceText);
		groupSkuTextView.setText(skuText);

		TextView goodNum = ViewHolder.get(convertView,R.id.tv_num);
		// Prefixes the quantity with a multiplication sign, e.g. num 2 shows "×2".
		goodNum.setText(String.format("\u00d7%s", goods.get(centerItemIndex).getNum()));

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Unlike the header, this uses the list captured when the row was bound.
				openGroupOnDetailActivity(models.get(topIndex).getGroupDetailId(),false);
			}
		});

		return convertView;
	}

	@Override
	public View getFooterView(final int topIndex, View convertView, ViewGroup parent) {
		if (convertView == null || ((Integer) convertView.getTag(Integer.MIN_VALUE)) != 2) {
			releaseItem(convertView);
			convertView = getItemFromCache(2);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_group_footer, null);
			}
		}

		final List<GroupOnItemBean> models = getModels();
		View inviteView;
		// The invite button is visible only when groupStatus is "1" and groupDetailStatus is also
		// "1"; every other case sets it to GONE, which also clears it on recycled views that
		// previously showed it.
		if(models.get(topIndex).getGroupStatus().equals("1")){
			inviteView = ViewHolder.get(convertView,R.id.tv_invite_friend);
			boolean isInvitation = models.get(topIndex).getGroupDetailStatus().equals("1");
			if(isInvitation){
				inviteView.setVisibility(View.VISIBLE);
				inviteView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Opens the detail screen with the invitation flag set to true.
						openGroupOnDetailActivity(models.get(topIndex).getGroupDetailId(),true);
					}
				});
			}else{
				inviteView.setVisibility(View.GONE);
			}
		}else{
			inviteView = ViewHolder.get(convertView,R.id.tv_invite_friend);
			inviteView.setVisibility(View.GONE);
		}

		View orderButton = ViewHolder.get(convertView,R.id.tv_order);
		orderButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Context context =getContext();
				Intent intent = new Intent(context, OrderDetailActivity.class);
				// The order id travels under the "order_id" extra.
				intent.putExtra("order_id",models.get(topIndex).getOrderId());
				context.startActivity(intent);
			}
		});


		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openGroupOnDetailActivity(getModels().get(topIndex).getGroupDetailId(),false);
			}
		});

		return convertView;
	}

	/**
	 * Shared by every row's click handler; the "groupOnItemId" extra names the group detail, and
	 * "isInvitation" is true only from the footer's invite button.
	 */
	private void openGroupOnDetailActivity(String groupOnDetailId,boolean isInvitation){
		Intent intent = new Intent(getContext(), GroupOnDetailActivity.class);
		intent.putExtra("groupOnItemId", groupOnDetailId);
		intent.putExtra("isInvitation",isInvitation);
		getContext().startActivity(intent);
	}
}
