/*
 * Image button for the title bar that opens a popup menu on click. The menu always has Home and
 * Messages, and has Share only after setIsNeedShare was given true and a non-null ShareBean. The
 * item ids added in onClick are the ones onMenuItemClick switches on.
 */
package app.zalletix.view.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import app.zalletix.R;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.view.MainActivity;

import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;

/**
 * 标题栏右上角的菜单：首页、消息，需要时还有分享
 */
public class MenuView extends ImageView implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
	private static final String MESSAGE_ACTIVITY = "app.zalletix.view.message.MsgCenterActivity";
	private boolean isNeedShare;
	private ShareBean shareBean;
	private int storeId;
	private String goodId;

	public MenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMenuImag(false);
		setOnClickListener(this);
	}

	/**
	 * @param isWhite true 白色图标（透明标题栏上），false 黑色图标
	 */
	public void setMenuImag(boolean isWhite) {
		// The same black drawable is always used; white comes only from the color filter, and
		// clearing the filter brings black back.
		setImageResource(R.drawable.ic_menu_black);
		if (isWhite) {
			setColorFilter(Color.WHITE);
		} else {
			clearColorFilter();
		}
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public void setGoodId(String goodId) {
		this.goodId = goodId;
	}

	public void setIsNeedShare(boolean isNeedShare, ShareBean shareBean) {
		this.isNeedShare = isNeedShare;
		this.shareBean = shareBean;
	}

	@Override
	public void onClick(View v) {
		PopupMenu popupMenu = new PopupMenu(getContext(), this);
		// Ids 0, 1 and 2 must match the cases in onMenuItemClick.
		popupMenu.getMenu().add(0, 0, 0, "首页");
		popupMenu.getMenu().add(0, 1, 1, "消息");
		// Share is added only with a non-null bean, so case 2 never shares a null bean.
		if (isNeedShare && shareBean != null) {
			popupMenu.getMenu().add(0, 2, 2, "分享");
		}
		popupMenu.setOnMenuItemClickListener(this);
		popupMenu.show();
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		Context context = getContext();
		switch (item.getItemId()) {
			case 0:
				// The tab index is set before MainActivity starts, and CLEAR_TOP removes the
				// activities above an existing MainActivity.
				MainActivity.lastTabCurrent = 0;
				context.startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				break;
			case 1:
				// The message center is started by its class name string, not by a class
				// reference.
				context.startActivity(new Intent().setClassName(context, MESSAGE_ACTIVITY));
				break;
			case 2:
				ShareCenter.getInstance().share(context, shareBean, SharePlatformCenter.getSharePlatform(shareBean), null, null);
				break;
		}
		return true;
	}
}
