/*
 * Shows a seven-column grid of emoji strings built from a fixed code point list and reports taps
 * to the host Activity. The items list is protected so a subclass can append cells. The host
 * receives an Emojicon wrapping the tapped string only if it implements the listener.
 */
package com.sylarix.businessframe.Component.emojimaster;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.sylarix.businessframe.Component.emojimaster.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情网格，点击表情回调宿主 Activity 的 OnEmojiconClickedListener
 */
public class EmojiconGridFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * 38 code points, each turned into a string through Emojicon.fromCodePoint; in 7 columns they
     * fill five rows and three cells of a sixth.
     */
    private static final int[] EMOJIS = {0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609,
            0x1F60A, 0x1F60B, 0x1F60D, 0x1F618, 0x1F61A, 0x1F61C, 0x1F61D, 0x1F60E, 0x1F60F, 0x1F612, 0x1F614,
            0x1F622, 0x1F62D, 0x1F621, 0x1F620, 0x1F631, 0x1F633, 0x1F637, 0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F,
            0x1F4AA, 0x1F44C, 0x2764, 0x1F494, 0x1F339, 0x1F381, 0x1F389, 0x1F525};
    /**
     * Passed directly to the adapter; a subclass appends its extra cell here.
     */
    protected List<String> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        for (int codePoint : EMOJIS) {
            items.add(Emojicon.fromCodePoint(codePoint).getEmoji());
        }
        GridView gridView = new GridView(getContext());
        gridView.setNumColumns(7);
        gridView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                // Size in sp, the unit TextView.setTextSize uses by default.
                tv.setTextSize(22);
                return tv;
            }
        });
        gridView.setOnItemClickListener(this);
        return gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // instanceof is false for a null or non-implementing Activity, so those taps are ignored.
        if (getActivity() instanceof OnEmojiconClickedListener) {
            ((OnEmojiconClickedListener) getActivity()).onEmojiconClicked(new Emojicon(items.get(position)));
        }
    }

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
