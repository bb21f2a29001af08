/*
 * Static helpers used across the app: string and URL checks, date formatting, parsing and
 * comparison, app version lookup, account masking, byte-length counting, and a few span and tag
 * builders. The methods are mostly independent. Many string checks go through isEmpty,
 * getByteLength slices its input with substringRange, and the format and parse helpers share four
 * static DateFormat instances fixed to the China locale. Several helpers catch their own
 * exceptions and return a fallback such as 0, false or an empty string, so a failed parse yields
 * the same value as a genuine result.
 */
package com.es.appstore.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.entities.IPData;
import com.es.tjl.db.DatabaseFactory;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

	/**
	 * Chunk length, in chars, that getByteLength encodes at a time for strings of at least this
	 * length.
	 */
	private static final int SEGMENT_SIZE = 100;
	/**
	 * Row letters and column digits for getCardPosition; nine entries each give a 9 by 9 grid of
	 * labels.
	 */
	private static final String[] CARD_LETTERS = { "A", "B", "C", "D", "E", "F",
			"G", "H", "I" };
	private static final String[] CARD_DIGITS = { "1", "2", "3", "4", "5", "6",
			"7", "8", "9" };

	/**
	 * Shared formatters reused by every call of the format and parse helpers below, rather than
	 * built per call.
	 */
	static DateFormat CHINESE_DATE_FORMAT = new SimpleDateFormat(
			"yyyy年MM月dd日", Locale.CHINA);
	static DateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	static DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd",
			Locale.CHINA);
	static DateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss",
			Locale.CHINA);

	/**
	 * 判断字符串是否为null或空字符串
	 *
	 * @param s
	 *            待校验字符串
	 * @return true 空字符串 false 非空字符串
	 */
	public static boolean isEmpty(String s) {
		return TextUtils.isEmpty(s);
	}

	/**
	 * 判断url是否为图片链接
	 *
	 * @param url
	 *            图片链接
	 * @return true png/jpg false 非图片链接
	 */
	public static boolean isImageUrl(String url) {
		if (isEmpty(url)) {
			return false;
		} else {
			String lowerCaps = url.toLowerCase(Locale.ENGLISH);
			boolean result = ((lowerCaps.startsWith("http://") || lowerCaps
					.startsWith("https://")) && (lowerCaps.endsWith(".png")
					|| lowerCaps.endsWith(".jpg") || lowerCaps.endsWith(".jpeg")));
			return result;
		}
	}

	/**
	 * 判断url是否为http链接,或android_asset目录文件
	 *
	 * @param url
	 *            网址
	 * @return true http(s)链接 false 非http(s)链接
	 */
	public static boolean isHttpUrl(String url) {
		if (isEmpty(url)) {
			return false;
		} else {
			String lowerCaps = url.toLowerCase(Locale.ENGLISH);
			// Besides http and https, links into the bundled asset folder count too.
			return lowerCaps.startsWith("http://")
					|| lowerCaps.startsWith("https://")
					|| lowerCaps.startsWith("file:///android_asset");
		}
	}

	/**
	 * 判断字符串是否为数字
	 *
	 * @param str
	 *            字符串
	 * @return true 数字字符串 false 含有非数字字符
	 */
	public static boolean isNumeric(String str) {
		// Only strings that Integer.valueOf accepts count: an optional sign and decimal digits
		// within int range. So "-12" is true while "1.5", "" and "3000000000" are false, and null
		// also ends up false through the catch.
		try {
			Integer.valueOf(str);
			return true;
		} catch (Exception e) {
			Log.e("isNum:" + e.toString());
			return false;
		}
	}

	public static String getCardPosition(int position) {
		// Maps a zero-based index row by row onto the grid: the quotient by 9 picks the letter and
		// the remainder the digit. For example, 10 gives n = 1 and m = 1, so the result is "B2".
		// Valid input is 0 to 80; anything outside throws ArrayIndexOutOfBoundsException.
		int m = position % 9;
		int n = position / 9;
		String str = CARD_LETTERS[n] + CARD_DIGITS[m];
		Log.d("getCardPosition", "str-->>" + str);
		return str;
	}

	public static String toBinary(int num) {
		return Integer.toBinaryString(num);
	}

	/**
	 * Reads base-2 digits with an optional sign. The 32-digit form that toBinary gives for a
	 * negative number is out of int range here and throws NumberFormatException.
	 */
	public static int parseBinary(String binaryStr) {
		return Integer.parseInt(binaryStr, 2);
	}

	/**
	 * 日期比较
	 *
	 * @param strDate1
	 * @param strDate2
	 * @param format
	 *            为空时使用yyyy-MM-dd HH:mm:ss
	 * @return 0相等 -1strDate1小于strDate2 1strDate1大于strDate2
	 */
	@SuppressLint("SimpleDateFormat")
	public static int compareDateTime(String strDate1, String strDate2,
			String format) {
		// Stays 0 when either string is empty or fails to parse, so those cases read the same as
		// equal times. For example, "09:30" against "10:00" with format "HH:mm" gives -1.
		int result = 0;
		if (!isEmpty(strDate1) && !isEmpty(strDate2)) {
			if (isEmpty(format)) {
				format = "yyyy-MM-dd HH:mm:ss";
			}
			// A new formatter per call because the pattern can differ between calls.
			SimpleDateFormat formatter = new SimpleDateFormat(format);
			try {
				Date date1 = formatter.parse(strDate1);
				Date date2 = formatter.parse(strDate2);
				if (date1.getTime() > date2.getTime()) {
					result = 1;
				} else if (date1.getTime() < date2.getTime()) {
					result = -1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static int compareDateTime(String strDate1, String strDate2) {
		// Uses the default yyyy-MM-dd HH:mm:ss pattern.
		return compareDateTime(strDate1, strDate2, null);
	}

	/**
	 * 获取IP地址所在地
	 */
	public static String getIpLocation(Context context, String IpLocationCode) {
		// The localized unknown text is what comes back when no row matches the area id.
		String ipData = context.getString(R.string._not_know);
		IPData areaIdIpData = IPData.Instance(DatabaseFactory.createIpDataDb(context)
				.findDbModelBySQL(
						"SELECT * FROM ipdata_id_name where area_id =?",
						new String[] { IpLocationCode }), IPData.class);

		// Inside China the region and city are joined with a dot; elsewhere only the country is
		// shown. The check compares against the localized country string, so the row's country
		// text must match that resource exactly.
		if (areaIdIpData != null
				&& areaIdIpData.getCountry().equals(
						context.getString(R.string._China))) {
			ipData = areaIdIpData.getRegion() + "." + areaIdIpData.getCity();
		} else if (areaIdIpData != null) {
			ipData = areaIdIpData.getCountry();
		}

		return ipData;
	}

	/**
	 * 获取客户端版本
	 *
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		// Stays empty if the package manager cannot find this app's own package.
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Log.e("", "异常" + e.toString());
		}
		return versionName;
	}

	/**
	 * 获取客户端版本号
	 *
	 * @param context
	 * @return
	 */
	public static int getVersionCode(Context context) {
		// Stays 0 if this app's own package cannot be found.
		int code = 0;
		try {
			code = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Log.e("", "异常" + e.toString());
		}
		return code;
	}

	public static int randomInRange(int maxValue, int minValue) {
		Random rand = new Random();
		// The result lies in [minValue, maxValue), with the maximum passed first. With 10 and 5
		// the remainder is 0 to 4, giving 5 to 9. Equal bounds divide by zero and throw
		// ArithmeticException.
		return Math.abs(rand.nextInt()) % (maxValue - minValue) + minValue;
	}

	public static boolean isNightTime() {
		// 当前时间在22点到次日8点之间 视为夜间
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss",
				Locale.CHINA);
		Date startTime;
		try {
			// Parsing time-only strings places all three values on the same day, so only the time
			// of day is compared; the current time is formatted and parsed again to drop its date.
			// The test is an OR because the window wraps past midnight: 23:00 passes the first
			// half and 07:00 the second, while exactly 22:00:00 and 08:00:00 are not night.
			startTime = formatter.parse("22:00:00");
			Date endTime = formatter.parse("08:00:00");
			Date curTime = formatter.parse(formatter.format(new Date()));
			return curTime.getTime() > startTime.getTime()
					|| curTime.getTime() < endTime.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Reached only when one of the parses fails.
		return false;
	}

	// 格式化日期
	public static String formatDateTime(long dt) {
		return DATE_TIME_FORMAT.format(new Date(dt));
	}

	public static String formatDate(long dt) {
		// DateFormat.format takes the boxed long as milliseconds, so no Date needs to be built
		// here.
		return CHINESE_DATE_FORMAT.format(dt);
	}

	public static String formatDay(long dt) {
		return DATE_FORMAT.format(dt);
	}

	public static String formatTime(long dt) {
		return TIME_FORMAT.format(dt);
	}

	public static long parseToMillis(String str) {
		// Expects yyyy-MM-dd HH:mm:ss in the device time zone and returns 0 when the text does not
		// parse.
		long ms = 0;
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(DATE_TIME_FORMAT.parse(str));
			ms = c.getTimeInMillis();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ms;
	}

	/** 全角转半角 */
	public static String toHalfWidth(String input) {
		// Full-width forms U+FF01 to U+FF5E sit exactly 65248 (0xFEE0) above ASCII 0x21 to 0x7E,
		// so subtracting moves each char to its ASCII twin; for example, U+FF21 becomes 'A'. The
		// ideographic space U+3000 lies outside that block and is handled on its own. All other
		// chars are kept.
		char c[] = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] > '\uff00' && c[i] < '\uff5f') {
				c[i] = (char) (c[i] - 65248);
			}
		}
		String returnString = new String(c);
		return returnString;
	}

	/**
	 * 判断是否只含字母、数字和下划线
	 *
	 * @param str
	 * @return
	 */
	public static boolean isAlphaNumeric(String str) {
		Boolean flag = false;
		// The + makes an empty string false; only ASCII letters, digits and underscore match.
		String reg = "^[0-9a-zA-Z_]+$";
		Pattern p = Pattern.compile(reg);
		Matcher m = p.matcher(str);
		if (m.matches()) {
			flag = true;
		}
		return flag;
	}

	/**
	 * 判断某个字符串是否有着相同的字符
	 *
	 * @param str
	 * @return
	 */
	public static boolean isAllSameChar(String str) {
		boolean flag = false;
		// The string must be non-empty, since charAt(0) throws on empty input; a one-char string
		// is true.
		char temp = str.charAt(0);
		for (int i = 0; i < str.length(); i++) {
			if (temp != str.charAt(i)) {
				return false;
			}
		}
		flag = true;
		return flag;
	}

	public static void setPhoneLink(String text, TextView textView) {
		if (!isEmpty(text)) {
			// The fixed number is appended after the caller's text, and only that tail gets the
			// spans: for an 8-char text they cover 8 to 20. Empty text leaves the view untouched.
			String numberText = text + "000-00000000";
			int start = text.length();
			int end = numberText.length();
			SpannableString fwString = new SpannableString(numberText);
			fwString.setSpan(new URLSpan("tel:" + "000-00000000"), start, end,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 点击
			fwString.setSpan(new ForegroundColorSpan(Color.BLACK), start, end,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 颜色
			fwString.setSpan(new UnderlineSpan(), start, end,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 下划线
			fwString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 粗斜体
			if (textView != null) {
				textView.setText(fwString);
				// A URLSpan only reacts to taps when the view has a LinkMovementMethod.
				textView.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}
	}

	public static String xorWith(String str, int desKey) {
		StringBuffer desStr = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			// The cast to char keeps only the key's low 16 bits for each XOR. Running the method
			// twice with the same key gives back the input.
			desStr.append((char) (str.charAt(i) ^ desKey));
		}
		return desStr.toString();
	}

	public static long getByteLength(String str, String charset)
			throws UnsupportedEncodingException {
		if (TextUtils.isEmpty(str)) {
			return 0;
		} else {
			long total = 0;
			int length = str.length();
			// Under 100 chars the string is encoded once. Longer strings are encoded in 100-char
			// slices and the counts summed, so a 250-char string is measured as 0-100, 100-200 and
			// 200-250. Null or empty input gives 0, and an unknown charset name throws
			// UnsupportedEncodingException.
			if (length < SEGMENT_SIZE) {
				total += str.getBytes(charset).length;
			} else {
				for (int i = 0; i < length; i += SEGMENT_SIZE) {
					int end = i + SEGMENT_SIZE;
					if (end >= length)
						end = length;
					total += substringRange(str, i, end).getBytes(charset).length;
				}
			}
			return total;
		}
	}

	public static String substringRange(String str, int start, int end) {
		// Same bounds as String.substring: start inclusive, end exclusive.
		return new String(str.substring(start, end));
	}

	public static String maskAccount(String account) {
		// Null or empty input is returned as is.
		if (!isEmpty(account)) {
            StringBuilder strBuild = new StringBuilder();
            int divIndex = account.indexOf("@");
            if (divIndex > 0) {
                String tail = account.substring(divIndex);
				String head = account.substring(0, divIndex);
                int madlen = 0;
                if (head.length() >= 6) {
                    madlen = 2;
                } else if (head.length() >= 3 && head.length() < 6) {
                    madlen = 1;
                }
                if (madlen > 0) {
                    strBuild.append(head.substring(0, madlen));
                    strBuild.append("***");
                    strBuild.append(head.substring(head.length() - madlen)).append(
							tail);
                } else {
					strBuild.append(account);
                }
            } else {
				// Without @, or with @ first, the first three and last four chars are kept, so
				// "abcdefghij" becomes "abc***ghij". This needs at least four chars; shorter input
				// makes substring throw.
				strBuild.append(account.substring(0, 3));
                strBuild.append("***");
				strBuild.append(account.substring(account.length() - 4));
            }
			account = strBuild.toString();
        }
		return account;
	}

	public static String makeSwitcherTag(int id, long index) {
		// Builds the tag form that FragmentPagerAdapter gives the fragments it adds, from the
		// pager's view id and the item id, so such a fragment can be found with findFragmentByTag.
		return "android:switcher:" + id + ":" + index;
	}

}
