/*
 * One-field editor for a profile item. The caller picks the item with the int extra EditType and
 * passes the current value as MyInfo. initView chooses the title and hint from the type, and
 * saving maps the same type to an extra key. The type itself becomes the result code, so the
 * caller tells edits apart by resultCode.
 */
package app.zalletix.view.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;

/**
 * 编辑一项个人资料：extra "EditType"（MyInfoActivity.EDIT_*）和原值 "MyInfo"；
 * 保存时以 EditType 作 resultCode 返回，新值放在该项对应的 extra 中
 */
public class MyInfoEditActivity extends RealBaseActivity implements View.OnClickListener {

    private int editType;
    private EditText etInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_my_info_edit, R.layout.title_default);
    }

    @Override
    public void initView() {
        // A missing EditType falls back to the nickname field, matching the default branches
        // below.
        editType = getIntent().getIntExtra("EditType", MyInfoActivity.EDIT_NAME);
        String title;
        String hint;
        switch (editType) {
            case MyInfoActivity.EDIT_REALNAME:
                title = "姓名";
                hint = "请填写姓名";
                break;
            case MyInfoActivity.EDIT_BIRTH:
                title = "生日";
                hint = "例如 1990-01-01";
                break;
            case MyInfoActivity.EDIT_SEX:
                title = "性别";
                hint = "男 / 女";
                break;
            case MyInfoActivity.EDIT_PROFISSION:
                title = "职业";
                hint = "请填写职业";
                break;
            default:
                title = "昵称";
                hint = "请填写昵称";
                break;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.ibt_back).setOnClickListener(this);
        findViewById(R.id.btn_my_info_save).setOnClickListener(this);
        etInfo = (EditText) findViewById(R.id.et_my_info);
        etInfo.setHint(hint);
        String info = getIntent().getStringExtra("MyInfo");
        if (!StringUtils.isEmpty(info)) {
            etInfo.setText(info);
            // Places the cursor after the existing text.
            etInfo.setSelection(info.length());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibt_back) {
            finishAnimation();
            return;
        }
        // Any click other than back is the save button.
        String value = etInfo.getText().toString().trim();
        if (StringUtils.isEmpty(value)) {
            // The hint doubles as the empty-input message, for example 请填写姓名 for the real name.
            ToastUtil.showToast(this, etInfo.getHint().toString());
            return;
        }
        String key;
        switch (editType) {
            case MyInfoActivity.EDIT_REALNAME:
                key = "realname";
                break;
            case MyInfoActivity.EDIT_BIRTH:
                key = "birth";
                break;
            case MyInfoActivity.EDIT_SEX:
                key = "sex";
                break;
            case MyInfoActivity.EDIT_PROFISSION:
                key = "profission";
                break;
            default:
                key = "name";
                break;
        }
        Intent data = new Intent();
        data.putExtra(key, value);
        // Example: saving the birthday as 1990-01-01 returns result code EDIT_BIRTH with the extra
        // "birth" set to "1990-01-01". Back skips setResult, so the caller gets RESULT_CANCELED.
        setResult(editType, data);
        finishAnimation();
    }
}
