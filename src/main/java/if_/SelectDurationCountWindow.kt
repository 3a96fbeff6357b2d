/*
 * Shows a bottom popup with two wheel pickers for choosing a duration in hours and minutes, and
 * greys out values past an allowed maximum. setAvailableDuration turns a number of seconds into
 * maxHour and maxLastMinute and resets the first-init flags. showAtLocation then builds both
 * lists, shows the popup, dims the activity and marks the complete button as usable or not. Any
 * entry past the limit gets a "-NOT" suffix, so a selected string longer than two characters means
 * "unavailable", and the result is stored as a "true"/"false" tag on the button. Changing the hour
 * rebuilds the minute list, and a permitted tap on complete reports the chosen hour and minute
 * through OnTimeListener.
 */
package if_

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralterio.camera.utils.LogUtil
import com.ralterio.camera.utils.ToastUtils
import com.prilalix.views.loopview.AllowedLoopView
import com.prilalix.views.loopview.OnItemSelectedListener
import com.ralterio.camera.BaseApplication
import com.ralterio.camera.R

class SelectDurationCountWindow(
    context: Activity
) : View.OnClickListener {

    private val tag = SelectDurationCountWindow::class.java.simpleName
    var context: Activity
    private val loopHours: ArrayList<String> = ArrayList()
    private val loopMinutes: ArrayList<String> = ArrayList()
    private var currentHour: Int = 0
    private var currentMinute: Int = 0

    private var popupWindow: PopupWindow? = null
    private var onTimeListener: OnTimeListener? = null
    var hourLoopListener: MHourLoopListener? = null
    var minuteLoopListener: MMinuteLoopListener? = null

    /**
     * While true, the next list build moves its picker to the default position; once cleared,
     * later rebuilds keep the current position, such as when the minute list is rebuilt after an
     * hour change.
     */
    private var isFristInitHour = true
    private var isFristInitMinute = true

    /**
     * These defaults allow the full 23:59 range until setAvailableDuration replaces them.
     */
    var maxHour = 23
    var maxLastMinute = 59

    init {
        this.context = context
    }

    /**
     * The also block creates the popup as a side effect of inflating the layout, and the three
     * view properties below find their views through this view's root. For that reason this
     * property must stay declared before them. Dismissing the popup restores full window opacity.
     */
    private val tvDurationExist: TextView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        .inflate(R.layout.window_select_duration_count, null).also {
            popupWindow = PopupWindow(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            popupWindow?.animationStyle = R.style.anim_pop_bottombar
            popupWindow?.setOutsideTouchable(true)
            popupWindow?.setTouchable(true)
            popupWindow?.setOnDismissListener(PopupWindow.OnDismissListener {
                backgroundAlpha(1f)
            })
        }.findViewById(R.id.tv_duration_exist)
    private val pickerHour: AllowedLoopView = tvDurationExist.rootView.findViewById<AllowedLoopView>(R.id.picker_hour)
        .apply { setItemsVisibleCount(6) }
    private val pickerMinute: AllowedLoopView = tvDurationExist.rootView.findViewById<AllowedLoopView>(R.id.picker_minute)
        .apply { setItemsVisibleCount(6) }
    private val btnComplete: TextView = tvDurationExist.rootView.findViewById<TextView>(R.id.btn_complete)
        .apply { setOnClickListener(this@SelectDurationCountWindow) }

    /**
     * This changes the alpha of the whole activity window: 0.5 dims the screen behind the popup
     * and 1 restores it.
     */
    private fun backgroundAlpha(bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        context.window.attributes = lp
    }

    /**
     * 初始化：小时
     */
    private fun initHoursData() {
        var hourStr: String?
        loopHours.clear()
        for (i in 0..23) {// 小时 0-23
            hourStr = String.format("%02d", i)
            // For example, with maxHour 2 the entries "03-NOT" through "23-NOT" are marked.
            if (i > maxHour) {
                hourStr += "-NOT"
            }
            loopHours.add(hourStr)
        }
        pickerHour.setTextSize(15f)
        pickerHour.setItems(loopHours)
        if (hourLoopListener == null) {
            hourLoopListener = MHourLoopListener()
        }

        if (isFristInitHour) {
            isFristInitHour = false
            pickerHour.setInitPosition(0)
            pickerHour.setCurrentPosition(0)
            currentHour = 0
        }
        pickerHour.setListener(hourLoopListener)
    }

    /**
     * 初始化：分钟
     */
    private fun initMinutesData() {
        var minuteStr: String?
        loopMinutes.clear()
        for (i in 0..59) {// 分钟 0-59
            minuteStr = String.format("%02d", i)
            // Below maxHour every minute is valid, at maxHour only minutes up to maxLastMinute are
            // valid, and above maxHour all are marked. For example, with maxHour 1 and
            // maxLastMinute 30, hour 1 marks "31-NOT" through "59-NOT".
            if (currentHour >= maxHour) {
                if (currentHour == maxHour) {
                    if (i > maxLastMinute) {
                        minuteStr += "-NOT"
                    }
                } else {
                    minuteStr += "-NOT"
                }
            }
            loopMinutes.add(minuteStr)
        }
        pickerMinute.setTextSize(15f)
        pickerMinute.setItems(loopMinutes)

        if (minuteLoopListener == null) {
            minuteLoopListener = MMinuteLoopListener()
        }

        if (isFristInitMinute) {
            isFristInitMinute = false
            // The default is 10 minutes, clamped to maxLastMinute when less than 10 minutes are free.
            if (maxHour > 0 || maxLastMinute >= 10) { //如果可选范围不少于10分钟,则默认选择10分钟
                pickerMinute.setInitPosition(10)
                pickerMinute.setCurrentPosition(10)
                currentMinute = 10
            } else {
                // For example, with maxHour 0 and maxLastMinute 5 the picker starts on 05.
                pickerMinute.setInitPosition(maxLastMinute)
                pickerMinute.setCurrentPosition(maxLastMinute)
                currentMinute = maxLastMinute
            }
        }
        pickerMinute.setListener(minuteLoopListener)
    }

    fun detectAvailability() {
        // List positions match their values because both lists start at 00, so currentHour and
        // currentMinute index them directly, and a length over 2 means the "-NOT" suffix is
        // present.
        if (loopHours[currentHour]?.length!! > 2) {
            btnComplete.setTextColor(ContextCompat.getColor(context, R.color.style_gray_1_text_color_dark))
            btnComplete.setTag("false")
        } else if (loopMinutes[currentMinute]?.length!! > 2) {
            btnComplete.setTextColor(ContextCompat.getColor(context, R.color.style_gray_1_text_color_dark))
            btnComplete.setTag("false")
        } else {
            btnComplete.setTextColor(ContextCompat.getColor(context, R.color.backgound_color_49A6F6))
            btnComplete.setTag("true")
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            // A "false" tag shows a toast and leaves the popup open.
            R.id.btn_complete ->
                if ("false".equals(btnComplete.getTag())) {
                    ToastUtils.MyToast(context.getString(R.string.tv_duration_time_unavailable))
                    return
                } else {
                    popupWindow?.dismiss()
                    if (onTimeListener != null) {
                        // The final values are read again from the pickers rather than taken from
                        // the fields the listeners update.
                        currentHour = pickerHour.getSelectedItem()
                        currentMinute = pickerMinute.getSelectedItem()
                        onTimeListener?.onSelectTime(currentHour, currentMinute)
                    }
                }
        }
    }

    val isShowing: Boolean
        get() {
            return if (popupWindow != null && popupWindow?.isShowing() == true) {
                true
            } else {
                false
            }
        }

    fun setAvailableDuration(duration: Long, hadOldPlan : Boolean) {
        isFristInitHour = true
        isFristInitMinute = true
        // Any partial minute rounds up. For example, 3661 seconds becomes 3721, which gives 62
        // minutes, so maxHour is 1 and maxLastMinute is 2. A duration of 24 hours or more is
        // capped at 23:59.
        var seconds : Long = if(duration % 60 > 0) duration + 60L else duration//不足1分钟也算1分钟
        var minutes : Long = (seconds / 60L)

        LogUtil.i(tag, "setAvailableDuration => $duration")
        minutes?.let {
            var hours = (minutes / 60L).toInt()
            if (hours < 24){
                maxHour = hours
                maxLastMinute = (minutes % 60L).toInt()
            } else {
                maxHour = 23
                maxLastMinute = 59
            }
        }

        // This local variable holds the label text and shadows the log tag field. The label is
        // left empty when there is no old plan.
        var tag = ""
        if (hadOldPlan){
            tag = BaseApplication.getInstance().getString(R.string.tv_duration_exist_record_plan)
            val maxTime = BaseApplication.getInstance().getString(R.string.tv_duration_maxtime_format)
            val line2 = String.format(maxTime,maxHour, maxLastMinute)
            tag += line2
        }
        tvDurationExist.text = tag
    }

    fun setOnTimeListener(l: OnTimeListener?) {
        this.onTimeListener = l
    }

    /**
     * Both lists must be built before detectAvailability, because it indexes them by the current
     * positions.
     */
    fun showAtLocation(context: Activity, parent: View?) {
        initHoursData()
        initMinutesData()
        popupWindow?.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        backgroundAlpha(0.5f)
        detectAvailability()
    }

    /**
     * Which minutes are valid depends on the hour, so the minute list is rebuilt before the button
     * state is checked again.
     */
    inner class MHourLoopListener : OnItemSelectedListener {
        override fun onItemSelected(index: Int) {
            currentHour = index
            initMinutesData()
            detectAvailability()
        }
    }

    /**
     * The button state here is set from the minute entry alone, using the same length test as
     * detectAvailability.
     */
    inner class MMinuteLoopListener : OnItemSelectedListener {
        override fun onItemSelected(index: Int) {
            currentMinute = index
            val minuteStr = loopMinutes[index] ?: return
            if (minuteStr.isNotEmpty() && minuteStr.length > 2) {
                btnComplete.setTextColor(ContextCompat.getColor(context, R.color.style_gray_1_text_color_dark))
                btnComplete.setTag("false")
            } else {
                btnComplete.setTextColor(ContextCompat.getColor(context, R.color.backgound_color_49A6F6))
                btnComplete.setTag("true")
            }
        }
    }

    /**
     * Receives the selected hour and minute, where each picker index equals its value.
     */
    interface OnTimeListener {
        fun onSelectTime(hour: Int, minute: Int)
    }
}
