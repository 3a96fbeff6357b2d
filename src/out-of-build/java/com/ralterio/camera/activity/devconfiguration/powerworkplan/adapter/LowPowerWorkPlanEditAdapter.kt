/*
 * Shows time plans as rows of one layout and an add button as a row of another, keyed by the item
 * types 0 and 1 registered in addItemLayout. convert formats each plan's start and end through
 * getLocalTime and numbers the plan rows from 1. Taps go to the OnItemClickListener given to
 * setOnItemClickListener, and until one is set they do nothing.
 */
package com.ralterio.camera.activity.devconfiguration.powerworkplan.adapter

import android.content.Context
import android.text.TextUtils
import com.dev.config.bean.TimeScheduleBean
import com.github.library.BaseMultiItemAdapter
import com.github.library.BaseViewHolder
import com.ralterio.camera.R

class LowPowerWorkPlanEditAdapter (context: Context, data: List<TimeScheduleBean>?) : BaseMultiItemAdapter<TimeScheduleBean>(context, data) {

    private var mListener: OnItemClickListener? = null

    override fun addItemLayout() {
        addItemType(0, R.layout.item_low_power_work_plan_edit)
        addItemType(1, R.layout.item_plan_add_btn_adapter)
    }


    /**
     * Trims a time to hours and minutes, e.g. "08:30:15" splits into 08, 30 and 15 and returns
     * "08:30"; an empty time gives "" and text without a colon comes back unchanged.
     */
    fun getLocalTime(time: String): String? {
        if (TextUtils.isEmpty(time))
            return ""

        if ("23:59:59" == time)
            return "23:59"

        val codeArray = Regex(":").split(time, 0).toTypedArray()

        // Keep only hours and minutes
        if (codeArray.size >= 2) {
            val localTimes = arrayOf(codeArray[0], ":",  codeArray[1])
            return localTimes.joinToString("")
        }

        return time

    }

    interface OnItemClickListener {
        fun onAddTimePlanClicked()
        fun onEditTimePlanClicked(layoutPosition: Int, item: TimeScheduleBean)
    }

    fun setOnItemClickListener(mListener: OnItemClickListener?) {
        this.mListener = mListener
    }


    override fun convert(helper: BaseViewHolder, item: TimeScheduleBean) {

        when (helper.itemViewType) {
            0 ->{

                var startTime = getLocalTime(item.startTime)
                var endTime = getLocalTime(item.endTime)

                helper.setText(R.id.tv_plan_time, "$startTime--$endTime")
                // The row number is adapterPosition plus one, so the first row shows 1.
                helper.setText(R.id.tv_plan_serialNo, mContext.getString(R.string.tv_time_plan_serialNo)+(helper.adapterPosition+1))
                // layoutPosition is read when the tap happens, not when the row was bound.
                helper.setOnClickListener(R.id.rl_plan_item
                ) { mListener?.onEditTimePlanClicked(helper.layoutPosition, item) }
            }
            1 -> helper.setOnClickListener(R.id.btn_add_plan){ mListener?.onAddTimePlanClicked() }
            else -> {}
        }

    }

}
