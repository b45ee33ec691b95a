/*
 * A TextView that either limits its text to a pixel width or inserts its own line breaks so that
 * each line fits the view. setMaxStrLength, called directly or through the XML attributes read in
 * init, turns off line breaking and installs MaxLengthFilter, which cuts incoming text to a width
 * and adds "..." according to getEllipsize(). Otherwise setText waits until onMeasure has run.
 * Before that it stores the text as pending, and onDraw resubmits it instead of drawing so it can
 * be broken against the known width.
 */
package app.zalletix.view.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;

public class U1TextView extends TextView {
    private int repeatCount;
    private String exampleStr;
    private static final String DEFAULT_EXAMPLE = "城";

    private boolean isAutoLineFeed = true; // 默认启用回车

    private CharSequence mPendingText;
    private boolean needFormated;

    private boolean isMeasured = false;// 是否被测量过
    private boolean isFirstMeasured = false;// 是否被第一次测量

    /**
     * This constructor skips init, so the repeat count stays 0 and line breaking stays on.
     */
    public U1TextView(Context context) {
        super(context);
    }

    public U1TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public U1TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by index: 0 is the repeat count, 1 the placeholder text, 2 the
        // line-break switch.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.U1TextView);
        repeatCount = ta.getInteger(0, 0);
        exampleStr = ta.getString(1);
        if (exampleStr == null || exampleStr.equals("")) {
            exampleStr = DEFAULT_EXAMPLE;
        }
        isAutoLineFeed = ta.getBoolean(2, true);
        ta.recycle();
        // A repeat count of 0 or less installs no filter.
        if (repeatCount > 0) {
            setMaxStrLength(repeatCount, exampleStr);
        }
    }

    /**
     * 设置文本框的最大显示长度：以占位符重复 count 次的宽度作为最大像素宽度，同时禁用自动换行
     *
     * @param count
     *            预设的能显示的占位符个数
     * @param str
     *            用作占位符的字符，为空时使用默认占位符
     */
    public void setMaxStrLength(int count, String str) {
        if (str == null || str.equals("")) {
            exampleStr = DEFAULT_EXAMPLE;
        } else {
            exampleStr = str;
        }
        repeatCount = count;
        isAutoLineFeed = false; // 禁用回车
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < repeatCount; i++) {
            sb.append(exampleStr);
        }
        // The limit is the width of the placeholder repeated count times, rounded up; e.g. count 5
        // with a 40 px placeholder gives 200 px. It is fixed at the paint's current text size, so
        // a later text-size change does not update it.
        final int maxLength = (int) Math.ceil(Layout.getDesiredWidth(sb, getPaint()));
        final MaxLengthFilter filter = new MaxLengthFilter(maxLength);
        // setFilters replaces any filters already on the view, including an earlier limit.
        setFilters(new InputFilter[] { filter });

    }

    public void setMaxPxLength(int len) {
        // Unlike setMaxStrLength, this keeps line breaking on, so the line breaking in setText and
        // the width filter both apply.
        final MaxLengthFilter filter = new MaxLengthFilter(len);
        setFilters(new InputFilter[] { filter });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        isMeasured = true;
        isFirstMeasured = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // While text is pending, this pass draws nothing and calls setText again, which formats
        // against the measured width and clears needFormated, so later passes draw normally.
        // Pending text that is null or empty leaves the view blank while needFormated stays set.
        if (!needFormated)
            super.onDraw(canvas);
        else if (mPendingText != null && !mPendingText.equals(""))
            // 测量完成后重新设置待格式化的文本
            setText(mPendingText);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Field initializers have not run yet during the TextView constructor, so isAutoLineFeed
        // is still false and any text set from there passes through here unformatted.
        if (!isAutoLineFeed) // 禁用回车时直接设置文本
        {
            super.setText(text, type);
            return;
        }
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // && binds tighter than ||: the view counts as measured if it already was, or if it has
        // been measured once and its width is not wrap_content.
        isMeasured = isMeasured || isFirstMeasured && layoutParams != null && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT;
        if (!isMeasured) {
            // 尚未测量，先保存文本，待绘制时再格式化
            mPendingText = text;
            needFormated = true;
            super.setText(mPendingText, type);
        } else {
            // Each newline-separated segment is measured against getWidth(), which includes
            // padding, and every segment written back ends with a newline, so the result has a
            // trailing line break.
            if (text instanceof Spanned) {// 保留样式的文本处理
                final SpannableStringBuilder formated = new SpannableStringBuilder();
                CharSequence remainString = text;
                final int originalLen = text.length();
                int start = 0;
                int end = originalLen;
                CharSequence workStr = null;
                while (start < end) {
                    int n = TextUtils.indexOf(remainString, NEW_LINE);
                    workStr = remainString;
                    if (n >= 0) {
                        workStr = remainString.subSequence(0, n);
                        ++n;
                        remainString = remainString.subSequence(n, remainString.length());
                    } else {
                        n = end;
                    }

                    final int needWidth = (int) Math.ceil(Layout.getDesiredWidth(workStr, getPaint()));
                    if (needWidth <= getWidth()) {
                        formated.append(workStr).append(NEW_LINE);
                    } else {
                        final int len_i = workStr.length();
                        int prePos = 0;
                        // Measures the text from prePos up to i, plus the character at i+1; once
                        // that reaches the width, the run before i ends with a newline and the
                        // next run starts at i.
                        for (int i = 1; i < len_i - 1; i++) {
                            final CharSequence s = workStr.subSequence(prePos, i);
                            final SpannableStringBuilder testString = new SpannableStringBuilder(s);
                            testString.append(workStr.charAt(i + 1));
                            final int needWidth_i = (int) Math.ceil(Layout.getDesiredWidth(testString, getPaint()));
                            if (needWidth_i >= getWidth()) {
                                formated.append(s).append(NEW_LINE);
                                prePos = i;
                            }
                        }
                        formated.append(workStr.subSequence(prePos, len_i)).append(NEW_LINE);
                    }
                    start = n;
                }

                text = formated;
            } else {// 无样式的文本处理
                final StringBuilder formated = new StringBuilder();
                // Any non-Spanned CharSequence is converted to a String before splitting.
                final String[] split = text.toString().split(String.valueOf(NEW_LINE));
                final int testWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
                for (int i = 0, len = split.length; i < len; i++) {
                    final String each = split[i];
                    final int needWidth = (int) Math.ceil(Layout.getDesiredWidth(each, getPaint()));
                    if (testWidth >= needWidth) {
                        formated.append(each);
                        if (i < len - 1)
                            formated.append(NEW_LINE);
                    } else
                    {
                        // 逐字累加宽度，超出可用宽度时换行
                        final char[] charArr = each.toCharArray();
                        int total = 0;
                        for (char c : charArr) {
                            // Character widths are cast to int and summed; e.g. with a 100 px line
                            // and 30 px characters, the fourth character brings the total to 120,
                            // so a newline goes before it and the count restarts at 30.
                            total += (int) Layout.getDesiredWidth(String.valueOf(c), getPaint());
                            if (total <= testWidth) {
                                formated.append(c);
                            } else {
                                total = (int) Layout.getDesiredWidth(String.valueOf(c), getPaint());
                                formated.append(NEW_LINE);
                                formated.append(c);
                            }
                        }
                        if (i < len - 1)
                            formated.append(NEW_LINE);
                    }
                }
                text = formated;

            }
            needFormated = false;
            // With wrap_content the width may change with the new text, so the next setText stays
            // pending until onMeasure runs again.
            if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT)
                isMeasured = false;
            super.setText(text, type);
        }
    }

    /**
     * Returns null to keep the input unchanged when its width is below the limit, and otherwise
     * returns a shortened copy. It measures the whole source and ignores start and end.
     */
    private class MaxLengthFilter implements InputFilter {
        private int maxLength;

        MaxLengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence result = null;
            int resultlen = (int) Layout.getDesiredWidth(source, getPaint());
            if (resultlen >= maxLength) {
                // Grows a prefix one character at a time until its rounded-up width passes the
                // limit, then drops the last character. E.g. with a 100 px limit and five 30 px
                // characters, the four-character prefix measures 120, so three characters (90 px)
                // are kept. If no prefix passes, the loop ends and the whole source is returned.
                for (int i = 0; i <= source.length(); i++) {
                    result = source.subSequence(0, i);
                    resultlen = (int) Math.ceil(Layout.getDesiredWidth(result, getPaint()));

                    if (resultlen > maxLength) {
                        result = result.subSequence(0, i - 1);

                        final TextUtils.TruncateAt ellipsize = getEllipsize();
                        // Styled input stays styled through SpannableStringBuilder, and plain
                        // input is returned as a StringBuilder.
                        if (source instanceof Spanned) {
                            final SpannableStringBuilder s = new SpannableStringBuilder(result);
                            // The dots are added after measuring, so they are not counted against
                            // the limit. START prepends them, MIDDLE inserts them at half the kept
                            // length, END appends them, and any other value, null included, adds
                            // none.
                            if (ellipsize == TextUtils.TruncateAt.START) {
                                s.insert(0, "...");
                            } else if (ellipsize == TextUtils.TruncateAt.MIDDLE) {
                                s.insert(s.length() / 2, "...");
                            } else if (ellipsize == TextUtils.TruncateAt.END) {
                                s.append("...");
                            }
                            return s;
                        } else {
                            final StringBuilder s = new StringBuilder(result);
                            if (ellipsize == TextUtils.TruncateAt.START) {
                                s.insert(0, "...");
                            } else if (ellipsize == TextUtils.TruncateAt.MIDDLE) {
                                s.insert(s.length() / 2, "...");
                            } else if (ellipsize == TextUtils.TruncateAt.END) {
                                s.append("...");
                            }
                            return s;
                        }
                    }
                }
                return result;
            }
            return null;
        }
    }

    private static final char NEW_LINE = '\n';
    @SuppressWarnings("unused")
    private static final boolean MODE_FILTER = true;
    @SuppressWarnings("unused")
    private static final boolean DEBUG = false;
}
