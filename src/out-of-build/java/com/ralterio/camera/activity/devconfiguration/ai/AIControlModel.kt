/*
 * Fetches AI algorithm package data through AIControlRepository and the device SDK, and passes the
 * results to observers through LiveData. Each request runs in viewModelScope, so it is cancelled
 * along with the ViewModel. On success the response is posted to one LiveData, and on an exception
 * its message goes to a paired error LiveData. getDeviceAiPackage first asks the device for its
 * configuration and reads the algorithm ID in use. It then passes that single ID to
 * getAiPackageList, so its result appears on the list LiveData.
 */
package com.ralterio.camera.activity.devconfiguration.ai

import MNSDK.MNJni
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralterio.camera.utils.Constants
import com.ralterio.camera.utils.LogUtil as Logger
import com.google.gson.Gson
import com.ralterio.camera.bean.AiDevListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AIControlModel: ViewModel() {

    /**
     * Receives list results from getAiPackageList, including those started by getDeviceAiPackage;
     * failures from both paths go to aiErrorMessageLiveData.
     */
    val aiPackageListLiveData: MutableLiveData<AIPackageResponse> = MutableLiveData()
    val aiPackageUpdateLiveData: MutableLiveData<AIPackageUpdateResponse> = MutableLiveData()
    val aiErrorMessageLiveData: MutableLiveData<String> = MutableLiveData()
    val aiErrorMessageUpdateLiveData: MutableLiveData<String> = MutableLiveData()

    private val aiControlRepository = AIControlRepository()

    /**
     * Runs on viewModelScope's default main dispatcher; because postValue is used, observers see
     * only the latest value if several results arrive before the main thread delivers them.
     */
    fun getAiPackageList( algorithm_package_ids: ArrayList<String>?, locale: String ) {
        viewModelScope.launch {
            try {
               val response = aiControlRepository.getAiPackageList( algorithm_package_ids,locale)
                aiPackageListLiveData.postValue(response)
                Logger.info("AiControlRepository", "设备算法包列表 getAiPackageList 1 ==> ${Gson().toJson(response)}")
            } catch (e: Exception) {
                aiErrorMessageLiveData.postValue(e.message)
                Logger.error("AiControlRepository", "设备算法包列表 getAiPackageList Exception==>${e.message}")
            }
        }
    }

    /**
     * Update results and failures use their own LiveData pair, so an update error never shows up
     * as a list error.
     */
    fun getAiPackageUpdate( algorithm_package_id: String,locale: String, version: String ) {
        viewModelScope.launch {
            try {
                val response = aiControlRepository.getAiPackageUpdate(algorithm_package_id,locale,version)
                aiPackageUpdateLiveData.postValue(response)
                Logger.error("AiControlRepository", "设备算法包列表 getAiPackageUpdate==>${Gson().toJson(response)}")
            } catch (e: Exception) {
                aiErrorMessageUpdateLiveData.postValue(e.message)
                Logger.error("AiControlRepository", "设备算法包列表 getAiPackageUpdate Exception==>${e.message}")
            }
        }
    }

    fun getDeviceAiPackage( sn: String? ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                var deviceAiType: String
                // Blocking SDK call, which is why this coroutine runs on Dispatchers.IO; a null or
                // empty reply ends the request without posting anything.
                val callbackResponse = MNJni.RequestDeviceGetCapsConfig(sn, "{\"method\":\"getConfig\"}", 15)
                Logger.info("AiControlRepository", "Ai设备算法包列表 callbackResponse:  getDeviceAiPackage ===>$callbackResponse")
                if (!callbackResponse.isNullOrEmpty()) {
                    val resultData = Gson().fromJson(callbackResponse, AiDevListBean::class.java)
                    // When isResult is false nothing is posted either, so observers get no signal.
                    val result = resultData.isResult
                    if (result) {
                        val languageRequestList: ArrayList<String> = ArrayList<String>()
                        // A reply missing params or useType throws here and reaches the catch
                        // below.
                        deviceAiType = resultData.params.useType.ID
                        languageRequestList.add(deviceAiType)
                        if (languageRequestList.size > 0) {
                            Logger.info("AiControlRepository", "Ai设备算法包列表 callbackResponse:  getDeviceAiPackage  getAiPackageList ===>${languageRequestList.size}")
                            // The locale comes from Constants.system_language, not from a caller.
                            var languageRequestName = Constants.system_language
                            // This launches a separate coroutine, so its failures are caught by
                            // getAiPackageList's own handler, not by this try block.
                            getAiPackageList(languageRequestList,languageRequestName)
                        }
                    }
                }
            } catch (e: Exception) {
                // A failed capability request or a reply without the expected fields is
                // reported as a list failure.
                aiErrorMessageLiveData.postValue(e.message)
            }
        }
    }



}
