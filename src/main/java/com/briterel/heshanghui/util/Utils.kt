/*
 * Gathers top-level helpers: a dp-to-pixel conversion, a timestamp for the last second of the
 * current month, a countdown split into SpecificTime parts, and a phone number kept in
 * preferences. getLastDay's result can be passed to getDay to count down to the end of the month.
 */
package com.briterel.heshanghui.util

import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Treats the receiver as dp and scales it by the system display density, so 10f.px is 20f at
 * density 2.
 */
val Float.px: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)


fun getLastDay(): Long {
    var cal: Calendar = Calendar.getInstance()
    var year = cal[Calendar.YEAR]
    var month = cal[Calendar.MONTH] + 1
    //将日期调整到当月1号
    cal.set(Calendar.DAY_OF_MONTH, 1)
    //在当月内回滚一天，即当月最后一天
    cal.roll(Calendar.DAY_OF_MONTH, -1)

    //获取当月最大值
    val max = cal[Calendar.DAY_OF_MONTH]

    Log.d("TAG", "max: $max year $year month $month")
    var format: SimpleDateFormat = SimpleDateFormat("yyyy-M-dd HH:mm:ss")
    // Parses year-month-max 23:59:59 in the default time zone, giving the month's final second in
    // epoch milliseconds.
    val date: Date = format.parse(year.toString() + "-" + month + "-" + max + " 23:59:59")
    return date.time
}

fun getDay(time: Long): SpecificTime {
    // When time is already past, between is negative and every derived part is negative too.
    var between: Long = (time - System.currentTimeMillis()) / 1000//除以1000是为了转换成秒
    var day: Long = between / (24 * 3600)
    var hour: Long = between % (24 * 3600) / 3600
    var minute: Long = between % 3600 / 60
    var second: Long = between % 60
    Log.d("TAG", "getDay: $day $hour $minute $second")
    // Pads single digits, so 5 becomes 05; day has no cap, so 123 stays as is.
    var mDay = if (day < 10) "0$day" else day.toString()
    var mHour = if (hour < 10) "0$hour" else hour.toString()
    var mMinute = if (minute < 10) "0$minute" else minute.toString()
    var mSecond = if (second < 10) "0$second" else second.toString()

    return SpecificTime(mDay, mHour, mMinute, mSecond)
}


var phoneNum: String
    get() = LD_PreferencesUtil.getStringData("phoneNum", "")
    set(value) {
        LD_PreferencesUtil.saveStringData("phoneNum", value)
    }
