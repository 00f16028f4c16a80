/*
 * Turns Gregorian dates into names from string-array resources: sexagenary stem-and-branch labels,
 * solar-term (jeolgi) names, and seasonal-custom titles keyed by "M.D" strings. Solar terms are
 * found by counting minutes from a fixed reference moment, 1996-02-04 22:08. solortoso24 returns
 * three consecutive terms with their dates, and getdatebymin turns minute offsets back into dates
 * through getminbytime, disp2days and disptimeday. setHansik and setSambok append computed dates
 * to the dynamic day/title lists. getSeasonalCustoms(day, true) only finds those dates after one
 * of these setters has run.
 */
package com.rennovan.dday.main.calendar.dayitem;

import android.content.Context;
import android.content.res.Resources;

import com.rennovan.baseframe.PhLog;
import com.rennovan.dday.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.math.NumberUtils;
import org.joda.time.DateTime;

public class PhDayItemDetail {
	/**
	 * Day stems are picked by taking the day count modulo this array's length, so its order sets
	 * which stem each day gets.
	 */
	private String[] mArrStrCheongan;
	private String[] mArrStrJiji;
	private String[] mArrStrJeolgi;
	/**
	 * Read as a pair with mStaticCustomTitleList: day entry i goes with title i, and both lists
	 * have the fixed size of their resource arrays.
	 */
	private List mStaticCustomDayList;
	private List mStaticCustomTitleList;
	/**
	 * Grown only by setHansik and setSambok and never cleared in this class, so calling a setter
	 * again appends more entries. The lookup then returns the earliest matching entry.
	 */
	private List mDynamicCustomDayList = new ArrayList();
	private List mDynamicCustomTitleList = new ArrayList();

	public PhDayItemDetail(Context context) {
		mArrStrCheongan = context.getResources().getStringArray(R.array.cheongan);
		mArrStrJiji = context.getResources().getStringArray(R.array.jiji);
		mArrStrJeolgi = context.getResources().getStringArray(R.array.jeolgi);
		mStaticCustomDayList = Arrays.asList(context.getResources().getStringArray(R.array.seasonal_customs_days));
		mStaticCustomTitleList = Arrays.asList(context.getResources().getStringArray(R.array.seasonal_customs_titles));
	}

	/**
	 * Adds one Hansik entry, dated 105 days after solar term 21 when that term falls on December
	 * 21 or 22 of the year before dateTime. If neither day matches, nothing is added.
	 */
	public void setHansik(Resources resource, DateTime dateTime) {
		// Keeps dateTime's day of month and moves to December of the year before; Joda clamps the
		// day if December is too short.
		DateTime dateItem = dateTime.minusYears(1).withMonthOfYear(12);

		// Asking from December 20 at 01:00 returns three consecutive terms as {index, year, month,
		// day, hour, minute} groups. Slots 2/3, 8/9 and 14/15 hold each group's month and day.
		int[] nCal1 = solortoso24(dateItem.getYear(), dateItem.getMonthOfYear(), 20, 1, 0);

		int startDay = 20;
		for(int day = startDay + 1; day <= startDay + 2; day++) {
			int nIndexPre = -1;

			if(12 == nCal1[2] && day == nCal1[3]) {
				nIndexPre = nCal1[0];
			} else if(12 == nCal1[8] && day == nCal1[9]) {
				nIndexPre = nCal1[6];
			} else if(12 == nCal1[14] && day == nCal1[15]) {
				nIndexPre = nCal1[12];
			}

			if(nIndexPre == 21) {
				// Example: from December 21, 105 days is 10 days to the end of December, then 31
				// for January, 28 for February and 31 for March, which gives "4.5". If February
				// has 29 days the result is "4.4".
				DateTime calendarDate = dateItem.withDayOfMonth(day).plusDays(105);
				String checkDay = calendarDate.getMonthOfYear() + "." + calendarDate.getDayOfMonth();
				mDynamicCustomDayList.add(checkDay);
				mDynamicCustomTitleList.add(resource.getString(R.string.seasonal_customs_hansik));
				break;
			}
		}
	}

	/**
	 * Adds entries for chobok and jungbok (ten days apart), starting from term 9 on June 21 or 22,
	 * and for malbok, starting from term 12 on August 7 or 8. Each group is skipped when its term
	 * date doesn't match.
	 */
	public void setSambok(Resources resource, DateTime dateTime) {
		// 삼복
		DateTime dateItem = dateTime.withMonthOfYear(6);
		int startDay = 20;
		int[] nCal1 = solortoso24(dateItem.getYear(), dateItem.getMonthOfYear(), startDay, 1, 0);
		for(int day = startDay + 1; day <= startDay + 2; day++) {
			int nIndex = -1;
			if(6 == nCal1[2] && day == nCal1[3])
				nIndex = nCal1[0];
			else if(6 == nCal1[8] && day == nCal1[9])
				nIndex = nCal1[6];
			else if(6 == nCal1[14] && day == nCal1[15])
				nIndex = nCal1[12];

			if(nIndex == 9) {
				// 하지 21일이나 22일로부터 3번째 경일(庚日)을 초복
				PhLog.e("dayitem", "[" + "하지" + "]" + dateItem.getYear() + "년 " + "6월" + " " + day + "일");
				// Only the date fields are set, so the current time of day stays in the calendar;
				// rounding the millisecond gap to whole days absorbs that and DST shifts.
				Calendar calendar = Calendar.getInstance();
				calendar.set(1900, Calendar.FEBRUARY, startDay);
				long cal1TimeInMillis = calendar.getTimeInMillis();
				DateTime calendarDate = dateItem.withDate(dateItem.getYear(), 6, day);
				long millisDiff = calendarDate.getMillis() - cal1TimeInMillis;
				long gapDay = Math.round(millisDiff / 1000. / 60. / 60. / 24.);
				// Counts days from 1900-02-20, as getZodiac does, so that date has stem index 0.
				int cheonganIndex = (int)(gapDay % mArrStrCheongan.length);
				PhLog.e("dayitem", "[" + "천간" + "]" + mArrStrCheongan[cheonganIndex] + " | " + cheonganIndex);

				// Both offsets land on stem index 6 when there are ten stems, which is the third
				// such day counting the term day itself. Example: index 3 gives +23 days, and
				// (3+23)%10 = 6. Index 8 gives +28 days, and 36%10 = 6.
				if(cheonganIndex > 6) {
					// 6번째(경일(庚日)) 이후
					calendarDate = calendarDate.plusDays(30 - cheonganIndex + 6);
				} else {
					// 6번째(경일(庚日)) 이전
					calendarDate = calendarDate.plusDays(26 - cheonganIndex);
				}
				PhLog.e("dayitem", "[" + "초복" + "]" + calendarDate.getYear() + "년 " + calendarDate.getMonthOfYear() + "월 " + calendarDate.getDayOfMonth() + "일");

				String checkDay = calendarDate.getMonthOfYear() + "." + calendarDate.getDayOfMonth();
				mDynamicCustomDayList.add(checkDay);
				mDynamicCustomTitleList.add(resource.getString(R.string.seasonal_customs_chobok));

				// 초복으로 부터 +10일
				calendarDate = calendarDate.plusDays(10);
				checkDay = calendarDate.getMonthOfYear() + "." + calendarDate.getDayOfMonth();
				mDynamicCustomDayList.add(checkDay);
				mDynamicCustomTitleList.add(resource.getString(R.string.seasonal_customs_jungbok));
				break;
			}
		}

		// 입추 then 말복
		dateItem = dateTime.withMonthOfYear(8);
		nCal1 = solortoso24(dateItem.getYear(), dateItem.getMonthOfYear(), startDay, 1, 0);
		// startDay is 20, so this loop checks August 7 and 8.
		for(int day = startDay - 13; day <= startDay - 12; day++) {
			int nIndex = -1;
			if(8 == nCal1[2] && day == nCal1[3])
				nIndex = nCal1[0];
			else if(8 == nCal1[8] && day == nCal1[9])
				nIndex = nCal1[6];
			else if(8 == nCal1[14] && day == nCal1[15])
				nIndex = nCal1[12];

			if(nIndex == 12) {
				// 입추 7일이나 8일 이후 첫 번째 경일(庚日)을 말복
				PhLog.e("dayitem", "[" + "입추" + "]" +  dateItem.getYear() + "년 " + "8월" + " " + day + "일");
				Calendar calendar = Calendar.getInstance();
				calendar.set(1900, Calendar.FEBRUARY, startDay);
				long cal1TimeInMillis = calendar.getTimeInMillis();
				DateTime calendarDate = dateItem.withDate(dateItem.getYear(), 8, day);
				long millisDiff = calendarDate.getMillis() - cal1TimeInMillis;
				long gapDay = Math.round(millisDiff / 1000. / 60. / 60. / 24.);
				int cheonganIndex = (int)(gapDay % mArrStrCheongan.length);
				PhLog.e("dayitem", "[" + "천간" + "]" + mArrStrCheongan[cheonganIndex] + " | " + cheonganIndex);

				// Here index 6 itself takes the +10 branch, so a term day that is already stem 6
				// moves to the next one. Example: index 2 gives +4 days.
				if(cheonganIndex >=6) {
					// 6번째(경일(庚日)) 이후
					calendarDate = calendarDate.plusDays(10 - cheonganIndex + 6);
				} else {
					// 6번째(경일(庚日)) 이전
					calendarDate = calendarDate.plusDays(6 - cheonganIndex);
				}
				PhLog.e("dayitem", "[" + "말복" + "]" + calendarDate.getYear() + "년 " + calendarDate.getMonthOfYear() + "월 " + calendarDate.getDayOfMonth() + "일");

				String checkDay = calendarDate.getMonthOfYear() + "." + calendarDate.getDayOfMonth();
				mDynamicCustomDayList.add(checkDay);
				mDynamicCustomTitleList.add(resource.getString(R.string.seasonal_customs_malbok));
				break;
			}
		}
	}

	/**
	 * Returns the title paired with the first day string equal to day ("M.D" with no zero
	 * padding), or null if none matches. A null day throws.
	 */
	public String getSeasonalCustoms(String day, boolean isDynamic) {
		Iterator iterDay;
		Iterator iterTitle;
		String title = null;

		if(isDynamic) {
			iterDay = mDynamicCustomDayList.iterator();
			iterTitle = mDynamicCustomTitleList.iterator();
		} else {
			iterDay = mStaticCustomDayList.iterator();
			iterTitle = mStaticCustomTitleList.iterator();
		}
		// The title iterator advances in step with the day iterator. If the title list is shorter
		// than the day list, next() throws NoSuchElementException.
		while(iterDay.hasNext()) {
			String str = (String)iterDay.next();
			String strTitle = (String)iterTitle.next();

			if(day.equals(str)) {
				title = strTitle;
				break;
			}
		}
		return title;
	}

	/**
	 * Builds a stem-plus-branch name from the whole-day count since 1900-02-20, where month is
	 * 1-based. Example: 1900-02-21 is one day later, so it takes stem index 1 and branch index 1.
	 */
	public String getZodiac(final int year, final int month, final int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(1900, Calendar.FEBRUARY, 20);
		long cal_1TimeInMillis = calendar.getTimeInMillis();
		// Uses the same Calendar object, so both instants share the time of day set by
		// getInstance.
		calendar.set(year, month - 1, day);
		long cal_2TimeInMillis = calendar.getTimeInMillis();
		long gap_day = Math.round((cal_2TimeInMillis - cal_1TimeInMillis) / 1000. / 60. / 60. / 24.);

		// Dates before 1900-02-20 give a negative remainder, which makes the array access throw;
		// the catch then leaves the empty string.
		int cheonganIndex = (int)(gap_day % mArrStrCheongan.length);
		int jijiIndex = (int)(gap_day % mArrStrJiji.length);

		String zodiac = "";
		try {
			zodiac = mArrStrCheongan[cheonganIndex] + mArrStrJiji[jijiIndex];
		} catch(ArrayIndexOutOfBoundsException ae) {
			// Nothing to do
		}
		return zodiac;
	}

	/**
	 * Returns "" instead of throwing when the index is outside the term array.
	 */
	public String getJeolgi(final int index) {
		String strJeolgi = "";
		try {
			strJeolgi = mArrStrJeolgi[index];
		} catch(ArrayIndexOutOfBoundsException ae) {
			// Nothing to do
		}
		return strJeolgi;
	}

	/**
	 * nCal1 is expected in solortoso24's layout. A month/day that matches none of the three groups
	 * leaves index -1 and returns "".
	 */
	public String getJeolgi(final int nCal1[], final int month, final int day) {
		int jeolkiIndex = -1;
		if(month == nCal1[2] && day == nCal1[3]) {
			jeolkiIndex = nCal1[0];
		} else if(month == nCal1[8] && day == nCal1[9]) {
			jeolkiIndex = nCal1[6];
		} else if(month == nCal1[14] && day == nCal1[15]) {
			jeolkiIndex = nCal1[12];
		}

		String strJeolgi = "";
		try {
			strJeolgi = mArrStrJeolgi[jeolkiIndex];
		} catch(ArrayIndexOutOfBoundsException ae) {
			// Nothing to do
		}
		return strJeolgi;
	}

	/**
	 ****************************************************************************
	 * @brief 양력 일시로 그 달의 24절기 구하기
	 *
	 * @param soloryear	양력 년
	 * @param solormonth 양력 월
	 * @param solorday 양력 일
	 * @param solorhour 양력 시
	 * @param solormin 양력 분
	 * @return 절기 3개의 {절기 인덱스, 년, 월, 일, 시, 분}
	 *
	 */
	public int[] solortoso24(int soloryear, int solormonth, int solorday, int solorhour, int solormin) {
		// Only the month ganji at sTx[2] is used from this result.
		int[] sTx = sydtoso24yd(soloryear, solormonth, solorday, solorhour, solormin);

		// getminbytime returns the reference minus the target, so ilMin is negative for times
		// after 1996-02-04 22:08.
		int ilMin = getminbytime(1996, 2, 4, 22, 8, soloryear, solormonth, solorday, solorhour, solormin);
		// Gives the minutes elapsed since the start of the current 525949-minute cycle. Example:
		// ilMin -60 gives 60, and ilMin 100 gives 525849.
		int tmilMin = ilMin % 525949 * -1;
		if(tmilMin < 0) tmilMin = tmilMin + 525949;
		else if(tmilMin >= 525949) tmilMin = -525949;

		// 월건 인덱스
		int monthIndex = sTx[2] % 12 - 2;
		if(monthIndex == -2) monthIndex = 10;
		else if(monthIndex == -1) monthIndex = 11;

		// Two terms per month: the month's first term and the two after it. With monthIndex 11 the
		// third index is 24, so PhLunarConstants.month needs at least 25 entries.
		int jeolgiIndex1 = monthIndex * 2;
		int jeolgiIndex2 = jeolgiIndex1 + 1;
		int jeolgiIndex3 = jeolgiIndex1 + 2;

		// ilMin + tmilMin is the offset of the cycle start, and month[i] is subtracted as the
		// term's minute offset within the cycle. The result is passed to getdatebymin with the
		// same reference.
		int[] jeolgiDate1 = getdatebymin(ilMin + (tmilMin - PhLunarConstants.month[jeolgiIndex1]), 1996, 2, 4, 22, 8);
		int[] jeolgiDate2 = getdatebymin(ilMin + (tmilMin - PhLunarConstants.month[jeolgiIndex2]), 1996, 2, 4, 22, 8);
		int[] jeolgiDate3 = getdatebymin(ilMin + (tmilMin - PhLunarConstants.month[jeolgiIndex3]), 1996, 2, 4, 22, 8);

		// 2023년 6월 22일로 계산되는 절기는 21일로 보정
		int jeolgiDay2 = jeolgiDate2[0] == 2023 && jeolgiDate2[1] == 6 && jeolgiDate2[2] == 22 ? 21 : jeolgiDate2[2];

		// Eighteen ints in three groups of {term index, year, month, day, hour, minute}; only the
		// second group's day can carry the 2023 correction.
		return new int[]{jeolgiIndex1, jeolgiDate1[0], jeolgiDate1[1], jeolgiDate1[2], jeolgiDate1[3], jeolgiDate1[4],
				jeolgiIndex2, jeolgiDate2[0], jeolgiDate2[1], jeolgiDay2, jeolgiDate2[3], jeolgiDate2[4],
				jeolgiIndex3, jeolgiDate3[0], jeolgiDate3[1], jeolgiDate3[2], jeolgiDate3[3], jeolgiDate3[4]};
	}

	/**
	 ****************************************************************************
	 * @brief 양력 일시로 년, 월, 일, 시의 간지 구하기
	 *
	 * @return {기준 이후 년수, 년 간지, 월 간지, 일 간지, 시 간지}
	 */
	private int[] sydtoso24yd(int soloryear, int solormonth, int solorday, int solorhour, int solormin) {
		// Both counts use the reference-minus-target sign, so they are positive for dates before
		// 1996-02-04.
		int ilMin = getminbytime(1996, 2, 4, 22, 8, soloryear, solormonth, solorday, solorhour, solormin);
		int nDay = disp2days(1996, 2, 4, soloryear, solormonth, solorday);

		// div rounds up, so ilMin 100 gives 1 and then 2; ilMin -60 gives 0 and stays 0 because
		// the +1 applies only when ilMin >= 0.
		int yearCount = div(convertIntToBigDecimal(ilMin), NumberUtils.createBigDecimal("525949"));
		if(ilMin >= 0) yearCount = yearCount + 1;

		// 년 간지
		int yearGanji = yearCount % 60 * -1 + 12;
		// Java's % keeps the sign, so this wrap keeps the value in 0..59. Example: yearCount 0
		// gives 12, and yearCount 1 gives 11.
		if(yearGanji < 0) yearGanji = yearGanji + 60;
		else if(yearGanji > 59) yearGanji = yearGanji - 60;

		// Equals the tmilMin of solortoso24 after wrapping. Example: ilMin 0 gives 525949, which
		// wraps to 0.
		int tmilMin = 525949 - ilMin % 525949;
		if(tmilMin < 0) tmilMin = tmilMin + 525949;
		else if(tmilMin >= 525949) tmilMin = tmilMin - 525949;

		// 절기표로 월 인덱스 찾기
		int monthIndex = 0;
		// Keeps the last i whose term range contains tmilMin; if none matches, it stays 0.
		for(int i = 0; i <= 11; i++) {
			if(PhLunarConstants.month[i * 2] <= tmilMin && tmilMin < PhLunarConstants.month[i * 2 + 2]) {
				monthIndex = i;
			}
		}

		// 월 간지
		int monthGanji = yearGanji % 10 % 5 * 12 + 2 + monthIndex;
		// Example: yearGanji 12 gives 12%10%5 = 2, so the month ganji is 24 + 2 + monthIndex.
		if(monthGanji > 59) monthGanji = monthGanji - 60;

		// 일 간지
		int dayGanji = nDay % 60 * -1 + 7;
		// Target equal to the reference day gives 7, and the next day (nDay -1) gives 8.
		if(dayGanji < 0) dayGanji = dayGanji + 60;
		else if(dayGanji > 59) dayGanji = dayGanji - 60;

		// 시 지지 인덱스 (23시 30분부터 2시간 단위)
		int hourIndex = monthIndex;
		// Times from 0:00 to 1:29 take index 0. From 1:30 on, each two-hour band starting at the
		// half hour adds one, for example 13:45 gives 7.
		if(solorhour != 0 && (solorhour != 1 || solormin >= 30)) {
			if(solorhour == 1 && solormin >= 30 || solorhour == 2 || solorhour == 3 && solormin < 30) {
				hourIndex = 1;
			} else if(solorhour == 3 && solormin >= 30 || solorhour == 4 || solorhour == 5 && solormin < 30) {
				hourIndex = 2;
			} else if(solorhour == 5 && solormin >= 30 || solorhour == 6 || solorhour == 7 && solormin < 30) {
				hourIndex = 3;
			} else if(solorhour == 7 && solormin >= 30 || solorhour == 8 || solorhour == 9 && solormin < 30) {
				hourIndex = 4;
			} else if(solorhour == 9 && solormin >= 30 || solorhour == 10 || solorhour == 11 && solormin < 30) {
				hourIndex = 5;
			} else if(solorhour == 11 && solormin >= 30 || solorhour == 12 || solorhour == 13 && solormin < 30) {
				hourIndex = 6;
			} else if(solorhour == 13 && solormin >= 30 || solorhour == 14 || solorhour == 15 && solormin < 30) {
				hourIndex = 7;
			} else if(solorhour == 15 && solormin >= 30 || solorhour == 16 || solorhour == 17 && solormin < 30) {
				hourIndex = 8;
			} else if(solorhour == 17 && solormin >= 30 || solorhour == 18 || solorhour == 19 && solormin < 30) {
				hourIndex = 9;
			} else if(solorhour == 19 && solormin >= 30 || solorhour == 20 || solorhour == 21 && solormin < 30) {
				hourIndex = 10;
			} else if(solorhour == 21 && solormin >= 30 || solorhour == 22 || solorhour == 23 && solormin < 30) {
				hourIndex = 11;
			} else if(solorhour == 23 && solormin >= 30) {
				// 23시 30분 이후는 다음 날의 자시
				dayGanji = dayGanji + 1;
				if(dayGanji == 60) dayGanji = 0;
				hourIndex = 0;
			}
		} else {
			hourIndex = 0;
		}

		// The hour ganji is built from the possibly advanced day ganji, so 23:30 or later uses the
		// next day's stem.
		return new int[]{yearCount, yearGanji, monthGanji, dayGanji, dayGanji % 10 % 5 * 12 + hourIndex};
	}

	/**
	 * 기준 일시로부터 tmin 분 떨어진 일시 {년, 월, 일, 시, 분} 구하기
	 */
	private int[] getdatebymin(int tmin, int uyear, int umonth, int uday, int uhour, int umin) {
		// Uses the reference-minus-target sign of getminbytime, so a positive tmin means a time
		// before uyear. The guess is widened by two years before the searches below.
		int baseYear = uyear - div(convertIntToBigDecimal(tmin), NumberUtils.createBigDecimal("525949"));
		int year;
		int month;
		int day;
		int hour;
		int minute;

		// Counting down from year, month, day and hour keeps each one at its largest value whose
		// start is at or before the target, since larger getminbytime values lie earlier.
		if(tmin > 0) {
			year = baseYear + 2;
			do {
				year--;
			} while(getminbytime(uyear, umonth, uday, uhour, umin, year, 1, 1, 0, 0) < tmin);

			month = 13;
			do {
				month--;
			} while(getminbytime(uyear, umonth, uday, uhour, umin, year, month, 1, 0, 0) < tmin);

			day = 32;
			do {
				day--;
			} while(getminbytime(uyear, umonth, uday, uhour, umin, year, month, day, 0, 0) < tmin);

			hour = 24;
			do {
				hour--;
			} while(getminbytime(uyear, umonth, uday, uhour, umin, year, month, day, hour, 0) < tmin);

			// The hour start minus tmin is the minutes the target lies past that hour.
			minute = getminbytime(uyear, umonth, uday, uhour, umin, year, month, day, hour, 0) - tmin;
		} else {
			// For targets at or after the reference, each loop climbs to the first start past the
			// target and then steps back one.
			year = baseYear - 2;
			do {
				year++;
			} while(getminbytime(uyear, umonth, uday, uhour, umin, year, 1, 1, 0, 0) >= tmin);
			year = year - 1;

			month = 0;
			do {
				month++;
			} while(getminbytime(uyear, umonth, uday, uhour, umin, year, month, 1, 0, 0) >= tmin);
			month = month - 1;

			day = 0;
			do {
				day++;
			} while(getminbytime(uyear, umonth, uday, uhour, umin, year, month, day, 0, 0) >= tmin);
			day = day - 1;

			hour = -1;
			do {
				hour++;
			} while(getminbytime(uyear, umonth, uday, uhour, umin, year, month, day, hour, 0) >= tmin);
			hour = hour - 1;

			minute = getminbytime(uyear, umonth, uday, uhour, umin, year, month, day, hour, 0) - tmin;
		}
		return new int[]{year, month, day, hour, minute};
	}

	// 두 일시의 차이(분)
	private int getminbytime(int uy, int umm, int ud, int uh, int umin, int y1, int mo1, int d1, int h1, int mm1) {
		// Returns the first moment minus the second in minutes. Example: (1996,2,4,22,8) against
		// (1996,2,4,23,8) gives -60.
		int disp = disp2days(uy,umm,ud,y1,mo1,d1);
		return (disp*24*60) + (uh-h1)*60 + (umin-mm1);
	}

	// 두 날짜의 차이(일)
	private int disp2days(int iYear1, int iMonth1, int iDay1, int iYear2, int iMonth2, int iDay2) {

		int iY1 = 0;
		int iCount = 0;
		int iYearL1 = 0;
		int i;
		int thisY;
		int iStartYear;
		int iEndYear;

		// The result is the first date minus the second in days. Example: (1996,2,4) against
		// (1996,2,5) gives -1.
		if(iYear2>iYear1) {
			iY1 = disptimeday(iYear1,iMonth1,iDay1);
			iCount=disptimeday(iYear1,12,31);
			iYearL1=disptimeday(iYear2,iMonth2,iDay2);
			iStartYear = iYear1;
			iEndYear = iYear2;
			iCount = iCount - iY1;
			thisY = -1;
		} else {
			iY1 = disptimeday(iYear2,iMonth2,iDay2);
			iCount=disptimeday(iYear2,12,31);
			iYearL1=disptimeday(iYear1,iMonth1,iDay1);
			iStartYear = iYear2;
			iEndYear = iYear1;
			iCount = iCount - iY1;
			thisY = 1;
		}

		// Within one year this is just the difference of the day-of-year numbers, and thisY is not
		// applied.
		if(iYear2==iYear1) {
			iCount = iYearL1-iY1;
		} else {
			int iLastYear = iEndYear - 1;
			// Adds the days left after the earlier date in its year, every full year between, and
			// then the later date's day of year.
			for(i=iStartYear+1;i<=iLastYear;i++)
			{
				// 250년 단위로 1991년까지의 누적 일수를 한번에 더함
				if(i==-2000 && iLastYear>1990) {
					// The added total plus 1991's length covers the years from i through 1991.
					// Setting i to 1991 lets the loop continue at 1992.
					iCount+=1457682 + disptimeday(1991,12,31);
					i=1991;
					continue;
				} else if(i==-1750 && iLastYear>1990) {
					iCount+=1366371 + disptimeday(1991,12,31);
					i=1991;
					continue;
				} else if(i==-1500 && iLastYear>1990) {
					iCount+=1275060 + disptimeday(1991,12,31);
					i=1991;
					continue;
				} else if(i==-1250 && iLastYear>1990) {
					iCount+=1183750 + disptimeday(1991,12,31);
					i=1991;
					continue;
				} else if(i==-1000 && iLastYear>1990) {
					iCount+=1092439 + disptimeday(1991,12,31);
					i=1991;
					continue;
				} else if(i==-750 && iLastYear>1990) {
					iCount+=1001128 + disptimeday(1991,12,31);
					i=1991;
					continue;
				} else if(i==-500 && iLastYear>1990) {
					iCount+=909818 + disptimeday(1991,12,31);
					i=1991;
					continue;
				} else if(i==-250 && iLastYear>1990) {
					iCount+=818507 + disptimeday(1991,12,31);
					i=1991;
					continue;
				} else if(i==0 && iLastYear>1990) {
					iCount+=727197 + disptimeday(1991,12,31);
					i=1991;
					continue;
				} else if(i==250 && iLastYear>1990) {
					iCount+=635887 + disptimeday(1991,12,31);
					i=1991;
					continue;
				} else if(i==500 && iLastYear>1990) {
					iCount+=544576 + disptimeday(1991,12,31);
					i=1991;
					continue;
				} else if(i==750 && iLastYear>1990) {
					iCount+=453266 + disptimeday(1991,12,31);
					i=1991;
					continue;
				} else if(i==1000 && iLastYear>1990) {
					iCount+=361955 + disptimeday(1991,12,31);
					i=1991;
					continue;
				} else if(i==1250 && iLastYear>1990) {
					iCount+=270644 + disptimeday(1991,12,31);
					i=1991;
					continue;
				} else if(i==1500 && iLastYear>1990) {
					iCount+=179334 + disptimeday(1991,12,31);
					i=1991;
					continue;
				} else if(i==1750 && iLastYear>1990) {
					iCount+=88023 + disptimeday(1991,12,31);
					i=1991;
					continue;
				}
				iCount+=disptimeday(i,12,31);
			}
			iCount = iCount + iYearL1;
			// Negative when the second date is in a later year.
			iCount*=thisY;
		}
		return iCount;
	}

	// 해당 년도 1월 1일부터의 일수
	private int disptimeday(int iYear, int iMonth, int iDay) {
		int iResult = 0;
		int iDays = 0;
		int i;

		// Day of year; every month counts 31 days, minus one for months 2, 4, 6, 9 and 11, and
		// February loses two more. Days past a month's end are not checked.
		for(i=1;i<=iMonth-1;i++)
		{
			iDays+=31;
			if((i==2)||(i==4)||(i==6)||(i==9)||(i==11)) iDays-=1;

			if(i==2)
			{
				// February has 28 days, plus the leap rules for 4, 100 and 400, and loses the day
				// again in years divisible by 4000. Example: 2000-03-01 gives 31 + 29 + 1 = 61.
				iDays-=2;
				if(iYear%4==0) iDays+=1;
				if(iYear%100==0) iDays-=1;
				if(iYear%400==0) iDays+=1;
				if(iYear%4000==0) iDays-=1;
			}
		}
		iDays += iDay;
		iResult=iDays;
		return iResult;
	}

	private int div(BigDecimal bdVal1, BigDecimal bdVal2) {
		// Both values come from integer strings with scale 0, so this is integer division rounded
		// toward positive infinity. Example: -60/525949 gives 0, and 100/525949 gives 1.
		return bdVal1.divide(bdVal2, BigDecimal.ROUND_CEILING).intValue();
	}

	private BigDecimal convertIntToBigDecimal(int iVal) {
		// Going through the decimal string gives a BigDecimal with scale 0, which keeps div's
		// result a whole number.
		return NumberUtils.createBigDecimal(String.valueOf(iVal));
	}
}
