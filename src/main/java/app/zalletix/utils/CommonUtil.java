/*
 * String and date helpers: a discount string is shortened to one integer digit plus at most two
 * significant decimals, text is pulled out between two regex markers, and whole calendar days are
 * counted between two dates. The two day counters truncate to yyyy-MM-dd in the default time zone
 * and return −1 when the end precedes the start.
 */
package app.zalletix.utils;

import com.sylarix.androidframe.common.text.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能描述：公用的方法
 */
public class CommonUtil {

    /**
     * 格式化折扣为几点几折的格式
     *
     * @param rawDiscount 原始折扣
     * @return 格式化后的折扣
     */
    public static String formatDiscount(String rawDiscount) {
        String discount = "";

        // Empty input gives "", as does an integer part of two or more digits; an empty integer
        // part such as ".5" gives null.
        if (StringUtils.isEmpty(rawDiscount)) return "";

        // The dot is escaped because split takes a regex; trailing empty pieces are dropped, so
        // "8." yields just "8".
        String parts[] = rawDiscount.split("\\.");
        discount = parts[0];
        String smallPart = null;
        // With three or more pieces, such as "8.5.1", smallPart stays null and only "8" is
        // returned.
        if (parts.length == 2) {
            smallPart = parts[1];
        }

        if (discount.length() > 1) {
            //区位需要是0-9
            return "";
        }else if (discount.length() == 1) {
            if (null != smallPart) {
                // Traces: "8.5" gives "8.5", "8.0" and "8.00" give "8", "8.50" gives "8.5", and
                // "8.05" or "8.55" keep both digits.
                if (smallPart.length() == 1 && !smallPart.endsWith("0")) {
                    discount += "." + smallPart;
                }else if ((smallPart.length() == 1 && smallPart.endsWith("0")) || (smallPart.length() == 2 && smallPart.startsWith("0") && smallPart.endsWith("0"))) {
                    //不做处理
                }else if (smallPart.length() == 2 && !smallPart.startsWith("0") && smallPart.endsWith("0")) {
                    char[] char_sn = smallPart.toCharArray();
                    discount += "." + char_sn[0];
                }else {
                    discount += "." + smallPart;
                }
            }
        }else {
            //不做处理
            discount = null;
        }

        return discount;
    }

    /**
     * 提取两个字符串之间的字符串内容
     * 比如字符串html里面的指定节点<tag>内容</tag>，带<tag>和</tag>
     * header是起始标志,head是<tag>
     * tail是截至标志,tail是</tag>
     * 此方法提取出指定内容
     *
     * @param header     开始
     * @param tail       结束
     * @param htmlString 目标
     * @return 截取后的数据
     */
    public static String interceptBetween(String header, String tail, String htmlString) {
        String result = null;
        // Header and tail are inserted as regex, so special characters in them act as pattern
        // syntax; the greedy group spans from the first header to the last tail on one line, e.g.
        // "<b>x</b><b>y</b>" gives "x</b><b>y".
        Pattern pattern = Pattern.compile(header + "(.*)" + tail);
        Matcher matcher = pattern.matcher(htmlString);

        // The loop keeps only the last match's group; no match returns null.
        while (matcher.find()) {
            result = matcher.group(1);
        }

        return result;
    }

    /**
     * @param smdate 较小的时间
     * @param bdate  较大的时间
     * @return 相差天数
     * @throws ParseException
     */
    public static int daysBetween(Date smdate, Date bdate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting and reparsing drops the time of day, so two times on the same calendar day
        // give 0.
        smdate = sdf.parse(sdf.format(smdate));
        bdate = sdf.parse(sdf.format(bdate));
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        long time1 = cal.getTimeInMillis();
        cal.setTime(bdate);
        long time2 = cal.getTimeInMillis();
        if (time2 < time1)
            return -1;
        // Rounded to whole days, so a 23- or 25-hour day across a clock change still counts as one.
        long between_days = Math.round((time2 - time1) / (1000.0 * 3600 * 24));
        // The long is converted to int through its decimal text, which throws
        // NumberFormatException if it exceeds the int range.
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @return 相差天数
     */
    public static int daysBetween(String startDate, String endDate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // Parsing throws ParseException when the text does not start with a yyyy-MM-dd date; the
        // default lenient parsing rolls out-of-range fields over instead of failing.
        cal.setTime(sdf.parse(startDate));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf.parse(endDate));
        long time2 = cal.getTimeInMillis();
        if (time2 < time1)
            return -1;
        long between_days = Math.round((time2 - time1) / (1000.0 * 3600 * 24));
        return Integer.parseInt(String.valueOf(between_days));
    }
}
