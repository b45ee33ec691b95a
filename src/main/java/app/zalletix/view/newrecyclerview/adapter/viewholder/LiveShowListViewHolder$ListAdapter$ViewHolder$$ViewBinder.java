/*
 * Fills and clears the ten view fields of one row holder inside the live show list adapter. bind
 * resolves each id against the inflated row through the ButterKnife finder and casts the result to
 * the field's declared type, in field order. unbind nulls the same ten fields.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class LiveShowListViewHolder$ListAdapter$ViewHolder$$ViewBinder<T extends LiveShowListViewHolder.ListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.live_show_pic_iv, "field 'liveShowPicIv'");
        target.liveShowPicIv = finder.castView(view, R.id.live_show_pic_iv, "field 'liveShowPicIv'");
        view = finder.findRequiredView(source, R.id.live_show_status_iv, "field 'liveShowStatusIv'");
        target.liveShowStatusIv = finder.castView(view, R.id.live_show_status_iv, "field 'liveShowStatusIv'");
        view = finder.findRequiredView(source, R.id.live_show_status_text_tv, "field 'liveShowStatusTextTv'");
        target.liveShowStatusTextTv = finder.castView(view, R.id.live_show_status_text_tv, "field 'liveShowStatusTextTv'");
        view = finder.findRequiredView(source, R.id.look_num_tv, "field 'lookNumTv'");
        target.lookNumTv = finder.castView(view, R.id.look_num_tv, "field 'lookNumTv'");
        view = finder.findRequiredView(source, R.id.live_show_title_tv, "field 'liveShowTitleTv'");
        target.liveShowTitleTv = finder.castView(view, R.id.live_show_title_tv, "field 'liveShowTitleTv'");
        view = finder.findRequiredView(source, R.id.anchor_iv, "field 'anchorIv'");
        target.anchorIv = finder.castView(view, R.id.anchor_iv, "field 'anchorIv'");
        view = finder.findRequiredView(source, R.id.live_show_nick_name_tv, "field 'liveShowNickNameTv'");
        target.liveShowNickNameTv = finder.castView(view, R.id.live_show_nick_name_tv, "field 'liveShowNickNameTv'");
        view = finder.findRequiredView(source, R.id.play_time_tv, "field 'playTimeTv'");
        target.playTimeTv = finder.castView(view, R.id.play_time_tv, "field 'playTimeTv'");
        // play_status_ll and live_show_item_ll are bound as layouts; the row code toggles the
        // first one's visibility and listens for taps on the second.
        view = finder.findRequiredView(source, R.id.play_status_ll, "field 'playStatusLl'");
        target.playStatusLl = finder.castView(view, R.id.play_status_ll, "field 'playStatusLl'");
        view = finder.findRequiredView(source, R.id.live_show_item_ll, "field 'liveShowItemLl'");
        target.liveShowItemLl = finder.castView(view, R.id.live_show_item_ll, "field 'liveShowItemLl'");
    }

    @Override
    public void unbind(T target) {
        target.liveShowPicIv = null;
        target.liveShowStatusIv = null;
        target.liveShowStatusTextTv = null;
        target.lookNumTv = null;
        target.liveShowTitleTv = null;
        target.anchorIv = null;
        target.liveShowNickNameTv = null;
        target.playTimeTv = null;
        target.playStatusLl = null;
        target.liveShowItemLl = null;
    }
}
