/*
 * Runs a search title bar with two states. The idle state shows the back button and the menu, and
 * the editing state shows a cancel button and a list of saved search terms. Searches, back taps
 * and state changes are reported to a SearchCallBack. The constructors inflate and bind the
 * layout, and setSearchType then loads the saved terms for that type and customer from
 * SqliteUtils, with the same pair keying inserts and clears. Submitting from the keyboard or
 * tapping a saved term calls search and hides the list and keyboard.
 */
package app.zalletix.view.store;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.model.javabean.BaseBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils;
import com.widget.ClearEditText;
import com.widget.irecyclerview.BaseViewHolder;
import com.widget.irecyclerview.RecycleBaseAdapter;

import java.util.ArrayList;

public class SeachTitleView extends LinearLayout {

    /**
     * Only SEARCHTYPE_PRODUCTCATEGORY changes the bar's layout in this class, and values given to
     * setSearchType serve only as keys for the stored history.
     */
    public static final int SEARCHTYPE_PRODUCT=1;//商品
    public static final int SEARCHTYPE_STORE=SEARCHTYPE_PRODUCT+1;//门店
    public static final int SEARCHTYPE_PRODUCTCATEGORY=2;//商品类目
    public static final int SEARCHTYPE_STOREANDPRODUCT=3;//门店和商品
    public static final int SEARCHTYPE_STOREANDPRODUCT_NEW=5;//门店和商品

    public static final int SEARCHTYPE_PRODUCTDEFAULT=SEARCHTYPE_PRODUCT;//参数默认值


    @Bind(R.id.mIvBack)
    ImageView mIvBack;
    @Bind(R.id.mRlytBack)
    RelativeLayout mRlytBack;
    @Bind(R.id.mCetSearchKeyWord)
    ClearEditText mCetSearchKeyWord;
    @Bind(R.id.mRcvSearchList)
    RecyclerView mRcvSearchList;
    @Bind(R.id.mLlytSearchList)
    LinearLayout mLlytSearchList;
    @Bind(R.id.mCetFocus)
    ClearEditText mCetFocus;
    @Bind(R.id.mTvCancelSearch)
    TextView mTvCancelSearch;
    @Bind(R.id.mRlytMenu)
    RelativeLayout mRlytMenu;
    @Bind(R.id.mLlytRightMenu)
    LinearLayout mLlytRightMenu;

    private Context mContext;

    private SearchCallBack mCallBack;

    /**
     * Combined with the customer id, this keys the saved-history rows, and it stays 0 until
     * setSearchType is called.
     */
    private int mSearchType;

    /**
     * Decides whether the editing and idle states also swap the title text and search icon with
     * the keyword field.
     */
    private int mSearchProType = SEARCHTYPE_PRODUCTDEFAULT;

    /**
     * Created by the constructors through initSearchHistoryData, so it exists before setSearchType
     * first fills it.
     */
    private  RecycleBaseAdapter searchHistoryAdapter;

    public SeachTitleView(Context context) {
        super(context);
        mContext = context;
        iniView();
    }

    public SeachTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        iniView();
    }

    public SeachTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        iniView();
    }



    /**
     * History is reloaded right away so the list matches the new type.
     */
    public void setSearchType(int searchType) {
        this.mSearchType = searchType;
        getSearchHistoryData();
    }

    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.mRlytSearchIcon)
    RelativeLayout mRlytSearchIcon;

    /**
     * For example, setSearchProType(2, "Shoes") hits the category case, so the bar shows "Shoes"
     * and a search icon in place of the keyword field until the icon is tapped. SEARCHTYPE_PRODUCT
     * and other values leave the views unchanged and ignore title.
     */
    public void setSearchProType(int searchProType,String title){
        mSearchProType=searchProType;
        switch (mSearchProType){
            case SEARCHTYPE_PRODUCT:
                break;
            case SEARCHTYPE_PRODUCTCATEGORY:
                mCetSearchKeyWord.setVisibility(GONE);
                mTvTitle.setVisibility(VISIBLE);
                mRlytSearchIcon.setVisibility(VISIBLE);
                mTvTitle.setText(title);
                break;
        }
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, because binding looks
     * the ids up among this view's children, and every listener below relies on the bound fields.
     */
    private void iniView() {
        LayoutInflater.from(mContext).inflate(R.layout.title_searchview, this, true);
        ButterKnife.bind(this);

        mCetSearchKeyWord.setOnEditorActionListener(onEditorActionListener);
        // Tapping a field that already has focus produces no focus change, so this listener enters
        // the editing state directly.
        mCetSearchKeyWord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlytSearchList.setVisibility(VISIBLE);
                setViewStatus(1);
                mCallBack.editFocusChange(true);
            }
        });
        // Gaining focus shows the history list and enters the editing state, and losing it enters
        // the idle state, where setViewStatus also hides the list and keyboard.
        mCetSearchKeyWord .setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    mLlytSearchList.setVisibility(VISIBLE);
                    setViewStatus(1);
                }else {
                    mLlytSearchList.setVisibility(GONE);
                    setViewStatus(2);
                }
                if(mCallBack!=null){
                    mCallBack.editFocusChange(hasFocus);
                }
            }
        });

        initSearchHistoryData();

        // The field starts focused, so the bar opens in the editing state if focus is granted.
        mCetSearchKeyWord.requestFocus();
    }

    private void initSearchHistoryData() {
         searchHistoryAdapter=new RecycleBaseAdapter<BaseBean>(mContext,R.layout.item_search_history) {
            @Override
            public void convertViewHolder(BaseViewHolder holder, BaseBean item) {
                final String searchText = item.getContent();
                holder.setText(R.id.tv_history,searchText );
                // Picking a saved term fills the field, runs the search and hides the list. Focus
                // then moves to mCetFocus, so the keyword field loses focus and its focus listener
                // returns the bar to idle. Nothing happens while no callback is set.
                holder.setOnClickListener(R.id.item_search_history_rl, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mCallBack!=null){
                            mCetSearchKeyWord.setText(searchText);
                            mCallBack.search(searchText);
                            hideSearchHistory();
                            mCetFocus.requestFocus();
                        }
                    }
                });
            }
        };

        mRcvSearchList.setAdapter(searchHistoryAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRcvSearchList.setLayoutManager(layoutManager);



    }


    private void getSearchHistoryData() {
        // isInEditMode is true in the layout editor preview, where the database is not read.
        if(!isInEditMode()){
            ArrayList<BaseBean> list = SqliteUtils.getInstance(mContext).getSearchHistory(Constants.getCustomerId(mContext),mSearchType);
            searchHistoryAdapter.setData(list);
            // The container is shown only when at least one saved term exists, so after all terms
            // are cleared it is hidden.
            if(list.size()>0){
                mLlytSearchList.setVisibility(VISIBLE);
            }else {
                mLlytSearchList.setVisibility(GONE);
            }
        }
    }


    public void setHintText(String hintText) {
        mCetSearchKeyWord.setHint(hintText);

    }

    public void setSearchListener(SearchCallBack callBack){
        this.mCallBack=callBack;
    }

    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Reacts to the IME send action or a hardware Enter key-down, and any other action,
            // including Enter key-up, falls through to return false.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                mCetSearchKeyWord.setFocusable(true);
                mCetSearchKeyWord.requestFocus();
                // Only non-empty text is stored, in trimmed form, and the list is reloaded to
                // include it. The search below still runs with the untrimmed text.
                if(!StringUtils.isEmpty(mCetSearchKeyWord.getText().toString())){
                    SqliteUtils.getInstance(mContext).insertSearchHistory(mCetSearchKeyWord.getText().toString().trim(), Constants.getCustomerId(mContext),mSearchType);
                    getSearchHistoryData();
                }

                String keyWord=mCetSearchKeyWord.getText().toString();
                startSearch(keyWord);
                // Consumed, so the send action is not replayed as a synthetic Enter key that would
                // run the search a second time.
                return true;
            }
            return false;
        }
    };

    /**
     * Used both for keyboard submits and by callers that prefill the field, and without a callback
     * neither the search nor the hiding happens.
     */
    public void startSearch(String keyWord){
        if(mCallBack!=null){
            mCallBack.search(keyWord);
            hideSearchHistory();
        }
    }

    private void  hideSearchHistory(){
        mLlytSearchList.setVisibility(GONE);
        // 隐藏输入法
        hideSoftInputFromWindow();

    }


    public void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) mCetSearchKeyWord.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide request is sent only while the input method manager reports itself active, and
        // the window token ties it to this view's window.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mCetSearchKeyWord.getApplicationWindowToken(),0);
        }
    }

    @OnClick({R.id.mRlytBack,R.id.mRlytSearchIcon,R.id.mTvCancelSearch,R.id.ll_searchclear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mRlytBack:
                 if(mCallBack!=null){
                    mCallBack.back();
                }
                break;
            case R.id.mTvCancelSearch:
                if(mCallBack!=null){
                    mCallBack.back();
                }
                break;
            // Deletes the saved terms for the current customer and type, reloads the now empty
            // list, then hides the list and the keyboard.
            case R.id.ll_searchclear:
                SqliteUtils.getInstance(mContext).clearSearchHistory(Constants.getCustomerId(mContext),mSearchType);
                getSearchHistoryData();
                hideSearchHistory();;
                break;
            // Mainly for category mode, where the keyword field was hidden and unfocused. This
            // swaps the field back in, focuses it and forces the keyboard open.
            case R.id.mRlytSearchIcon:
                mLlytSearchList.setVisibility(VISIBLE);
                if(mCallBack!=null){
                    mCallBack.editFocusChange(true);
                }
                setViewStatus(1);
                mCetSearchKeyWord.requestFocus();
                InputMethodManager imm = (InputMethodManager) mCetSearchKeyWord.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                break;
        }
    }

    public ClearEditText getClearEditText(){
        return mCetSearchKeyWord;
    }

    /**
     * Status 1 is the editing state, with cancel shown and menu and back hidden. Any other value
     * is the idle state: back is shown, cancel is hidden, the list and keyboard are hidden and the
     * callback gets false. In category mode both states also swap the keyword field with the title
     * and icon.
     */
    private void setViewStatus(int status) {
        if(status==1){
            mTvCancelSearch.setVisibility(VISIBLE);
            mRlytMenu.setVisibility(GONE);
            mRlytBack.setVisibility(GONE);
            if(mSearchProType==SEARCHTYPE_PRODUCTCATEGORY){
                mRlytSearchIcon.setVisibility(GONE);
                mCetSearchKeyWord.setVisibility(VISIBLE);
                mTvTitle.setVisibility(GONE);
            }
        }else {
            mTvCancelSearch.setVisibility(GONE);
            mRlytBack.setVisibility(VISIBLE);
            if(mSearchProType==SEARCHTYPE_PRODUCTCATEGORY){
                mRlytSearchIcon.setVisibility(VISIBLE);
                mCetSearchKeyWord.setVisibility(GONE);
                mTvTitle.setVisibility(VISIBLE);
            }
            hideSearchHistory();
            if(mCallBack!=null){
                mCallBack.editFocusChange(false);
            }
        }
    }

    /**
     * search receives the typed or chosen text, and back follows taps on back and cancel.
     * editFocusChange reports entering and leaving the editing state and can fire more than once
     * for one change.
     */
    public interface SearchCallBack{
        void search(String keyWord);
        void back();
        void editFocusChange(boolean hasFocus);
    }


}
