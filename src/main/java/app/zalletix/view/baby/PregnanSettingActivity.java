/*
 * Lets the user pick one status from four toggle options, plus a fifth toggle shown in one launch
 * mode, then either opens a further setup screen or saves the status directly. The selection is
 * held twice. Each option's top compound drawable has level 0 or 1, which drives how it looks.
 * mCurrentChoice holds the same choice and is what the Next and Save handlers read. The "from"
 * extra picks the preselected option and the visible rows, and the "easyAgentBabyId" extra travels
 * with the status on both paths. A successful save returns result 103, and a result for request
 * 100 is passed straight back.
 */
package app.zalletix.view.baby;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.view.baby.model.BabyListInfoModel;
import app.zalletix.view.login.WelcomeActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class PregnanSettingActivity extends BaseActivity {


    /**
     * The STATE_ values are what gets sent as born status, both in the model handed on by Next and
     * in saveBabyInfo; -1 in mCurrentChoice means nothing is selected.
     */
    public static final int STATE_PREGNENT = 0;
    public static final int STATE_HAS_BABY = 1;
    public static final int STATE_PRE_PREGNENT = 2;
    public static final int STATE_NOPLANE = 3;
    /**
     * The FROM_ values are matched against the "from" intent extra; a missing extra counts as
     * FROM_INFO_LIST.
     */
    public static final int FROM_LOGIN = 1;
    public static final int FROM_INFO_LIST_PREGNAN = 2;
    public static final int FROM_INFO_LIST_PRE_PREGNAN = 3;
    public static final int FROM_INFO_LIST = 0;
    @Bind(R.id.mHasPragnant)
    TextView mHasPragnant;
    @Bind(R.id.mBaobaoBorn)
    TextView mBaobaoBorn;
    @Bind(R.id.mNextBtn)
    Button mNextBtn;
    @Bind(R.id.mSaveBtn)
    Button mSaveBtn;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.mPreState)
    TextView mPreState;
    @Bind(R.id.mNoplane)
    TextView mNoplane;
    @Bind(R.id.mTopLl)
    LinearLayout mTopLl;
    @Bind(R.id.mBottomLl)
    LinearLayout mBottomLl;
    @Bind(R.id.mBaobaoBorn_1)
    TextView mBaobaoBorn_1;
    /**
     * Top drawables of the option views, captured in initView; their level (0 off, 1 on) is the
     * on-screen selection flag.
     */
    private Drawable mPragnantDrawableTop;
    private Drawable mBornDrawableTop;
    private Drawable mBornDrawable1Top;
    private Drawable mNoplanDrawableTop;
    private Drawable mPrepregnentDrawableTop;

    private int mCurrentChoice = -1;
    private int fromType;
    /**
     * The "0" initializer is always overwritten in onCreate, and getStringExtra yields null when
     * the intent lacks the extra.
     */
    private String mEasyAgentBabyId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy through App.clearActivity, so each registration
        // is paired with a removal.
        App.insertActivity(this);
        mEasyAgentBabyId = getIntent().getStringExtra("easyAgentBabyId");
        fromType = getIntent().getIntExtra("from", FROM_INFO_LIST);
        // The extras are read first, so fromType and mEasyAgentBabyId are already set when this
        // layout-taking super call runs.
        super.onCreate(savedInstanceState, R.layout.pregnant_setting_layout, R.layout.title_default);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // getCompoundDrawables returns left, top, right, bottom, so index 1 is each view's top
        // drawable.
        mBornDrawable1Top = mBaobaoBorn_1.getCompoundDrawables()[1];
        mPragnantDrawableTop = mHasPragnant.getCompoundDrawables()[1];
        mBornDrawableTop = mBaobaoBorn.getCompoundDrawables()[1];
        mNoplanDrawableTop = mNoplane.getCompoundDrawables()[1];
        mPrepregnentDrawableTop = mPreState.getCompoundDrawables()[1];
        // Each launch mode preselects one option by setting both its drawable level and
        // mCurrentChoice; an unrecognised fromType leaves every level at 0 and mCurrentChoice at
        // -1.
        if (fromType == FROM_INFO_LIST_PREGNAN) {
            mBornDrawable1Top.setLevel(1);
            mCurrentChoice = STATE_HAS_BABY;
            mBaobaoBorn_1.setVisibility(View.VISIBLE);
        }else if (fromType == FROM_LOGIN) {
            mPragnantDrawableTop.setLevel(1);
            mCurrentChoice = STATE_PREGNENT;
            mTopLl.setVisibility(View.VISIBLE);
            mBottomLl.setVisibility(View.VISIBLE);
        } else if (fromType == FROM_INFO_LIST) {
            mPragnantDrawableTop.setLevel(1);
            mCurrentChoice = STATE_PREGNENT;
            mTopLl.setVisibility(View.VISIBLE);
            mBottomLl.setVisibility(View.VISIBLE);
            // In this mode the no-plan option keeps its space (INVISIBLE, not GONE) but cannot be
            // tapped, and onClick ignores it as well.
            mNoplane.setVisibility(View.INVISIBLE);
            mNoplane.setClickable(false);
        } else if (fromType == FROM_INFO_LIST_PRE_PREGNAN) {
            mPragnantDrawableTop.setLevel(1);
            mCurrentChoice = STATE_PREGNENT;
            mTopLl.setVisibility(View.VISIBLE);
        }
        mTitle.setText("设置宝宝信息");

    }

    @Override
    public void initData() {


    }

    /**
     * Each option toggles the same way, with its level going 0 to 1 or 1 to 0. Turning an option
     * on clears the other three options' levels and sets mCurrentChoice. Turning it off resets
     * mCurrentChoice to -1 but leaves Next/Save visibility unchanged.
     */
    @OnClick({R.id.ibt_back, R.id.mHasPragnant, R.id.mBaobaoBorn, R.id.mPreState, R.id.mNoplane, R.id.mBaobaoBorn_1, R.id.mNextBtn, R.id.mSaveBtn})
    public void onClick(View view) {
        int level;
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.mHasPragnant:
                level = mPragnantDrawableTop.getLevel();
                // Pre-increment then wrap: level 0 becomes 1; level 1 becomes 2, which is greater
                // than 1, so it becomes 0.
                level = ++level > 1 ? 0 : level;
                if (level == 1) {
                    mCurrentChoice = STATE_PREGNENT;
                    mBornDrawableTop.setLevel(0);
                    mNoplanDrawableTop.setLevel(0);
                    mPrepregnentDrawableTop.setLevel(0);
                    // The pregnant and born options show Next; the pre-pregnant and no-plan
                    // options show Save instead.
                    mNextBtn.setVisibility(View.VISIBLE);
                    mSaveBtn.setVisibility(View.GONE);
                } else {
                    mCurrentChoice = -1;
                }
                mPragnantDrawableTop.setLevel(level);
                break;
            case R.id.mBaobaoBorn:
                level = mBornDrawableTop.getLevel();
                level = ++level > 1 ? 0 : level;
                if (level == 1) {
                    mCurrentChoice = STATE_HAS_BABY;
                    mPragnantDrawableTop.setLevel(0);
                    mNoplanDrawableTop.setLevel(0);
                    mPrepregnentDrawableTop.setLevel(0);
                    mNextBtn.setVisibility(View.VISIBLE);
                    mSaveBtn.setVisibility(View.GONE);
                } else {
                    mCurrentChoice = -1;
                }
                mBornDrawableTop.setLevel(level);
                break;
            case R.id.mPreState:
                level = mPrepregnentDrawableTop.getLevel();
                level = ++level > 1 ? 0 : level;
                if (level == 1) {
                    mCurrentChoice = STATE_PRE_PREGNENT;
                    mNoplanDrawableTop.setLevel(0);
                    mBornDrawableTop.setLevel(0);
                    mPragnantDrawableTop.setLevel(0);
                    mNextBtn.setVisibility(View.GONE);
                    mSaveBtn.setVisibility(View.VISIBLE);
                } else {
                    mCurrentChoice = -1;
                }
                mPrepregnentDrawableTop.setLevel(level);
                break;
            case R.id.mNoplane:
                // Taps are ignored when launched in FROM_INFO_LIST mode, matching initView hiding
                // this option there.
                if (fromType != FROM_INFO_LIST) {
                    level = mNoplanDrawableTop.getLevel();
                    level = ++level > 1 ? 0 : level;
                    if (level == 1) {
                        mCurrentChoice = STATE_NOPLANE;
                        mPrepregnentDrawableTop.setLevel(0);
                        mBornDrawableTop.setLevel(0);
                        mPragnantDrawableTop.setLevel(0);
                        mNextBtn.setVisibility(View.GONE);
                        mSaveBtn.setVisibility(View.VISIBLE);
                    } else {
                        mCurrentChoice = -1;
                    }
                    mNoplanDrawableTop.setLevel(level);
                }
                break;
            // Unlike the other options, this toggle leaves the other levels and the button
            // visibility alone; it is made visible only in FROM_INFO_LIST_PREGNAN mode.
            case R.id.mBaobaoBorn_1:
                level = mBornDrawable1Top.getLevel();
                level = ++level > 1 ? 0 : level;
                if (level == 1) {
                    mCurrentChoice = STATE_HAS_BABY;
                } else {
                    mCurrentChoice = -1;
                }
                mBornDrawable1Top.setLevel(level);
                break;
            case R.id.mNextBtn:
                BabyListInfoModel model = new BabyListInfoModel();
                // With nothing selected only a toast is shown and the screen stays open.
                if (mCurrentChoice == -1) {
                    ToastUtil.showToast(this, "请选择对应状态！");
                } else {
                    model.setEasyAgentBabyId(mEasyAgentBabyId);
                    model.setBornStatus(mCurrentChoice);
                    UIHelper.startBabySetting(this, model);
                }
                break;

            case R.id.mSaveBtn:
                model = new BabyListInfoModel();
                if (mCurrentChoice == -1) {
                    ToastUtil.showToast(this, "请选择对应状态！");
                } else if (mCurrentChoice == STATE_NOPLANE) {
                    finishAnimation();
                } else {
                    // Disabled before the request so repeated taps cannot send it twice; it is not
                    // re-enabled because both callbacks close the screen.
                    mSaveBtn.setEnabled(false);
                    // The id string is parsed to an int; the empty strings and 0 fill the other
                    // saveBabyInfo parameters, so only the status varies between saves.
                    RequestApi.getInstance().saveBabyInfo(BaseParser.parseInt(mEasyAgentBabyId), Constants.getCustomerId(this),
                            "", 0, "", "", mCurrentChoice, new StandardCallback(this) {
                                @Override
                                public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                                    // The result code 103 is set before finishing so the caller
                                    // receives it.
                                    PregnanSettingActivity.this.setResult(103);
                                    PregnanSettingActivity.this.finishAnimation();
                                }

                                @Override
                                public void onError(int errorNo) {
                                    // On failure the screen still closes, but no result is set, so
                                    // the caller sees RESULT_CANCELED.
                                    PregnanSettingActivity.this.finishAnimation();
                                }
                            });

                }


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 is handled: its result code becomes this screen's result and the
        // screen closes; other request codes are ignored.
        if (requestCode == 100) {
            setResult(resultCode);
            finishAnimation();
        }
    }

    @Override
    protected void restartActivity() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the current task and starts the
        // welcome screen as the task's only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
