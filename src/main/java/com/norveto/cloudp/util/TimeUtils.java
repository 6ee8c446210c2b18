/*
 * Formats meeting times for display from epoch-second values. One getDistanceTime gives a
 * meeting's length in hours, and the other picks a countdown or status string relative to now.
 * DateToString formats dates with the pattern constants here. Every second-based input is
 * multiplied by 1000 before use.
 */
package com.norveto.cloudp.util;

import android.content.Context;

import com.norveto.cloudp.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static final String DATE_TO_STRING_DETAIAL_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TO_STRING_SHORT_PATTERN = "yyyy-MM-dd";
    public static final String TIME_TO_STRING_SHORT_PATTERN = "HH:mm";

    /**
     * 组织时间
     * @param startTime 会议开始时间
     * @param stopTime 会议结束时间
     * @return
     */
    public static String getDistanceTime(Context context,long startTime , long stopTime) {
        // Seconds are dropped. From start 0 to stop 5430, diff is 5,430,000 ms, which gives 1 hour
        // and 30 minutes, or 1.5 hours. A negative span returns the empty string.
        long diff =(stopTime-startTime)*1000;
        int hours = (int) (diff / (60 * 60 * 1000));
        int minutes = (int) ((diff / (60 * 1000)) % 60);
        float tempUnits = (float) (hours + (minutes / 60.0));
        if(diff >= 0){
            return  context.getString(R.string.conference_detail_info_total_hours,tempUnits);
        }
        else{
            return"";
        }
    }

    /**
     * 组织时间
     * @param nowTime 当前时间
     * @param startTime 会议开始时间
     * @param stopTime 会议结束时间
     * @return
     */
    public static String getDistanceTime(Context context,long nowTime , long startTime,long stopTime) {
        long diff =(startTime-nowTime)*1000;
        long diff2 =(stopTime-nowTime)*1000;

        // Once now is at or after the start, the meeting counts as ongoing until the stop time,
        // and as finished after it.
        if(diff <= 0){
            if(diff2 >= 0){
                return context.getString(R.string.conference_detail_info_day_left_ongoing);
            }else{
                return context.getString(R.string.conference_detail_info_day_left_finish);
            }
        }
        else{
            // Days, hours and minutes are each the remainder after the larger unit. For a start 90
            // minutes ahead this gives 0 days, 1 hour and 30 minutes, so the hour string with 1 is
            // chosen.
            long days = diff / (24 * 60 * 60 * 1000);

            long hours = (diff / (60 * 60 * 1000) - days * 24);

            long minutes = ((diff / (60 * 1000)) - days
                    * 24 * 60 - hours * 60);
            if (days != 0) {
                if(days > 3){
                    return context.getString(R.string.conference_detail_info_day_left_greater_than_3);
                }
                else if (days <= 3 && days >= 1){
                    return context.getString(R.string.conference_detail_info_day_left_between_1_3,days);
                }
            }
            else{
                if(hours != 0){
                    return context.getString(R.string.conference_detail_info_day_left_hour,hours);
                }
                else{
                    // More than 15 minutes shows the count, and 1 to 15 minutes shows a fixed
                    // short-notice string. A start less than one minute ahead falls through to the
                    // empty string.
                    if(minutes !=0){
                        if(minutes > 15){
                            return context.getString(R.string.conference_detail_info_day_left_minutes,minutes);
                        }
                        else if(minutes <= 15)
                        {
                            return context.getString(R.string.conference_detail_info_day_left_less_than_15m);
                        }
                    }
                }
            }
        }
        return "";
    }

    public static String DateToString(Date date,String pattern){
        // Each call creates a new formatter using the default locale and time zone.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(pattern);
        return simpleDateFormat.format(date);
    }

    public static String DateToString(long date,String pattern){

        // This overload takes epoch seconds, not milliseconds.
        return DateToString(new Date(date*1000),pattern);
    }
}
