/*
 * Closeable dialog listing the privileges of one membership level. The constructor installs the
 * content layout, finds the name, level and list views and attaches a private adapter.
 * setAllPrivilegeBean then pushes a level's name, number and privilege list into those views. Each
 * row shows a numbered title with an optional coloured discount, a summary, and a nested list of
 * detail lines whose adapter is created once per row view and refilled when the view is reused.
 */
package app.zalletix.view.customer;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.AllPrivilegeBean;
import app.zalletix.model.javabean.customer.CurrentPrivilegeBean;
import app.zalletix.view.customView.SimpleCloseableDialog;

import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolder;

import java.util.Arrays;

public class MemberPrivilegeDialog extends SimpleCloseableDialog {

    private ImageView ivClose;
    private TextView privilegeNameTv;
    private TextView levelNumTv;
    private ListView privilegeLv;
    private AllPrivilegeBean allPrivilegeBean;
    private PrivilegeDetailAdapter privilegeDetailAdapter;

    public MemberPrivilegeDialog(Activity context) {
        super(context);
        setContent(R.layout.dialog_content_member_privilege);
        privilegeNameTv = (TextView) getContentGroup().findViewById(R.id.dialog_content_member_privilege_name_tv);
        levelNumTv = (TextView) getContentGroup().findViewById(R.id.dialog_content_member_privilege_level_tv);
        privilegeLv = (ListView) getContentGroup().findViewById(R.id.dialog_content_member_privilege_lv);
        privilegeDetailAdapter = new PrivilegeDetailAdapter(context);
        privilegeLv.setAdapter(privilegeDetailAdapter);
    }

    public void setAllPrivilegeBean(AllPrivilegeBean allPrivilegeBean) {
        this.allPrivilegeBean = allPrivilegeBean;
        // Rendering happens immediately on each set, replacing the name and level text left by the
        // previous bean.
        setDataToView();
    }

    private void setDataToView() {
        // A null bean leaves the views as they were, and a null privilege list keeps the adapter's
        // earlier models.
        if (allPrivilegeBean != null) {
            StringUtils.setText(privilegeNameTv, allPrivilegeBean.getPrivilegeVIPLevelName());
            levelNumTv.setText("Lv" + allPrivilegeBean.getPrivilegeVIPLevel());
            CurrentPrivilegeBean[] currentPrivilegeBeen = allPrivilegeBean.getPrivilegeList();
            if (currentPrivilegeBeen != null)
                privilegeDetailAdapter.setModels(Arrays.asList(currentPrivilegeBeen));
        }
    }

    private class PrivilegeDetailAdapter extends U1CityAdapter<CurrentPrivilegeBean> {
        public PrivilegeDetailAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CurrentPrivilegeBean currentPrivilegeBean = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(MemberPrivilegeDialog.this.context).inflate(R.layout.item_member_privilege, null);
            }
            TextView titleTv = ViewHolder.get(convertView, R.id.item_member_privilege_title_tv);
            TextView summaryTv = ViewHolder.get(convertView, R.id.item_member_privilege_summary_tv);
            ExactlyListView contentElv = ViewHolder.get(convertView, R.id.item_member_privilege_content_elv);
            // Numbering is one-based: position 0 gives "1.".
            String appendText = position + 1 + ".";
            if (!StringUtils.isEmpty(currentPrivilegeBean.getDiscount())) {
                String startText = appendText + currentPrivilegeBean.getTitle() + "：";
                String text = startText + currentPrivilegeBean.getDiscount() + "折";
                // Only the discount number is coloured: with title "Free shipping" and discount
                // "9.5", startText is 16 characters, so indices 16 to 19 are coloured and the
                // trailing unit character is not.
                SpannableStringBuilder builder = SpannableStringUtil.getColoredText(text, getContext().getResources().getColor(R.color.main_color), startText.length(), (startText + currentPrivilegeBean.getDiscount()).length());
                titleTv.setText(builder);
            } else {
                StringUtils.setText(titleTv, appendText + currentPrivilegeBean.getTitle());
            }

            // A title containing the birthday-privilege marker hides the summary only when that
            // summary is non-empty; every other row shows the summary, even an empty one.
            if (currentPrivilegeBean.getTitle().indexOf("生日特权") != -1 && !StringUtils.isEmpty(currentPrivilegeBean.getSummary())) {//生日特权有说明时不展示说明
               summaryTv.setVisibility(View.GONE);
            } else {
                summaryTv.setVisibility(View.VISIBLE);
                summaryTv.setText(currentPrivilegeBean.getSummary());
            }

            String[] texts = currentPrivilegeBean.getPrivilegeDetailList();
            if (texts != null && texts.length > 0) {
                contentElv.setVisibility(View.VISIBLE);
                // A recycled row view already carries its detail adapter, so only the first use
                // creates one with the light text colour and later uses just replace its models.
                if (contentElv.getAdapter() == null) {
                    SimpleTextViewAdapter adapter = new SimpleTextViewAdapter(MemberPrivilegeDialog.this.context, Arrays.asList(texts));
                    adapter.setTextColor(R.color.light_text_color);
                    contentElv.setAdapter(adapter);
                } else {
                    U1CityAdapter adapter = (U1CityAdapter) contentElv.getAdapter();
                    adapter.setModels(Arrays.asList(texts));
                }
            } else {
                // Rows without detail lines hide the nested list, so a recycled view does not show
                // the previous row's details.
                contentElv.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
