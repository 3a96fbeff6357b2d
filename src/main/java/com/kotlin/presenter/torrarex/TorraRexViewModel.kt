/*
 * Runs cloud-plan operations on a TorraRexModel from coroutines in viewModelScope and publishes
 * each result through its own MutableLiveData. Every method follows the same path: call the model,
 * assign the returned bean to its LiveData, and on any exception post a new bean whose code is
 * 500. Only getDurationPlanList adds logic: it combines a validity response with the plan list to
 * set serviceState before posting. The model instance lives in the companion object, so every
 * instance of this ViewModel shares it.
 */
package com.kotlin.presenter.torrarex

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralterio.camera.bean.BaseKotlinBean
import com.ralterio.camera.bean.torrarex.DurationPlansBean
import com.ralterio.camera.bean.torrarex.DurationVideosBean

import kotlinx.coroutines.launch

import torrarex.TorraRexModel

class TorraRexViewModel : ViewModel() {

    companion object {
        /**
         * Created once per class load and shared by all ViewModel instances, so it outlives any
         * single screen.
         */
        private var deviceSharerModel: TorraRexModel = TorraRexModel()
    }

    /**
     * Observers receive the plan list with serviceState filled in when the response allowed it, or
     * a bean with code 500 after any exception.
     */
    @JvmField val resultDurationPlans = MutableLiveData<DurationPlansBean>()

    /**
     * 获取时长云计划列表，并根据剩余时长和有效期计算服务状态
     */
    fun getDurationPlanList(owner: LifecycleOwner, device_id: String, state: Int, page_no: Int = 0) {
        // Calls made before an earlier launch finishes run concurrently, and this LiveData keeps
        // whichever result is assigned last.
        viewModelScope.launch {
            try {
                // The validity request runs first. If it throws, the plan list is never requested
                // and code 500 is posted.
                val validityBean = deviceSharerModel.getDurationValidity(device_id)
                // The !! turns a null model result into a NullPointerException, which the catch
                // below reports as code 500.
                val plansBean = deviceSharerModel.getDurationPlanList(owner, device_id, state, page_no)!!
                // A response whose code is not 2000, or whose data is null, is posted without
                // serviceState being set.
                if (plansBean.code == 2000) {
                    plansBean.data?.let {
                        // Remaining duration in the plan data takes priority. The validity
                        // response is consulted only when this value is 0 or less.
                        if (it.available_duration > 0) {
                            if (it.plans != null && it.plans!!.size > 0) {
                                plansBean.serviceState = 3
                            } else {
                                plansBean.serviceState = 2
                            }
                        } else if (validityBean != null && validityBean.code == 2000) {
                            if (validityBean!!.available_duration > 0) {
                                if (it.plans != null && it.plans!!.size > 0) {
                                    plansBean.serviceState = 3
                                } else {
                                    plansBean.serviceState = 2
                                }
                            } else {
                                // A value of 0 gives state 1 whether or not plans exist. Any other
                                // value falls through to the plans check.
                                if (validityBean!!.can_receive_trial_pack == 0) {
                                    plansBean.serviceState = 1
                                } else {
                                    if (it.plans != null && it.plans!!.size > 0){
                                        plansBean.serviceState = 4
                                    }else{
                                        plansBean.serviceState = 5
                                    }
                                }
                            }
                        } else {
                            // When validity is null or its code is not 2000, the result depends
                            // only on whether plans is non-empty: 4 if so, 5 if not.
                            if (it.plans != null && it.plans!!.size > 0){
                                plansBean.serviceState = 4
                            }else{
                                plansBean.serviceState = 5
                            }
                        }
                    }
                }
                // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
                // here.
                resultDurationPlans.value = plansBean
            } catch (e: Exception) {
                e.printStackTrace()
                // Only code is set, so every other field keeps the bean's default.
                val durationPlansBean = DurationPlansBean()
                durationPlansBean.code = 500
                resultDurationPlans.value = durationPlansBean
            }
        }
    }

    /**
     * Receives the model's response unchanged. No state is derived for a new plan.
     */
    @JvmField val resultSetDurationPlan = MutableLiveData<BaseKotlinBean>()

    /**
     * 设置时长云录制计划
     */
    fun setDurationPlan(owner: LifecycleOwner, device_id: String, start_time: Long, record_duration: Long, timezone_seconds: Long) {
        viewModelScope.launch {
            try {
                val setResult = deviceSharerModel.setDurationPlan(owner, device_id, start_time, record_duration, timezone_seconds)
                resultSetDurationPlan.value = setResult
            } catch (e: Exception) {
                e.printStackTrace()
                val baseBean = BaseKotlinBean()
                baseBean.code = 500
                resultSetDurationPlan.value = baseBean
            }
        }
    }

    /**
     * Each operation has its own LiveData, so observing deletions never delivers stop or recover
     * results.
     */
    val resultDeletePlan = MutableLiveData<BaseKotlinBean>()

    /**
     * 删除时长云计划
     * @param id 计划id
     */
    fun deleteDurationPlan(owner: LifecycleOwner, id: String) {
        viewModelScope.launch {
            try {
                val isDeleteResult = deviceSharerModel.deleteDurationPlan(owner, id)
                resultDeletePlan.value = isDeleteResult
            } catch (e: Exception) {
                e.printStackTrace()
                val baseBean = BaseKotlinBean()
                baseBean.code = 500
                resultDeletePlan.value = baseBean
            }
        }
    }

    /**
     * Holds the latest stop result, or code 500 if the call threw.
     */
    val resultStopPlan = MutableLiveData<BaseKotlinBean>()

    /**
     * 取消时长云计划
     */
    fun stopDurationPlan(owner: LifecycleOwner, id: String) {
        viewModelScope.launch {
            try {
                val isStopResult = deviceSharerModel.stopDurationPlan(owner, id)
                resultStopPlan.value = isStopResult
            } catch (e: Exception) {
                e.printStackTrace()
                val baseBean = BaseKotlinBean()
                baseBean.code = 500
                resultStopPlan.value = baseBean
            }
        }
    }

    /**
     * Holds the latest recover result, or code 500 if the call threw.
     */
    val resultRecoverPlan = MutableLiveData<BaseKotlinBean>()

    /**
     * 恢复已取消的时长云计划
     */
    fun recoverDurationPlan(owner: LifecycleOwner, id: String) {
        viewModelScope.launch {
            try {
                val isRecoverResult = deviceSharerModel.recoverDurationPlan(owner, id)
                resultRecoverPlan.value = isRecoverResult
            } catch (e: Exception) {
                e.printStackTrace()
                val baseBean = BaseKotlinBean()
                baseBean.code = 500
                resultRecoverPlan.value = baseBean
            }
        }
    }

    /**
     * Paging values are passed to the model untouched. Each result replaces the previous page
     * rather than appending to it.
     */
    val resultDurationVideos = MutableLiveData<DurationVideosBean>()
    /**
     * 获取视频片段列表
     */
    fun getDurationVideolist(owner: LifecycleOwner, plan_id: String, page_start: Int, page_size: Int) {
        viewModelScope.launch {
            try {
                val videosResult = deviceSharerModel.getDurationVideolist(owner, plan_id, page_start, page_size)
                resultDurationVideos.value = videosResult
            }catch (e:Exception){
                e.printStackTrace()
                val durationVideosBean = DurationVideosBean()
                durationVideosBean.code = 500
                resultDurationVideos.value = durationVideosBean
            }
        }
    }
}
