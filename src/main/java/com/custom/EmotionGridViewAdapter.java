/*
 * Builds one page of a paged emoticon picker grid. The constructor takes a page number and fills a
 * list of emoticon beans from the shortcut and resource lists in YWSmilyMgr. getView turns each
 * bean into a square ImageView whose size comes from the screen width. Pages 0 to 3 each hold
 * twenty emoticons followed by a delete key, and page 4 holds all remaining emoticons, a blank
 * placeholder and the delete key.
 */
package com.custom;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alibaba.mobileim.ui.chat.widget.YWSmilyMgr;
import com.alibaba.sdk.android.kernel.R;
import com.bean.SmilyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选表情网格的适配器
 *
 */
public class EmotionGridViewAdapter extends BaseAdapter {
	private Context context;
	private List<SmilyBean> list;

    private String tag;

    public EmotionGridViewAdapter(Context context, int position) {
		super();
		this.context = context;
        list = new ArrayList<>();
		setData1(position);
    }

    // 每页20个表情加一个删除键，第4页放剩余表情
	private void setData1(int po) {
        SmilyBean bean;
		switch (po) {
            case 0:
            case 1:
            case 2:
            case 3:
                int count = 20;
                // Page po covers indices po*20 through po*20+19, so page 1 reads entries 20 to 39,
                // and page 3 needs both YWSmilyMgr lists to hold at least 80 entries.
                for (int i = po * count + 0; i < po * count + count; i++) {
					bean = new SmilyBean(YWSmilyMgr.getShortCuts().get(i), YWSmilyMgr.getSmilyRes().get(i));
                    list.add(bean);
				}
                bean = new SmilyBean("", R.drawable.smily_delete);
                list.add(bean);
                break;

            case 4:
                // Starts after the 80 entries used by pages 0 to 3 and runs to the end of the
                // resource list, so the shortcut list must be at least as long; a page number
                // outside 0 to 4 leaves the list empty.
                for (int i = 80; i < YWSmilyMgr.getSmilyRes().size(); i++) {
					bean = new SmilyBean(YWSmilyMgr.getShortCuts().get(i), YWSmilyMgr.getSmilyRes().get(i));
                    list.add(bean);
                }
                // A placeholder from the no-argument constructor sits before the delete key.
                list.add(new SmilyBean());

                bean = new SmilyBean("", R.drawable.smily_delete);
                list.add(bean);
                break;
        }
	}
	
	/**
	 * Replaces the page contents by reference, discarding what the constructor built.
	 */
	public void setData(List<SmilyBean> list) {
        this.list = list;
    }

    public List<SmilyBean> getList() {
        return list;
    }

    @Override
	public int getCount() {
		return list.size();
	}

    @Override
	public Object getItem(int position) {
		return list.get(position);
	}

    @Override
	public long getItemId(int position) {
		return position;
	}

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {

        SmilyBean bean2 = list.get(position);

        int w = getWindowPX();

        // A new ImageView is made on every call, so convertView is never reused.
        ImageView imageView = new ImageView(context);

        AbsListView.LayoutParams params = new AbsListView.LayoutParams(w, w);

        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // On a 1080-pixel-wide screen the cell is 135 pixels and this side padding is 22.
        int pp = w / 6;
        imageView.setPadding(pp, 0, pp, 0);
		// A bean whose resource id is 0 leaves its cell blank.
		if(bean2.getSmilyRes() != 0)
		imageView.setImageResource(bean2.getSmilyRes());
		return imageView;

	}

	private int getWindowPX() {
        // The 200-pixel default applies when the context is not an Activity, because window
        // metrics are only read through an Activity; otherwise a cell is one eighth of the screen
        // width.
        int px = 200;
		if (context instanceof Activity) {
            int width = 0;
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            width = dm.widthPixels;
            px = width / 8;
			
		}
		return px;

    }

}
