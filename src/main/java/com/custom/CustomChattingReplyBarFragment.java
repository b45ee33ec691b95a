/*
 * Chat reply bar with a text field, a send button and a smiley panel that swaps with the soft
 * keyboard. showType holds the current mode: 1 once the panel is shown, 0 once keyboard mode is
 * active. changeFaceView flips it together with the icon, keyboard and panel, and the face icon,
 * clicks in the text field and the KeyboardPatch height listener all drive that state. The panel
 * is five paged grids whose cells append smiley shortcuts or send a backspace, and the send button
 * wraps the trimmed text in a CustomMsgBean and hands it to workCenter.
 */
package com.custom;

import android.annotation.SuppressLint;
import android.app.Instrumentation;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.mobileim.kit.chat.view.CirclePageIndicator;
import com.alibaba.sdk.android.kernel.R;
import com.bean.CustomMsgBean;
import com.bean.SmilyBean;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.util.KeyboardPatch;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义聊天工具栏
 */

@SuppressLint("ValidFragment")
public class CustomChattingReplyBarFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle key for the starting mode passed to newInstance.
     */
    private static final String SHOW_TYPE = "SHOW_TYPE";

    LinearLayout chattingBarMainLl;
    ImageView faceView;
    EditText msgContentView;
    Button sendBtn;
    CirclePageIndicator innerPagerIndicator;
    ViewPager innerViewPager;
    private LinearLayout faceViewLl;
    /**
     * Starting mode, read from the arguments. onCreateView flips it once, so 0 opens with the
     * smiley panel and 1 with the keyboard; values other than 0 or 1 match no case and leave the
     * bar unchanged.
     */
    private int showType;
    private KeyboardPatch keyboardPatch;
    private LinearLayout chatBarParentLl;
    /**
     * Each bar sends through the work center it was made with.
     */
    ITribeWorkCenter workCenter;

    /**
     * workCenter is set on the instance rather than in the arguments, so a copy rebuilt from its
     * arguments alone has a null workCenter and its send button does nothing.
     */
    public static CustomChattingReplyBarFragment newInstance(int showType, ITribeWorkCenter iTribeWorkCenter) {
        Bundle args = new Bundle();
        args.putInt(SHOW_TYPE, showType);
        CustomChattingReplyBarFragment fragment = new CustomChattingReplyBarFragment();
        fragment.workCenter = iTribeWorkCenter;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showType = getArguments().getInt(SHOW_TYPE);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chatting_bar, null);
        innerViewPager = (ViewPager) view.findViewById(R.id.inner_view_pager);
        innerPagerIndicator = (CirclePageIndicator) view.findViewById(R.id.inner_pager_indicator);
        chattingBarMainLl = (LinearLayout) view.findViewById(R.id.chatting_bar_main_ll);
        // Alpha runs from 0 to 255, so 60 leaves the bar background at about a quarter opacity.
        chattingBarMainLl.getBackground().setAlpha(60);
        faceView = (ImageView) view.findViewById(R.id.show_face_iv);
        msgContentView = (EditText) view.findViewById(R.id.msg_content_et);
        msgContentView.getBackground().setAlpha(80);
        sendBtn = (Button) view.findViewById(R.id.msg_send_btn);
        faceViewLl = (LinearLayout) view.findViewById(R.id.face_view_ll);

        chatBarParentLl = (LinearLayout) view.findViewById(R.id.chat_bar_parent_ll);
        changeFaceView();
        initGridView();
        innerPagerIndicator.setViewPager(innerViewPager);
        faceView.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        return view;
    }

    private void changeFaceView() {
        switch (showType) {
            case 0:
                // Panel mode drops focus and hides the keyboard now, then shows the panel 500 ms
                // later from a posted runnable.
                showType = 1;
                msgContentView.clearFocus();
                faceView.setImageResource(R.drawable.ic_jianpan);
                hideKeyBoard(getActivity());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        faceViewLl.setVisibility(View.VISIBLE);
                    }
                }, 500);
                break;
            case 1:
                // Keyboard mode hides the panel at once and asks for the keyboard 200 ms later,
                // after focus has moved to the text field.
                showType = 0;
                msgContentView.requestFocus();
                faceView.setImageResource(R.drawable.ic_reply_bar_face);
                faceViewLl.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showKeyBoard(getActivity());
                    }
                }, 200);
                break;
        }
    }

    //隐藏键盘
    public void hideKeyBoard(Context context) {
        if (msgContentView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(msgContentView.getWindowToken(), 0);
        }
    }

    //显示键盘
    public void showKeyBoard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state rather than forcing it open, so it
        // opens the keyboard only if it is hidden at that moment.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //隐藏表情
    public void hideFaceView(Context context) {
        if (faceView != null && faceViewLl != null) {
            faceView.setImageResource(R.drawable.ic_reply_bar_face);
            hideKeyBoard(context);
            faceViewLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        msgContentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including inserts from the smiley grid, so text typed
                // mid-line also sends the cursor to the end.
                msgContentView.requestFocus();
                // Keeps the cursor at the end, after any trailing spaces.
                msgContentView.setSelection(msgContentView.getText().length());
            }
        });

        msgContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forcing showType to 1 makes changeFaceView take its keyboard branch. Any click
                // outside keyboard mode, or before the field has focus, therefore ends in keyboard
                // mode with showType 0.
                if (!msgContentView.isFocused() || (showType != 0)) {
                    faceViewLl.setVisibility(View.GONE);
                    faceView.setImageResource(R.drawable.ic_reply_bar_face);
                    showType = 1;
                    changeFaceView();
                }
            }
        });

        msgContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isFull = false;
                // Returning true consumes the touch, so when the field is focused in keyboard mode
                // its own touch handling and click listener are skipped. In every other case the
                // panel is hidden and the event passes on to them.
                if (msgContentView.isFocused() && (showType == 0)) {
                    isFull = true;
                } else {
                    faceViewLl.setVisibility(View.GONE);
                    faceView.setImageResource(R.drawable.ic_reply_bar_face);
                }
                return isFull;
            }
        });

        keyboardPatch = new KeyboardPatch(getActivity(), getView(), new KeyboardPatch.KeyboardHeightListener() {
            @Override
            public void keyBoardHeight(int pKeyBoardHeight) {
                // Height 0 is taken as the keyboard closing and drops focus. Any other height
                // refocuses the field and, for non-blank text, moves the cursor to the end.
                if (pKeyBoardHeight == 0) {
                    msgContentView.clearFocus();
                } else {
                    msgContentView.requestFocus();
                    String content = msgContentView.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        msgContentView.setSelection(msgContentView.getText().length());
                    }
                }
            }
        });
        keyboardPatch.enable();
    }


    private void initGridView() {
        // Fills the shared static smiley list and the smilyMap that inputParse looks up.
        SmilyBean.initBeans();
        List<GridView> mGridList = new ArrayList<>();
        mGridList.clear();
        // Five pages, each a seven-column grid with its own adapter built from the page index.
        for (int i = 0; i < 5; i++) {
            final GridView gridView = new GridView(getActivity());
            gridView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            gridView.setNumColumns(7);
            gridView.setBackgroundColor(Color.WHITE);
            gridView.setSelector(android.R.color.transparent);
            final EmotionGridViewAdapter emotionAdapter = new EmotionGridViewAdapter(getActivity(), i);
            gridView.setAdapter(emotionAdapter);
            mGridList.add(gridView);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Cells 0 to 19 insert the smiley at that index of the page adapter's list,
                    // and any higher cell acts as delete. For example, 20 is the last cell of the
                    // third row, since 2 × 7 + 6 = 20.
                    if (position <= 19) {
                        SmilyBean smilyBean = emotionAdapter.getList().get(position);
                        inputParse(smilyBean.getShortCut());
                    } else {
                        // 删除键：模拟一次退格
                        if (!TextUtils.isEmpty(msgContentView.getText().toString())) {
                            // Runs on a new thread because Instrumentation's synchronous key
                            // injection cannot be called from the main thread. The DEL key goes to
                            // the focused window and removes the character before the cursor.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Instrumentation instrumentation = new Instrumentation();
                                    instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_DEL);
                                }
                            }).start();
                        }
                    }
                }

            });

        }
        FaceViewPagerAdapter showEmojiViewPagerAdapter = new FaceViewPagerAdapter(mGridList);
        innerViewPager.setAdapter(showEmojiViewPagerAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    private void inputParse(final String pInputStr) {
        if (!TextUtils.isEmpty(pInputStr)) {
            if (pInputStr.contains("/:")) {
                // Shortcuts containing "/:" must be keys of smilyMap, since a missing key yields
                // null and unboxing it throws. The ImageSpan covers the whole shortcut, so the
                // field shows a 22 sp square image while its text, and so the sent message, still
                // holds the shortcut characters.
                Drawable drawable = getResources().getDrawable(SmilyBean.smilyMap.get(pInputStr));
                drawable.setBounds(0, 0, spToPixels(getActivity(), 22), spToPixels(getActivity(), 22));
                ImageSpan imgSpan = new ImageSpan(drawable);
                SpannableString spannableString = new SpannableString(pInputStr);
                spannableString.setSpan(imgSpan, 0, pInputStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                msgContentView.append(spannableString);
            } else {
                msgContentView.append(pInputStr);
            }
        }
    }

    //sp转为像素
    public static int spToPixels(Context context, float sp) {
        // applyDimension scales sp by the display's scaled density and the cast truncates; for
        // example, 22 sp at a scaled density of 2.0 gives 44.0 and so 44 pixels.
        float scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
        return (int) scale;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.show_face_iv) {
            changeFaceView();
        } else if (viewId == R.id.msg_send_btn) {
            // The trimmed text is checked, so input of only spaces shows the empty toast. Without
            // a workCenter nothing is sent and the text stays. With one, the panel is hidden, a
            // type 0 message with the user's nick and avatar goes out, and the field is cleared.
            String msgContent = msgContentView.getText().toString().trim();
            if (TextUtils.isEmpty(msgContent)) {
                ToastUtil.showToast(getActivity(), "矮油~内容不能为空哦!");
            } else {
                if (workCenter != null) {
                    hideFaceView(getActivity());
                    CustomMsgBean customMsgBean = new CustomMsgBean();
                    customMsgBean.setMessageType(0);
                    customMsgBean.setContent(msgContent);
                    customMsgBean.setNick(workCenter.getUserNick());
                    customMsgBean.setAvatar(workCenter.getUserHeader());

                    workCenter.sendChatMsg(customMsgBean);
                    msgContentView.setText("");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Pages over the prebuilt grids. instantiateItem adds the stored GridView and returns that
     * same view as the page key, which is why isViewFromObject can compare by identity, and
     * destroyItem removes it again.
     */
    class FaceViewPagerAdapter extends PagerAdapter {
        private List<GridView> mGridlist;

        FaceViewPagerAdapter(List<GridView> mList) {
            mGridlist = mList;
        }

        @Override
        public int getCount() {
            return mGridlist.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewGroup) container).removeView(mGridlist.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewGroup) container).addView(mGridlist.get(position));
            return mGridlist.get(position);
        }
    }
}
