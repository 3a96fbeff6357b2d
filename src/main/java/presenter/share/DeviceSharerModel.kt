/*
 * Fetches the sharer of one device by id, with the same suspend-and-resume pattern. The coroutine
 * suspends while the API call runs, after the global domain is pointed at the current host. The id
 * is serialized into a JSON request body, and the RxJava stream runs on the IO scheduler with its
 * callbacks on the main thread. The observer's success or error callback then completes the
 * coroutine, and the subscription is bound to the owner until ON_DESTROY.
 */
package presenter.share;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ralterio.camera.ServerApi;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle;
import com.ralterio.camera.bean.devices.DeviceSharerBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.coroutines.resume;
import kotlin.coroutines.resumeWithException;

import kotlinx.coroutines.suspendCancellableCoroutine;

import com.ralterio.camera.presenter.utils.MNKit;
import network.NetworkManager;
import com.ralterio.camera.network.retrofiturlmanager.RetrofitUrlManager;
import com.ralterio.camera.network.observer.BaseRapObserver;

import okhttp3.MediaType.Companion.toMediaTypeOrNull;
import okhttp3.RequestBody;

import com.ralterio.camera.utils.LogUtil.i;

class DeviceSharerModel {

    /**
     * Suspends until the observer reports back; the continuation it is finished from either
     * callback.
     */
    public suspend fun getDeviceSharer(owner: LifecycleOwner, device_id: String): DeviceSharerBean = suspendCancellableCoroutine {
        val apiservice = NetworkManager.getInstance().apiService
        // A null domain and a domain whose text differs from the host are both treated as a
        // mismatch and overwritten.
        var url = RetrofitUrlManager.getInstance().getGlobalDomain()
        // Point the client at the current server when its base URL differs
        if (url == null || url.toString() != ServerApi.getBaseHOST()) {
            RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST())
        }
        val deviceShareerParam = JSONObject()
        // For an id d1, the posted body is {"device_id":"d1"}.
        deviceShareerParam["device_id"] = device_id
        val bodtJsonString = Gson().toJson(deviceShareerParam)
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), bodtJsonString)
        i("DeviceSharerModel", "获取设备分享者 bodtJsonString : $bodtJsonString")
        apiservice.getDeviceSharer(MNKit.getBaseHeader(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(
                        AndroidSchedulers.mainThread())
                .compose(
                        AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent<DeviceSharerBean>(
                                Lifecycle.Event.ON_DESTROY))
                .subscribe(object : BaseRapObserver<DeviceSharerBean>() {

                    override fun result(result: DeviceSharerBean) {
                        i("DeviceSharerModel", "获取设备分享者 result : ${Gson().toJson(result)}")
                        // Returns the sharer bean to the suspended caller.
                        it.resume(result)
                    }

                    override fun error(response: String) {
                        i("DeviceSharerModel", "获取设备分享者 error : $response")
                        // The server's error text becomes the message of the Exception that
                        // getDeviceSharer throws.
                        it.resumeWithException(Exception(response))
                    }

                })
    }


}
