/*
 * Shows one device's duration-recording plans and its remaining recording time, and lets the user
 * add, delete, stop, resume and play plans. onCreate reads the device from the intent, builds the
 * list, gets the view model and asks for the plan list. The list observer redraws the header, list
 * and tip view from the result's code and serviceState. Delete, stop and resume each send their
 * own request, and on success they refresh the list, so the list observer redraws the screen each
 * time. The shared loading dialog is shown before each request and dismissed by the observers, and
 * the static instance points at the activity from onCreate until onDestroy.
 */
package com.ralterio.camera.activity.devconfiguration

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.kotlin.presenter.torrarex.TorraRexViewModel
import com.prilalix.player.tools.AbilitySetListener
import com.prilalix.player.tools.AbilitySetManager
import com.prilalix.views.LoadingDialog
import com.prilalix.views.TurationStorageTipView
import com.ralterio.camera.R
import com.ralterio.camera.activity.h5.ShopH5Activity
import com.ralterio.camera.activity.homepage.DurationPlayActivity
import com.ralterio.camera.adapter.CloudDateHolder
import com.ralterio.camera.adapter.duration.DurationRecordingAdapter
import com.ralterio.camera.base.BaseActivity
import com.ralterio.camera.base.DevicesBean
import com.ralterio.camera.bean.torrarex.DurationPlansBean
import com.ralterio.camera.databinding.ActivityTorraRexStrageSettingBinding
import com.ralterio.camera.utils.Constants
import com.ralterio.camera.utils.DurationsUtils
import com.ralterio.camera.utils.LogUtil
import com.ralterio.camera.utils.ToastUtils
import com.ralterio.camera.widget.RuleAlertDialog

class TorraRexStrageSettingActivity : BaseActivity() , DurationRecordingAdapter.OnRecordListener {
    var TAG = javaClass.simpleName
    var mBinding : ActivityTorraRexStrageSettingBinding? = null
    /**
     * Filled only from the "device" intent extra; while it is null, getDurationPlanList, delete,
     * stop, resume and the shop links do nothing.
     */
    var device: DevicesBean? = null  //设备
    var torraRexModel : TorraRexViewModel? = null

    /**
     * Last result seen by the list observer, stored even when its code is not 2000; the add button
     * hands it to the plan screen and the scroll listener reads its wait count.
     */
    var s_durationPlans : DurationPlansBean? = null

    var loadingDialog: LoadingDialog? = null

    var mAdapter: DurationRecordingAdapter? = null

    /**
     * Sent to the plan screen as the "isNoSetVailable" extra when the add button is tapped.
     */
    var isNoSetVailable :Boolean = false

    /**
     * Registered as a field initializer, since the Activity Result API needs registration before
     * the activity is started; whatever the result code, it re-arms the add button and reloads the
     * list.
     */
    private val launcherPlanActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        LogUtil.i(TAG, "code : ${result.resultCode} , data : ${result.data}")
        Constants.ISCLICK = true
        getDurationPlanList()
    }

    /**
     * Reloads the plan list whenever a result is delivered to this activity, whatever the request
     * code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getDurationPlanList()
    }

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no instance of this screen
     * is alive.
     */
    companion object {
        var instance: TorraRexStrageSettingActivity ?= null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityTorraRexStrageSettingBinding.inflate(layoutInflater)
        setView(mBinding!!.root)
        setTvTitle(getString(R.string.tv_record_duration))
        // The extra is cast only when present; without it, device stays null and the screen never
        // requests data.
        if (intent.getSerializableExtra("device") != null) {
            device = intent.getSerializableExtra("device") as DevicesBean?
        }
        instance = this
        loadingDialog = LoadingDialog(this@TorraRexStrageSettingActivity)
        loadingDialog?.setTimeOut(1000 * 20)
        // initView runs before any result can arrive, so mAdapter already exists when the list
        // observer calls setData.
        initView()
        // initObserve must run before getDurationPlanList, because torraRexModel is created
        // there and the ?. call would otherwise skip the request.
        initObserve()
        initListener()
        getDurationPlanList()
    }

    fun initObserve(){
        // ViewModelProvider scopes the model to this activity, so the LiveData observers below
        // stay tied to its lifecycle.
        torraRexModel = ViewModelProvider(this).get(TorraRexViewModel::class.java)

        torraRexModel?.resultDurationPlans?.observe(this@TorraRexStrageSettingActivity){ result ->
            mBinding?.refreshLay?.isRefreshing = false
            s_durationPlans = result
            LogUtil.i(TAG, "observe ==> ${Gson().toJson(result)}")
            mBinding?.rlRemainingTimeLay?.tag = "buy"
            // Only code 2000 shows the content; any other code hides it, shows the loading/retry
            // layout and a network error toast.
            if(result.code.toLong() == 2000L){
                mBinding?.ivAddBtn?.visibility = View.VISIBLE
                mBinding?.rlRemainingTimeLay?.visibility = View.VISIBLE
                mBinding?.mainFrameLay?.visibility = View.VISIBLE
                mBinding?.rlLoadingLay?.visibility = View.GONE

                val data = result.data
                if(data != null){
                    DurationsUtils.getInstance().durationPlans = data
                    val plans = data.plans
                    if(plans != null){
                        // setData runs even for an empty list, so stale rows are cleared, but the
                        // header text is only rewritten when at least one plan exists.
                        mAdapter?.setData(plans)
                        if(plans.size > 0){
                            mBinding?.rlMainLay?.visibility = View.VISIBLE
                            mBinding?.rlTipView?.visibility = View.GONE
                            // The header follows the first plan: for example, state 0 with
                            // wait_record_num 3 shows the wait-count text followed by " (3)", and
                            // a state outside 0 to 3 leaves the old text in place.
                            val planBean = plans[0]

                            when (planBean.state) {//0等待录制,1、2录制中,3已结束
                                0 -> {
                                    mBinding?.tvContext?.text = getString(R.string .tv_duration_wait_count) + " (" + data.wait_record_num.toInt() + ")"
                                }
                                1,2 -> {//录制中
                                    mBinding?.tvContext?.text = getString(R.string.tv_duration_recording)
                                }
                                3 -> {//已结束
                                    mBinding?.tvContext?.text = getString(R.string.tv_duration_recorded)
                                }
                            }

                        }
                    }

                    // Defaults for every successful result; serviceState 1 replaces the button
                    // text, and a serviceState outside 1 to 5 leaves the remaining-time views as
                    // the previous result set them.
                    mBinding?.tvGoBuy?.text = getString(R.string.tv_duration_go_buy)
                    isNoSetVailable = false
                    //serviceState: 1 = 免费时长可领取，2. 正常使用，没有记录 ，3. 正常使用，有计划记录，4. 套餐用完，有历史计划记录 , 5. 套餐用完，没有记录
                    if(result.serviceState == 1){
                        // The "receive" tag makes a tap on the remaining-time row open the receive
                        // page instead of the shop page.
                        mBinding?.rlRemainingTimeLay?.tag = "receive"
                        mBinding?.tvRemainingTimeTitle?.visibility = View.GONE
                        mBinding?.tvRemainingTime?.text = getString(R.string.fre_get_duractionStorage)
                        mBinding?.tvGoBuy?.text = getString(R.string.pay_free_go_to_collect)

                        // For states 1, 2 and 5 the tip view replaces the list even when plans
                        // were set visible just above.
                        mBinding?.rlMainLay?.visibility = View.GONE
                        mBinding?.rlTipView?.visibility = View.VISIBLE
                        mBinding?.rlTipView?.showReceivePackageUI()
                    }else if (result.serviceState == 2) {
                        LogUtil.i(TAG, "2 . 正常使用，没有记录")

                        mBinding?.tvRemainingTimeTitle?.visibility = View.VISIBLE
                        // The raw available_duration is passed to DurationsUtils.secondToString
                        // for display.
                        mBinding?.tvRemainingTime?.text = DurationsUtils.secondToString(data.available_duration.toLong())

                        mBinding?.rlMainLay?.visibility = View.GONE
                        mBinding?.rlTipView?.visibility = View.VISIBLE
                        mBinding?.rlTipView?.showAddPlanUI()
                    } else if (result.serviceState == 3) {
                        LogUtil.i(TAG, "3 . 正常使用，有计划记录")

                        mBinding?.tvRemainingTimeTitle?.visibility = View.VISIBLE
                        mBinding?.tvRemainingTime?.text = DurationsUtils.secondToString(data.available_duration.toLong())

                        mBinding?.rlMainLay?.visibility = View.VISIBLE
                        mBinding?.rlTipView?.visibility = View.GONE
                    } else if (result.serviceState == 4) {
                        LogUtil.i(TAG, "4 . 套餐用完，有历史计划记录")
                        // isNoSetVailable is cleared on each good result above and set here and
                        // for state 5, so the plan screen hears of the last refresh only.
                        isNoSetVailable = true
                        mBinding?.tvRemainingTimeTitle?.visibility = View.GONE
                        mBinding?.tvRemainingTime?.text = getString(R.string.tv_duration_buy_package)

                        mBinding?.rlMainLay?.visibility = View.VISIBLE
                        mBinding?.rlTipView?.visibility = View.GONE
                    } else if (result.serviceState == 5) {
                        LogUtil.i(TAG, "5 . 套餐用完，没有记录")
                        isNoSetVailable = true
                        mBinding?.tvRemainingTimeTitle?.visibility = View.GONE
                        mBinding?.tvRemainingTime?.text = getString(R.string.tv_duration_buy_package)

                        mBinding?.rlMainLay?.visibility = View.GONE
                        mBinding?.rlTipView?.visibility = View.VISIBLE
                        mBinding?.rlTipView?.showBuyPackageUI()
                    }
                }
            }else{
                mBinding?.ivAddBtn?.visibility = View.GONE
                mBinding?.rlRemainingTimeLay?.visibility = View.GONE
                mBinding?.mainFrameLay?.visibility = View.GONE
                mBinding?.rlLoadingLay?.visibility = View.VISIBLE
                ToastUtils.MyToast(getString(R.string.net_err_and_try))
            }

            // Dismissed after both branches, which also closes the dialog opened by the delete,
            // stop and resume paths once their reload finishes.
            loadingDialog?.dismiss()

        }

        torraRexModel?.resultDeletePlan?.observe(this@TorraRexStrageSettingActivity){ result ->
            LogUtil.i(TAG, "删除 observe ==> $result")
            // On success, the reload shows the dialog again and the list observer closes it; only
            // the failure path dismisses it here.
            if(result.code.toLong() == 2000L){
                getDurationPlanList()
            }else{
                loadingDialog?.dismiss()
                ToastUtils.MyToast(getString(R.string.net_err_and_try))
            }
        }

        torraRexModel?.resultStopPlan?.observe(this@TorraRexStrageSettingActivity){ result ->
            LogUtil.i(TAG, "停止 observe ==> $result")
            if(result.code.toLong() == 2000L){
                getDurationPlanList()
            }else{
                // Codes 4001 and 4010 get their own messages; any other failure code shows the
                // generic network error.
                if(result.code.toLong() == 4001L){
                    ToastUtils.MyToast(getString(R.string.tv_duration_set_err_4001))
                }else if(result.code.toLong() == 4010L){
                    ToastUtils.MyToast(getString(R.string.tv_duration_set_err_4010))
                }else{
                    ToastUtils.MyToast(getString(R.string.net_err_and_try))
                }
                loadingDialog?.dismiss()
            }
        }

        torraRexModel?.resultRecoverPlan?.observe(this@TorraRexStrageSettingActivity){ result ->
            LogUtil.i(TAG, "停止 observe ==> $result")
            if(result.code.toLong() == 2000L){
                getDurationPlanList()
            }else{
                // Code 5999 shows the tv_duration_set_err_4003 text, the same message
                // onResumeRecordItem shows for an offline device.
                when (result.code) {
                    4001 -> {
                        ToastUtils.MyToast(getString(R.string.tv_duration_set_err_4001))
                    }
                    4002 -> {
                        ToastUtils.MyToast(getString(R.string.tv_duration_set_err_4002))
                    }
                    4020 -> {
                        ToastUtils.MyToast(getString(R.string.tv_duration_set_err_4020))
                    }
                    4021 -> {
                        ToastUtils.MyToast(getString(R.string.tv_duration_set_err_4021))
                    }
                    5999 -> {
                        ToastUtils.MyToast(getString(R.string.tv_duration_set_err_4003))
                    }
                    else -> {
                        ToastUtils.MyToast(getString(R.string.net_err_and_try))
                    }
                }
                loadingDialog?.dismiss()
            }
        }

    }


    fun initListener(){
        mBinding?.ivAddBtn?.setOnClickListener {
            // Constants.ISCLICK is a global flag; clearing it makes further taps return early
            // until the plan screen returns.
            if (!Constants.ISCLICK) {
                return@setOnClickListener
            }
            Constants.ISCLICK = false
            // The plans travel through the CloudDateHolder singleton under the key
            // "s_durationPlans" rather than as an extra, and the value is null if no result has
            // arrived yet.
            CloudDateHolder.getInstance().setData("s_durationPlans", s_durationPlans)
            val intent = Intent(this@TorraRexStrageSettingActivity, TorraRexPlanActivity::class.java)
            // Both extras are nullable and are null when device is null.
            intent.putExtra("device_sn", device?.sn)
            intent.putExtra("device_id", device?.id)
            intent.putExtra("isNoSetVailable", isNoSetVailable)
            launcherPlanActivity.launch(intent)
        }

        mBinding?.rlTipView?.setOnBuyPackgeListener(object : TurationStorageTipView.OnBuyPackgeListener{
            override fun OnBuyPackge() {
                // Opens the shop page only when both the device and its id are present.
                if(device != null){
                    val deviceId = device!!.id
                    if(deviceId != null){
                        ShopH5Activity.gotoTorraRex(this@TorraRexStrageSettingActivity, deviceId)
                    }
                }
            }

        })

        mBinding?.rlRemainingTimeLay?.setOnClickListener {
            if (device != null) {
                val deviceId = device!!.id
                if(deviceId != null){
                    // Picks the page from the tag that the last list result set: "receive" for
                    // serviceState 1, otherwise "buy".
                    if("receive" == mBinding?.rlRemainingTimeLay?.tag){
                        ShopH5Activity.gotoReceiveTorraRex(this@TorraRexStrageSettingActivity, deviceId)
                    }else{
                        ShopH5Activity.gotoTorraRex(this@TorraRexStrageSettingActivity, deviceId)
                    }

                }
            }
        }

        // The retry tap goes through getDurationPlanList and shows the loading dialog, while
        // pull-to-refresh below calls the view model directly and relies on the spinner.
        mBinding?.llRefreshLay?.setOnClickListener { getDurationPlanList() }
        mBinding?.refreshLay?.setOnRefreshListener {
            if(device != null){
                // Uses the same arguments as getDurationPlanList, but skips the request when the
                // device id is null.
                device!!.id?.let { it1 -> torraRexModel?.getDurationPlanList(this, it1, 2) }
            }
        }
    }

    private fun initView() {

        // The two colours are used by the pull-to-refresh spinner.
        mBinding?.refreshLay?.setColorSchemeColors(
            ContextCompat.getColor(this@TorraRexStrageSettingActivity, R.color.style_blue_2_color),
            ContextCompat.getColor(this@TorraRexStrageSettingActivity, R.color.style_blue_1_color)
        )

        mAdapter = DurationRecordingAdapter(this@TorraRexStrageSettingActivity)
        // The activity receives the adapter's delete, pause, resume and play callbacks through the
        // OnRecordListener methods below.
        mAdapter?.setOnRecordListener(this)
        mBinding?.recycler?.layoutManager = LinearLayoutManager(this@TorraRexStrageSettingActivity)
        mBinding?.recycler?.adapter = mAdapter
        // When the scroll state changes, the header text follows the first visible plan, using the
        // same state mapping as the list observer.
        mBinding?.recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            var isSlidingToLast = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val manager = recyclerView.layoutManager
                if(manager is LinearLayoutManager){
                    // 按第一个可见的计划更新状态文字
                    val firstVisibleItem = manager.findFirstVisibleItemPosition()
                    manager.findFirstCompletelyVisibleItemPosition()

                    val data = mAdapter?.getItem(firstVisibleItem)
                    if(data !=null){
                        when (data.state) {
                            0 -> {//0等待录制
                                // The wait count comes from the last full list result, not from
                                // the visible item.
                                val planData = s_durationPlans?.data
                                if(planData != null){
                                    mBinding?.tvContext?.text = getString(R.string .tv_duration_wait_count) + " (" + planData.wait_record_num.toInt() + ")"
                                }

                            }
                            1,2 -> {//1、2录制中
                                mBinding?.tvContext?.text = getString(R.string.tv_duration_recording)
                            }
                            3 -> {//3已结束
                                mBinding?.tvContext?.text = getString(R.string.tv_duration_recorded)
                            }
                            else -> {
                                // Unlike the list observer, an unknown state shows the plan's name
                                // instead of leaving the text unchanged.
                                mBinding?.tvContext?.text = data.name
                            }
                        }

                    }
                }

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy>0 表示向下滑动
                isSlidingToLast = dy > 0
            }
        })


    }


    /**
     * Shows the dialog and then sends the request; the answer comes back through the
     * resultDurationPlans observer, which dismisses the dialog.
     */
    fun getDurationPlanList() {
        if (device != null){
            LogUtil.i(TAG, " getDurationPlanList() => loadingDialog => $loadingDialog")
            loadingDialog?.show()
            torraRexModel?.getDurationPlanList(this, device!!.id, 2)
        }
    }


    override fun onDeleteItem(plansBean: DurationPlansBean.DataBean.PlansBean) {
        // The dialog cannot be cancelled by tapping outside; only the OK button sends the delete,
        // and Cancel closes it without a request.
        RuleAlertDialog(this).builder()
            .setCancelable(false)
            .setTitle(getString(R.string.tip_title))
            .setMsg(getString(R.string.tv_duration_delete_record_tip))
            .setPositiveButton(getString(R.string.label_ok)) {
                if (device != null) {
                    loadingDialog?.show()
                    torraRexModel?.deleteDurationPlan(this, plansBean.id)
                }
            }
            .setNegativeButton(getString(R.string.label_cancel), null).show()
    }

    override fun onPauseRecordItem(plansBean: DurationPlansBean.DataBean.PlansBean) {
        if (device != null) {
            // The toast is shown before the request is sent, so it appears whatever the stop
            // result turns out to be.
            ToastUtils.MyToast(getString(R.string.tv_duration_not_cut_off_power))
            loadingDialog?.show()
            torraRexModel?.stopDurationPlan(this, plansBean.id)
        }
    }

    /**
     * Needs no device check; the device extra is null when no device was passed in.
     */
    override fun onClickItemPlay(plansBean: DurationPlansBean.DataBean.PlansBean) {
        val intent = Intent(this@TorraRexStrageSettingActivity, DurationPlayActivity::class.java)
        intent.putExtra("device_info", device)
        intent.putExtra("plans_bean", plansBean)
        startActivity(intent)
    }

    override fun onResumeRecordItem(plansBean: DurationPlansBean.DataBean.PlansBean) {
        if (device != null) {
            loadingDialog?.show()
            // Resuming first looks up the device's abilities by serial number, and the recover
            // request is sent only once that lookup finishes with the device online.
            val abilitySetManager = AbilitySetManager(this, object : AbilitySetListener {
                override fun onAbilitySetFinished(isNewProtocol: Boolean, devicesBean: DevicesBean) {
                    // An online value of 0 stops here with the offline message; any other value
                    // goes on to the recover request, and its observer later dismisses the dialog.
                    if (devicesBean.online == 0) {
                        loadingDialog?.dismiss()
                        ToastUtils.MyToast(getString(R.string.tv_duration_set_err_4003))
                    }else{
                        torraRexModel?.recoverDurationPlan(this@TorraRexStrageSettingActivity, plansBean.id)
                    }
                }

                // A failed lookup ends the flow here, so the dialog is dismissed without a recover
                // request.
                override fun onAbilitySetFailed() {
                    loadingDialog?.dismiss()
                    ToastUtils.MyToast(getString(R.string.net_err_and_try))
                }

            })
            abilitySetManager.abilitySetBySn(device!!.sn)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog from outliving the activity window, and clearing
        // instance drops the static reference.
        loadingDialog?.dismiss()

        instance = null
    }


}
