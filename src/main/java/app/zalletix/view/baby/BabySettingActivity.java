/*
 * Lets the user enter a baby's details in one of two modes and save them through RequestApi: born
 * mode with name, sex and birthday, or expecting mode with a due date. The born_status extra
 * chooses the starting mode. initView fills the views from the launching intent and shows one of
 * the two panels. onClick then updates the shared fields mBabySex, mBirthDay, mPreBornDate and
 * bornStatus as the user picks dates, toggles sex or switches to born mode. Save checks only the
 * current mode's inputs, sends every field and ends with result 102 or 103.
 */
package app.zalletix.view.baby;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.utils.CommonUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.Component.wheelview.DateOrCityChooseLdy;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BabySettingActivity extends BaseActivity {

    /**
     * These are the extra keys the launcher must use. The baby id is read as a string and then
     * parsed, while born status and sex are read as ints, so extras stored with another type are
     * not picked up.
     */
    public static final String BABY_ID_EXTRA="baby_id";
    public static final String NAME_EXTRA="baby_name";
    public static final String SEX_EXTRA="baby_sex";
    public static final String BIRTHDAY_EXTRA="baby_birthday";
    public static final String BORN_STATUS_EXTRA="born_status";
    public static final String PRE_BORN_DATE_EXTRA="pre_born_date";


    private int settingStatus=0;
    /**
     * Zero marks a new baby, and save then reports result 103; a nonzero id from the intent gives
     * 102.
     */
    private int easyAgentBabyId = 0;
    /**
     * Stays -1 until a sex is chosen, and save refuses born mode while it is -1. The toggles set 1
     * for boy and 0 for girl.
     */
    private int mBabySex = -1;
    private String mBabyName;
    private String mBirthDay;
    private String mPreBornDate;
    /**
     * Parses the picker's date strings. A ParseException is only printed, so the previously held
     * date stays in place.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private int bornStatus;//0 未出生（预产期），1 已出生（生日）
    private boolean isChangeToHasBorn;

    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.tv_add)
    TextView mSaveTv;
    @Bind(R.id.mBabyNameEt)
    EditText mBabyNameEt;
    @Bind(R.id.mBirthDayEt)
    TextView mBirthDayEt;
    @Bind(R.id.mChoiceBoyTv)
    TextView mChoiceBoyTv;
    @Bind(R.id.mChoiceGirlTv)
    TextView mChoiceGirlTv;
    @Bind(R.id.mBabySettingLl)
    LinearLayout mBabySettingLl;
    @Bind(R.id.mPragantSettingLl)
    LinearLayout mPragantSettingLl;
    @Bind(R.id.mPreBornDateEt)
    TextView mPreBornDateEt;
    @Bind(R.id.mBabyHasBornTv)
    TextView mBabyHasBornTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered with App here and removed in onDestroy, so these two calls
        // must stay paired.
        App.insertActivity(this);
        onCreate(savedInstanceState,
                R.layout.baby_setting_layout,
                R.layout.title_default);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }

    @Override
    public void initView() {
        // Finds the @Bind views in the inflated layout, so this must run before any view field is
        // used; until then those fields are null.
        ButterKnife.bind(this);  //绑定ButterKnife
        mTitle.setText("设置宝宝信息");
        mSaveTv.setVisibility(View.VISIBLE);
        mSaveTv.setText("保存");

        Intent intent=getIntent();
        easyAgentBabyId=BaseParser.parseInt(intent.getStringExtra(BABY_ID_EXTRA));
        // Without this extra the screen opens in expecting mode. A value other than 0 or 1 leaves
        // both panels as the layout declares them and fills nothing in.
        bornStatus=intent.getIntExtra(BORN_STATUS_EXTRA,0);
        if (bornStatus==1){
            mBabySettingLl.setVisibility(View.VISIBLE);
            mPragantSettingLl.setVisibility(View.GONE);
            mBabyName=intent.getStringExtra(NAME_EXTRA);
            mBabySex=intent.getIntExtra(SEX_EXTRA,-1);
            mBirthDay=intent.getStringExtra(BIRTHDAY_EXTRA);
            if (!StringUtils.isEmpty(mBabyName)){
                mBabyNameEt.setText(mBabyName);
            }
            if (!StringUtils.isEmpty(mBirthDay)){
                mBirthDayEt.setText(mBirthDay);
            }
            // The selected button is shown with background level 1 and white text, the other with
            // level 0 and dark grey text. When the sex is -1, both buttons keep their layout
            // state.
            if (mBabySex==1){
                mChoiceBoyTv.getBackground().setLevel(1);
                mChoiceBoyTv.setTextColor(Color.parseColor("#FFFFFF"));
                mChoiceGirlTv.getBackground().setLevel(0);
                mChoiceGirlTv.setTextColor(Color.parseColor("#333333"));
            } else if (mBabySex==0){
                mChoiceBoyTv.getBackground().setLevel(0);
                mChoiceBoyTv.setTextColor(Color.parseColor("#333333"));
                mChoiceGirlTv.getBackground().setLevel(1);
                mChoiceGirlTv.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }else if (bornStatus==0){
            mBabySettingLl.setVisibility(View.GONE);
            mPragantSettingLl.setVisibility(View.VISIBLE);
            // Name, sex and birthday are not read in this mode, so they stay null and -1 unless
            // the user switches to born mode.
            mPreBornDate=intent.getStringExtra(PRE_BORN_DATE_EXTRA);
            if (!StringUtils.isEmpty(mPreBornDate)){
                mPreBornDateEt.setText(mPreBornDate);
            }
        }

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.ibt_back,R.id.mBirthDayEt,R.id.mChoiceBoyTv,R.id.mChoiceGirlTv,R.id.tv_add,R.id.mPreBornDateEt,R.id.mBabyHasBornTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back://返回
                finishAnimation();
                break;
            case R.id.mBirthDayEt:
                // Opens the date picker with the current birthday and index 0. onConfirm keeps the
                // chosen date only after checking it.
                UIHelper.showBirthdayDialog((BaseActivity) this, this.mBirthDay, 0, new DateOrCityChooseLdy.DateOrCityChooseListener() {
                    @Override
                    public void onConfirm(String date, DateOrCityChooseLdy dateChooseLdy) {
                        dateChooseLdy.dismiss();
                        try {
                            Date selectDate=sdf.parse(date);
                            // A negative result from daysBetween(picked, today) shows a toast and
                            // keeps the previous birthday; zero or more is accepted.
                            int duringDate= CommonUtil.daysBetween(selectDate,new Date());
                            if(duringDate<0) {
                                ToastUtil.showToast(BabySettingActivity.this,"出生日期选择无效！");
                                return;
                            }
                            mBirthDay = date;
                            mBirthDayEt.setText(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(DateOrCityChooseLdy dateChooseLdy) {
                        dateChooseLdy.dismiss();
                    }
                });
                break;
                //宝宝性别 男
            case R.id.mChoiceBoyTv:
                // Acts only while the boy button is unselected (level 0): it selects the boy
                // button, clears the girl button if it was selected and sets mBabySex to 1.
                // Tapping a button that is already selected does nothing, so a chosen sex can only
                // be switched, never cleared.
                int boyIndex=mChoiceBoyTv.getBackground().getLevel();
                if (boyIndex==0){
                    mChoiceBoyTv.getBackground().setLevel(1);
                    mChoiceBoyTv.setTextColor(Color.parseColor("#FFFFFF"));
                    if (mChoiceGirlTv.getBackground().getLevel()==1){
                        mChoiceGirlTv.getBackground().setLevel(0);
                        mChoiceGirlTv.setTextColor(Color.parseColor("#333333"));
                    }
                    mBabySex=1;
                }
                break;
                //宝宝性别 女
            case R.id.mChoiceGirlTv:
                int girlIndex=mChoiceGirlTv.getBackground().getLevel();
                if (girlIndex==0){
                    mChoiceGirlTv.getBackground().setLevel(1);
                    mChoiceGirlTv.setTextColor(Color.parseColor("#FFFFFF"));
                    if (mChoiceBoyTv.getBackground().getLevel()==1){
                        mChoiceBoyTv.getBackground().setLevel(0);
                        mChoiceBoyTv.setTextColor(Color.parseColor("#333333"));
                    }
                    mBabySex=0;
                }
                break;
            //预产期
            case R.id.mPreBornDateEt:
                Time time=new Time();
                time.setToNow();
                // Time.month counts from 0, so from March (month 2) onward the picker gets index
                // 1; for example, a tap in April passes 1 and a tap in February passes 0.
                int selectYearIndex=0;
                if (time.month>=2){
                    selectYearIndex=1;
                }
                UIHelper.showBirthdayDialog(BabySettingActivity.this, "", selectYearIndex, new DateOrCityChooseLdy.DateOrCityChooseListener() {
                    @Override
                    public void onConfirm(String date, DateOrCityChooseLdy dateChooseLdy) {
                        dateChooseLdy.dismiss();
                        try {
                            Date selectDate=sdf.parse(date);
                            int duringDate= CommonUtil.daysBetween(new Date(),selectDate);
                            // daysBetween(today, picked) must lie between 0 and 280 (10 times 28)
                            // inclusive. For example, 280 is accepted, while 281 or any negative
                            // count shows the toast and keeps the old due date.
                            if(duringDate<0||duringDate>10*28){
                            ToastUtil.showToast(BabySettingActivity.this,"预产期选择无效");
                                return;
                        }
                        mPreBornDate = date;
                        mPreBornDateEt.setText(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onCancel(DateOrCityChooseLdy dateChooseLdy) {
                    dateChooseLdy.dismiss();
                }
            });
                break;
            //已出生
            case R.id.mBabyHasBornTv:
                // This switch goes only one way, since no control here switches back. After it,
                // save checks name, birthday and sex instead of the due date, and any due date
                // already held is still sent.
                bornStatus=1;
                mBabySettingLl.setVisibility(View.VISIBLE);
                mPragantSettingLl.setVisibility(View.GONE);
                isChangeToHasBorn=true;
                bornStatus=1;
                break;
                //保存
            case R.id.tv_add:
                if (bornStatus==1){
                    // Save reads its values from the views rather than the fields, so a typed name
                    // and a birthday from either the intent or the picker are both used. Each
                    // check stops at the first missing value and shows its own toast.
                    mBabyName=mBabyNameEt.getText().toString().trim();
                    if (StringUtils.isEmpty(mBabyName)){
                        ToastUtil.showToast(this,"请填写宝宝名称");
                        return;
                    }
                    mBirthDay=mBirthDayEt.getText().toString().trim();
                    if (StringUtils.isEmpty(mBirthDay)){
                        ToastUtil.showToast(this,"请设置宝宝出生日期");
                        return;
                    };
                    if (mBabySex==-1){
                        ToastUtil.showToast(this,"请设置宝宝性别");
                        return;
                    }
                }else if (bornStatus==0){
                    mPreBornDate=mPreBornDateEt.getText().toString().trim();
                    if (StringUtils.isEmpty(mPreBornDate)){
                        ToastUtil.showToast(this,"请设置妈妈预产期");
                        return;
                    }
                }
                // The loading indicator is stopped in both callbacks. When the server reports
                // failure, the screen stays open without any further action.
                startLoading();
                // Every field is sent whatever the mode, so values never set for the current mode
                // go out as they are (null text, sex -1); bornStatus tells which set applies.
                RequestApi.getInstance().saveBabyInfo(easyAgentBabyId, Constants.getCustomerId(this), mBabyName, mBabySex, mBirthDay, mPreBornDate,bornStatus, new StandardCallback(this) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        stopLoading();
                        if (baseAnalysis.success()){
                            // A nonzero id means a baby passed in by the intent was edited, which
                            // gives 102; a new entry with id 0 gives 103.
                            if (easyAgentBabyId!=0){
                                setResult(102);
                                finishAnimation();
                            }else {
                                setResult(103);
                                finishAnimation();
                            }
                        }
                    }

                    @Override
                    public void onError(int statusCode) {
                        stopLoading();
                    }
                });
                break;
        }
    }
}
