/*
 * Formats timestamps into short labels and checks elapsed-time thresholds. formatRelativeTime
 * takes Unix seconds and formatChatTime takes a Date. Both compare the time against local
 * midnights and pick one of four label forms: clock time, yesterday, weekday name or full date.
 * isRefreshDue reads the last menu request time through AppHelper and compares it with the refresh
 * interval from DiscoveryManager.
 */
package app.discovery.util;

import discovery.DiscoveryManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	private static final long HOUR_IN_MILLIS = 3600 * 1000;
	private static final long DAY_IN_MILLIS = 24 * HOUR_IN_MILLIS;

	public static String formatMonthDay(long timestampMs) {
		// Uses the device's default time zone and locale. A new formatter is created on each call,
		// so concurrent callers never share a SimpleDateFormat.
		return new SimpleDateFormat("MM月dd日").format(timestampMs);
	}

	/**
	 * Takes seconds, not milliseconds, and returns null for zero or negative values. A time after
	 * today's midnight gives "HH:mm"; a time during yesterday gives the yesterday label; a time
	 * within the six days before that gives a weekday name; anything older gives the full date.
	 * Example: on Wednesday at 15:00, a time on Monday at 10:00 is older than today and yesterday
	 * but newer than six days before midnight, so it yields the Monday name. A future time makes
	 * dur negative and also gives "HH:mm".
	 */
	public static String formatRelativeTime(long unixTime) {
		if (unixTime <= 0) return null;

		final String[] WEEK_TRANNAMES = new String[]{"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};

		//将时间戳变为"yyyy年MM月dd日"
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");

		//将时间戳变为"HH:mm"
		SimpleDateFormat hhmmFormat = new SimpleDateFormat("HH:mm");

		//秒转毫秒
		long time = unixTime * 1000;
		long now = System.currentTimeMillis();
		long startOfDayMillis = todayStartMillis();
		long startOfWeekMillis = startOfDayMillis - 6 * DAY_IN_MILLIS;
		long startOfYesterdayMillis = startOfDayMillis - DAY_IN_MILLIS;

		String yesterdayLabel = "昨天";

		long dur = now - time;
		if (dur < (now - startOfDayMillis)) {
			return hhmmFormat.format(time);
		} else if (dur < (now - startOfWeekMillis)) {
			// 昨天
			if (dur < (now - startOfYesterdayMillis)) {
				return yesterdayLabel;
			}

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(time);

			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
			// name array, which starts at Sunday.
			int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
			if (dayOfWeek < 0) {
				dayOfWeek = 0;
			}

			return WEEK_TRANNAMES[dayOfWeek];
		}

		return format.format(time);
	}

	//发送聊天消息时使用的时间（聊天界面）
	public static String formatChatTime(Date date) {
		if (null == date) {
			return null;
		}

		Calendar curDate = Calendar.getInstance();

		//当前时间
		Date d = new Date();

		curDate.setTime(d);
		final String[] WEEK_TRANNAMES = new String[]{"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};

		//发送消息的Date变数字 得出周几（如周一）
		Calendar sendCal = Calendar.getInstance();
		sendCal.setTime(date);
		int dayOfWeek = sendCal.get(Calendar.DAY_OF_WEEK) - 1;
		if (dayOfWeek < 0) {
			dayOfWeek = 0;
		}

		//定义常量 当前时间
		//begin
		Calendar nowCal = Calendar.getInstance();
		//现在（当天）的00:00
		Calendar todayStart = Calendar.getInstance();
		// Milliseconds are not reset on these boundary calendars, so each boundary keeps the
		// current millisecond. after() and before() are strict, so a time exactly on a boundary
		// falls through to the older label.
		todayStart.set(Calendar.YEAR, nowCal.get(Calendar.YEAR));
		todayStart.set(Calendar.MONTH, nowCal.get(Calendar.MONTH));
		todayStart.set(Calendar.DAY_OF_MONTH, nowCal.get(Calendar.DAY_OF_MONTH));
		todayStart.set(Calendar.HOUR_OF_DAY, 0);
		todayStart.set(Calendar.MINUTE, 0);
		todayStart.set(Calendar.SECOND, 0);

		//昨天的00:00
		Calendar yesterdayStart = Calendar.getInstance();
		yesterdayStart.setTime(d);
		yesterdayStart.add(Calendar.DATE, -1);
		yesterdayStart.set(Calendar.HOUR_OF_DAY, 0);
		yesterdayStart.set(Calendar.MINUTE, 0);
		yesterdayStart.set(Calendar.SECOND, 0);

		//最近七天的00:00
		Calendar weekStart = Calendar.getInstance();
		weekStart.setTime(d);
		weekStart.add(Calendar.DATE, -7);
		weekStart.set(Calendar.HOUR_OF_DAY, 0);
		weekStart.set(Calendar.MINUTE, 0);
		weekStart.set(Calendar.SECOND, 0);

		//end

		//以下为定义常量及即将显示的内容
		//begin
		int month = sendCal.get(Calendar.MONTH);
		int day = sendCal.get(Calendar.DAY_OF_MONTH);
		int hour = sendCal.get(Calendar.HOUR_OF_DAY);
		int minute = sendCal.get(Calendar.MINUTE);

		String groupHour = "";
		String groupMinute = "";
		// Zero-pads the hour and minute by hand: 9 and 5 become "09:05". The month and day are not
		// padded.
		if(hour<10){
			groupHour = "0";
		}
		if(minute<10){
			groupMinute = "0";
		}

		// Calendar.MONTH counts from 0, so 1 is added to get the calendar month.
		String strMonth = month+1+"月";
		String strDay = day + "日";
		String strGMT = groupHour+hour+":"+groupMinute+minute;
		//end

		//比较的开始
		if(sendCal.after(todayStart)){
			//今天
			return strGMT;
		}else if(sendCal.before(todayStart)&&sendCal.after(yesterdayStart)){
			//昨天
			final String yesterdayLabel = "昨天";
			String strYesterday = yesterdayLabel+" ";

			return strYesterday+strGMT;
		}else if(sendCal.before(yesterdayStart)&& sendCal.after(weekStart)){
			//这周
			return WEEK_TRANNAMES[dayOfWeek]+strGMT;
		}else{
			//更久
			return strMonth+strDay+strGMT;
		}

	}

	/**
	 * Returns local midnight of today in epoch milliseconds, with every field below the day
	 * zeroed.
	 */
	public static long todayStartMillis() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	//判断刷新的时间间隙
	public static boolean isRefreshDue(String plat) {
		// A missing stored time defaults to 0, so the elapsed time is huge and a refresh is always
		// due on first use. The elapsed time is compared in seconds, so getMenuUpdateTime is
		// treated as seconds.
		DiscoveryManager mManager = DiscoveryManager.getInstance();
		long pre = AppHelper.getMenuRequestTime(plat, 0);
		long diff = (System.currentTimeMillis() - pre) / 1000;
		long time = mManager.getMenuUpdateTime();
		return (diff >= time);
	}

	//判断时间差
	public static boolean isTenMinutesElapsed(long oldTime , long newTime) {
		// The threshold is 600 in the callers' units, so it means ten minutes only when both
		// arguments are in seconds.
		if(newTime - oldTime >= 600){
			return true;
		}
		return false;
	}

}
