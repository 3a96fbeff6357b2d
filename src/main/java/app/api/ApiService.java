/*
 * Declares the backend HTTP endpoints the app calls, as a Retrofit service interface whose methods
 * Retrofit turns into requests at runtime from their annotations. Each method pairs a verb with a
 * path and returns an RxJava Observable that sends the request only when subscribed, then emits
 * one converted response and completes. Callers pass per-call headers as a map, plus either a
 * prebuilt RequestBody, a Map or bean for the converter to serialize, or query and path values.
 * The interface holds no state and needs no call order; the meaning of each payload is set by the
 * caller and the server.
 */
package app.api;

import com.prilalix.player.bean.AblitityDeviceBean;
import com.ralterio.camera.activity.adddev.mvp.bean.AddDeviceBean;
import com.ralterio.camera.activity.adddev.mvp.ap.ApHostpotNameBean;
import com.ralterio.camera.activity.adddev.mvp.DataBean;
import com.ralterio.camera.activity.enter.login.response.ContentResponse;
import com.ralterio.camera.activity.enter.login.viewmodel.LoginBaseResponse;
import com.ralterio.camera.activity.enter.mvp.bean.ClientVerifyBean;
import com.ralterio.camera.activity.enter.mvp.bean.LoginMethodResponse;
import com.ralterio.camera.activity.iotlink.bean.LinkScenesListBean;
import com.ralterio.camera.activity.iotlink.bean.RequestBean;
import com.ralterio.camera.activity.iotlink.mvp.entity.LinkConditionBean;
import com.ralterio.camera.activity.iotlink.mvp.entity.LinkDoDevPointBean;
import com.ralterio.camera.activity.iotlink.mvp.entity.LinkExecutionBean;
import com.ralterio.camera.activity.iotlink.mvp.entity.LinkIfDevPointBean;
import com.ralterio.camera.bean.AlarmExistBean;
import com.ralterio.camera.bean.AlarmExistStatusBean;
import com.ralterio.camera.bean.AlarmTypeClassifyAllBean;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.bean.BaseKotlinBean;
import com.ralterio.camera.bean.BatchBatteryBean;
import com.ralterio.camera.bean.CustomizeBgsBean;
import com.ralterio.camera.bean.DiscountDetailsBean;
import com.ralterio.camera.bean.ExchangeDetailsBean;
import com.ralterio.camera.bean.GarrisonPostionBean;
import com.ralterio.camera.bean.IccIdInfoBean;
import com.ralterio.camera.bean.InUsePackageBean;
import com.ralterio.camera.bean.LoginBeanInfo;
import com.ralterio.camera.bean.MigratableListBean;
import com.ralterio.camera.bean.MultiClientBean;
import com.ralterio.camera.bean.Parse2SnBean;
import com.ralterio.camera.bean.PhoneSpecialBean;
import com.ralterio.camera.bean.ProblemsResponse;
import com.ralterio.camera.bean.TimeMachineDetailsBean;
import com.ralterio.camera.bean.WarnListBean;
import com.ralterio.camera.bean.devgroup.AddGroupsBean;
import com.ralterio.camera.bean.devgroup.DelGroupsBean;
import com.ralterio.camera.bean.devgroup.DevGroupsBean;
import com.ralterio.camera.bean.devgroup.DeviceForGroupBean;
import com.ralterio.camera.bean.devices.DeviceSharerBean;
import com.ralterio.camera.bean.devices.TerritorialLimitBean;
import com.ralterio.camera.bean.torrarex.DurationPlansBean;
import com.ralterio.camera.bean.torrarex.DurationVideosBean;
import com.ralterio.camera.bean.notices.SystemNoticeDetailsBeans;
import com.ralterio.camera.bean.notices.SystemNoticesBeans;
import com.ralterio.camera.presenter.pwdstate.PwdStateResponse;
import com.ralterio.camera.presenter.threelogin.bean.ThirdUserTypeBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

/**
 * Every path here starts with a slash, so Retrofit resolves it against the host of the base URL
 * and drops any path segment the base URL carries. Returning Observable needs an RxJava3 call
 * adapter on the Retrofit instance. A non-2xx status reaches subscribers as an HttpException error
 * rather than as a bean. Each subscription sends a separate request.
 */
public interface ApiService {

    /**
     * One of the few calls that takes no header map, so only headers added elsewhere on the client
     * go out with it. The RequestBody is sent exactly as built, including its content type.
     */
    @POST("/api/v1/users/signin")
    Observable<LoginBeanInfo> signIn(@Body RequestBody body);

    /**
     * Streaming makes Retrofit hand back the body without reading it into memory, so the
     * subscriber must read and close the ResponseBody or the connection stays held. The two int
     * queries are primitives and so are always sent; a null deviceId is left out of the URL.
     */
    @GET("/api/v3/user/device_share/qrcode")
    @Streaming
    Observable<ResponseBody> getDeviceShareQrCode(@HeaderMap Map<String, String> headers,
                                                  @Query("device_id") String deviceId,
                                                  @Query("authority") int authority,
                                                  @Query("time_limit") int timeLimit);

    /**
     * A POST with no Body parameter still goes out as a POST, with an empty request body, and all
     * input travels in the headers.
     */
    @POST("/api/v3/user/password/getSetState")
    Observable<PwdStateResponse> pwdState(@HeaderMap Map<String, String> headers);

    /**
     * 校验码是否正确
     */
    @POST("/api/v3/verification_code/verify")
    Observable<LoginBaseResponse> verificationCodeVerify(@HeaderMap Map<String, String> headers,
                                                         @Body RequestBody body);

    /**
     * Like most POSTs below, it takes a caller-built RequestBody, so the converter is bypassed and
     * the caller fixes both the encoding and the content type.
     */
    @POST("/api/v3/users_client_dev/save")
    Observable<ClientVerifyBean> saveClientDev(@HeaderMap Map<String, String> headers,
                                               @Body RequestBody body);

    /**
     * 获取全部自动登录信息
     */
    @POST("/api/v3/users_client_dev/list")
    Observable<MultiClientBean> listClientDev(@HeaderMap Map<String, String> headers);

    /**
     * 删除自动登录
     */
    @POST("/api/v3/users_client_dev/delete")
    Observable<BaseBean> deleteClientDev(@HeaderMap Map<String, String> headers,
                                         @Body RequestBody body);

    /**
     * 其他手机登录信任
     */
    @POST("/api/v3/users_client_dev/trust")
    Observable<BaseBean> trustClientDev(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Returns the plain BaseBean, so a caller only learns success or failure from the body's own
     * fields or an HTTP error.
     */
    @POST("/api/v3/users/verify")
    Observable<BaseBean> verifyUser(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Both this call and the day-level calls below post a caller-built body, but this one maps the
     * reply to AlarmExistStatusBean rather than AlarmExistBean.
     */
    @POST("/api/v3/alarms/exist")
    Observable<AlarmExistStatusBean> alarmExist(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * 查询有无消息
     */
    @POST("/api/v3/alarms/day/exist")
    Observable<AlarmExistBean> getAlarmExistStatus(@HeaderMap Map<String, String> headers,
                                                   @Body RequestBody body);

    /**
     * 查询有无消息 ， Hls回放里获取存在消息的日期
     */
    @POST("/api/v3/alarms/playback/day/exist")
    Observable<AlarmExistBean> playbackAlarmExist(@HeaderMap Map<String, String> headers,
                                                  @Body RequestBody body);

    /**
     * 获取时光机图片列表
     */
    @Headers("Accept:application/json; charset=utf-8")
    @GET("/api/v3/time_machine/list_image")
    Observable<TimeMachineDetailsBean> getTimeMachineImages(@HeaderMap Map<String, String> headers, @Query("id") String sn);

    /**
     * 修改系统通知
     */
    @POST("/api/v3/system_notice/modify")
    Observable<BaseKotlinBean> modifySystemNotice(@HeaderMap Map<String, String> headers,
                                                  @Body RequestBody body);

    /**
     * 获取系统通知列表
     */
    @POST("/api/v3/notice/list")
    Observable<SystemNoticesBeans> getSystemNoticeList(@HeaderMap Map<String, String> headers,
                                                       @Body RequestBody body);

    /**
     * 获取系统通知详情
     */
    @POST("/api/v3/notice/get")
    Observable<SystemNoticeDetailsBeans> getSystemNoticeDetail(@HeaderMap Map<String, String> headers,
                                                               @Body RequestBody body);

    /**
     * 删除系统通知
     */
    @POST("/api/v3/system_notice/delete")
    Observable<BaseKotlinBean> deleteSystemNoticeDetails(@HeaderMap Map<String, String> headers,
                                                         @Body RequestBody body);

    /**
     * The reply type DataBean comes from the add-device package, so a change to that bean changes
     * how this response parses.
     */
    @POST("/api/v3/device_info/product/sn")
    Observable<DataBean> getProductSN(@HeaderMap Map<String, String> headers,
                                      @Body RequestBody body);

    /**
     * Header-only POST: nothing but the header map identifies the request, and an empty body is
     * sent.
     */
    @POST("/api/v3/app_phone_model/list")
    Observable<PhoneSpecialBean> getPhoneSpecial(@HeaderMap Map<String, String> headers);

    /**
     * Every header map parameter must have non-null keys and values, or Retrofit throws when the
     * request is built.
     */
    @POST("/api/v3/app_background/list")
    Observable<CustomizeBgsBean> getCustomizeBackgrounds(@HeaderMap Map<String, String> headers,
                                                         @Body RequestBody body);

    /**
     * A MultipartBody is itself a RequestBody, so passing it as Body sends the caller's parts
     * unchanged with its boundary content type, without Multipart or Part annotations.
     */
    @POST("/api/v3/warning_tone/upload")
    Observable<BaseBean> uploadWarnVoice(@HeaderMap Map<String, String> headers,
                                         @Body MultipartBody body);

    /**
     * Update goes through a caller-built body, while upload above needs multipart; keep the two
     * body kinds distinct when changing either.
     */
    @POST("/api/v3/warning_tone/update")
    Observable<BaseBean> updateWarnVoice(@HeaderMap Map<String, String> headers,
                                         @Body RequestBody body);

    /**
     * The fixed Accept header is added first and the map's headers after it, so an Accept key in
     * the map yields a second Accept header rather than replacing this one.
     */
    @Headers("Accept:application/json; charset=utf-8")
    @POST("/api/v3/warning_tone/delete")
    Observable<BaseBean> deleteWarnVoice(@HeaderMap Map<String, String> headers,
                                         @Body RequestBody body);

    /**
     * Paging values are primitive ints and always appear in the query, for example
     * page_no=1&page_size=20; a null sn or locale is dropped from the URL instead of sent empty.
     */
    @GET("/api/v3/warning_tone/list")
    Observable<WarnListBean> getWarnList(@HeaderMap Map<String, String> headers, @Query("sn") String sn, @Query("page_no") int pageNo, @Query("page_size") int pageSize, @Query("locale") String locale);

    /**
     * Unlike most POSTs here, the body is a Map that the configured converter must serialize, so
     * its format depends on that converter rather than on the caller.
     */
    @Headers({"Accept:application/json; charset=utf-8"})
    @POST("/api/v3/warning_tone/set")
    Observable<BaseBean> setParameter(@HeaderMap Map<String, String> headers, @Body Map<String, String> map);

    /**
     * 获取APP默认内容接口
     **/
    @POST("/api/v3/app/content/get")
    Observable<ContentResponse> getAPPContent(@HeaderMap Map<String, String> headers,
                                              @Body RequestBody body);

    /**
     * 批量获取电池电量
     **/
    @POST("/api/v3/device/batch_battery")
    Observable<BatchBatteryBean> batchGetBattery(@HeaderMap Map<String, String> headers,
                                                 @Body RequestBody body);

    /**
     * 第三方用户类型
     **/
    @POST("/api/v3/oauth2/list_thirdUser")
    Observable<ThirdUserTypeBean> getThirdUserType(@HeaderMap Map<String, String> headers);

    /**
     * 根据SN获取设备信息
     **/
    @GET("/api/v1/devices/{sn}")
    Observable<AblitityDeviceBean> getDevInfo(@Path("sn") String sn,
                                              @QueryMap Map<String, String> params);

    //IOT绑定第三方账号
    @POST("/api/v3/oauth2/bind_third")
    Observable<BaseBean> bindThird(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    //IOT解绑第三方账号
    @POST("/api/v3/oauth2/unbind")
    Observable<BaseBean> unbindThird(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * 获取兑换码详情
     **/
    @POST("/api/v3/redeem_code/get")
    Observable<ExchangeDetailsBean> getExchangeDetails(@HeaderMap Map<String, String> headers,
                                                       @Body RequestBody body);

    /**
     * 获取折扣详情
     **/
    @POST("/api/v3/discount/get")
    Observable<DiscountDetailsBean> getDiscountDetails(@HeaderMap Map<String, String> headers,
                                                       @Body RequestBody body);

    /**
     * 获取使用中套餐列表
     **/
    @POST("/api/v3/devices/in_use_package/list")
    Observable<InUsePackageBean> getInUsePackageList(@HeaderMap Map<String, String> headers,
                                                     @Body RequestBody body);

    /**
     * 获取驻点信息
     */
    @POST("/api/v3/stationing_point/get")
    Observable<GarrisonPostionBean> getGarrisonPoint(@HeaderMap Map<String, String> headers,
                                                     @Body RequestBody body);

    /**
     * Setting and cancelling both return BaseKotlinBean, while getGarrisonPoint above returns
     * GarrisonPostionBean.
     */
    @POST("/api/v3/stationing_point/set")
    Observable<BaseKotlinBean> setGarrisonPoint(@HeaderMap Map<String, String> headers,
                                                @Body RequestBody body);

    /**
     * Same header-plus-body shape as the set call; only the path tells the two apart.
     */
    @POST("/api/v3/stationing_point/cancel")
    Observable<BaseKotlinBean> cancelGarrisonPoint(@HeaderMap Map<String, String> headers,
                                                   @Body RequestBody body);

    /**
     * 云视频列表
     */
    @POST("/api/v3/device_duration_plan/video/list")
    Observable<DurationVideosBean> getCloudVideoList(@HeaderMap Map<String, String> headers,
                                                     @Body RequestBody body);

    /**
     * 停止云套餐
     */
    @POST("/api/v3/device_duration_plan/stop")
    Observable<BaseKotlinBean> stopCloudVideo(@HeaderMap Map<String, String> headers,
                                              @Body RequestBody body);

    /**
     * 回收云套餐
     */
    @POST("/api/v3/device_duration_plan/recover")
    Observable<BaseKotlinBean> recoverCloudVideo(@HeaderMap Map<String, String> headers,
                                                 @Body RequestBody body);

    /**
     * 套餐结束（不回收）
     */
    @POST("/api/v3/device_duration_plan/finish")
    Observable<BaseKotlinBean> finishCloudVideo(@HeaderMap Map<String, String> headers,
                                                @Body RequestBody body);

    /**
     * 删除套餐
     */
    @POST("/api/v3/device_duration_plan/delete")
    Observable<BaseKotlinBean> deleteCloudVideo(@HeaderMap Map<String, String> headers,
                                                @Body RequestBody body);

    /**
     * 设置套餐
     */
    @POST("/api/v3/device_duration_plan/set")
    Observable<BaseKotlinBean> setCloudVideo(@HeaderMap Map<String, String> headers,
                                             @Body RequestBody body);

    /**
     * 获取套餐列表
     */
    @POST("/api/v3/device_duration_plan/list")
    Observable<DurationPlansBean> getCloudVideoPlans(@HeaderMap Map<String, String> headers,
                                                     @Body RequestBody body);

    /**
     * The duration-plan calls above and this renewal all answer with BaseKotlinBean except the two
     * list calls.
     */
    @POST("/api/v3/renew_contract/renew_at_once")
    Observable<BaseKotlinBean> renewAtOnce(@HeaderMap Map<String, String> headers,
                                           @Body RequestBody body);

    /**
     * The classify list returns AlarmTypeClassifyAllBean, while delete, update and setTop below
     * answer with BaseKotlinBean.
     */
    @POST("/api/v3/alarms/classify/list")
    Observable<AlarmTypeClassifyAllBean> getAlarmClassifyAll(@HeaderMap Map<String, String> headers,
                                                             @Body RequestBody body);

    /**
     * The whole request is in the caller-built body, so its fields must match what the server
     * expects at this path.
     */
    @POST("/api/v3/alarms/classify/delete")
    Observable<BaseKotlinBean> alarmClassifyDelete(@HeaderMap Map<String, String> headers,
                                                   @Body RequestBody body);

    /**
     * Shares the shape of delete and setTop; a wrong path string here would silently hit another
     * classify action.
     */
    @POST("/api/v3/alarms/classify/update")
    Observable<BaseKotlinBean> alarmClassifyUpdate(@HeaderMap Map<String, String> headers,
                                                   @Body RequestBody body);

    /**
     * The path segment setTop is mixed case and must be sent exactly as written.
     */
    @POST("/api/v3/alarms/classify/setTop")
    Observable<BaseKotlinBean> alarmClassifysetTop(@HeaderMap Map<String, String> headers,
                                                   @Body RequestBody body);

    //列出当前支持的产品供应商商品类型方式
    @POST("/api/v3/app_add_product/list")
    Observable<AddDeviceBean> getAddDeviceList(@HeaderMap Map<String, String> headers,
                                               @Body RequestBody body);

    /**
     * Posts a caller-built body and maps the reply to IccIdInfoBean.
     */
    @POST("/api/v3/tfc_card/device")
    Observable<IccIdInfoBean> getIccIdInfo(@HeaderMap Map<String, String> headers,
                                           @Body RequestBody body);

    /**
     * Shares the tfc_card prefix with getIccIdInfo but maps its reply to TerritorialLimitBean.
     */
    @POST("/api/v3/tfc_card/territorial_limit")
    Observable<TerritorialLimitBean> getTerritorialLimit(@HeaderMap Map<String, String> headers,
                                                         @Body RequestBody body);

    //根据二维码解析出SN
    @POST("/api/v3/device/qr_code/analysis")
    Observable<Parse2SnBean> getQrcodeParseSn(@Body RequestBody body);

    /**
     * A GET, so its one input is the nc query, which is URL-encoded and left out when null.
     */
    @GET("/api/v3/area/get_login_method")
    Observable<LoginMethodResponse> getLoginMethod(@HeaderMap Map<String, String> headers,
                                                   @Query("nc") String nc);

    /**
     * The int type query is always sent; a null key is dropped from the URL.
     */
    @GET("/api/v3/firmGeneralConfig/detail")
    Observable<ApHostpotNameBean> getFirmGeneralConfig(@HeaderMap Map<String, String> headers,
                                                       @Query("key") String key,
                                                       @Query("type") int type);

    /**
     * Answers with DeviceSharerBean; the request itself is entirely the caller-built body.
     */
    @POST("/api/v3/device_share/sharer")
    Observable<DeviceSharerBean> getDeviceSharer(@HeaderMap Map<String, String> headers,
                                                 @Body RequestBody body);

    /**
     * Shares the device prefix with migrateDevice below but answers with MigratableListBean.
     */
    @POST("/api/v3/device/migratable/list")
    Observable<MigratableListBean> getMigratableList(@HeaderMap Map<String, String> headers,
                                                     @Body RequestBody body);

    /**
     * Under the app/device prefix rather than device, unlike the migratable list above.
     */
    @POST("/api/v3/app/device/migrate")
    Observable<BaseKotlinBean> migrateDevice(@HeaderMap Map<String, String> headers,
                                             @Body RequestBody body);

    /**
     * Maps the reply to ProblemsResponse, not one of the Base beans.
     */
    @POST("/api/v3/problem/list")
    Observable<ProblemsResponse> getProblemList(@HeaderMap Map<String, String> headers,
                                                @Body RequestBody body);

    /**
     * A GET with headers only; no body can be attached to a GET in Retrofit.
     */
    @GET("/api/v3/users/logout/cancel")
    Observable<BaseBean> cancelLoginOut(@HeaderMap Map<String, String> headers);

    /**
     * Shares the users/logout prefix with the cancel and authcode calls around it; only this one
     * posts to the bare path.
     */
    @POST("/api/v3/users/logout")
    Observable<BaseBean> singleLoginOut(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Takes its input in a caller-built body, unlike the header-only cancel call.
     */
    @POST("/api/v3/users/logout/authcode")
    Observable<BaseBean> verifyLoginOutCode(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Each QueryMap entry becomes one query parameter with its value URL-encoded; a null key or
     * value throws when the request is built, and an empty map adds nothing.
     */
    @GET("/api/v3/group/devices")
    Observable<DeviceForGroupBean> getGroupDevices(@HeaderMap Map<String, String> headers,
                                                   @QueryMap Map<String, String> map);

    /**
     * The reply type DevGroupsBean is also used by the update, add-to-group and remove-from-group
     * calls below.
     */
    @GET("/api/v3/device/groups")
    Observable<DevGroupsBean> getDevGroups(@HeaderMap Map<String, String> headers,
                                           @QueryMap Map<String, String> map);


    /**
     * The body is a Map the converter serializes, the same as addDeviceGroup, while the other
     * group calls take a prebuilt RequestBody.
     */
    @POST("/api/v3/device/group/delete")
    Observable<DelGroupsBean> delDeviceGroup(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    /**
     * Replies with AddGroupsBean, a different type from the other group calls.
     */
    @POST("/api/v3/device/group/add")
    Observable<AddGroupsBean> addDeviceGroup(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    /**
     * Parsed into DevGroupsBean even though it is an update call.
     */
    @POST("/api/v3/device/group/update")
    Observable<DevGroupsBean> updateDeviceGroup(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Sorting reuses DelGroupsBean as its reply type, so the two calls share one parser.
     */
    @POST("/api/v3/groups/sort")
    Observable<DelGroupsBean> sortDeviceGroup(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * The body is built by the caller and sent unchanged; the reply is read as DevGroupsBean.
     */
    @POST("/api/v3/group/devices/add")
    Observable<DevGroupsBean> addDevToGroup(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Mirrors addDevToGroup with the same body and reply types on a different path.
     */
    @POST("/api/v3/group/devices/delete")
    Observable<DevGroupsBean> removeDevFromGroup(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * The scene reads below are GETs whose only inputs are the header map and, for the device
     * variants, the device_id query.
     */
    @GET("/api/v3/scenes/list")
    Observable<LinkScenesListBean> getScenesList(@HeaderMap Map<String, String> headers);

    /**
     * Parses into LinkExecutionBean and takes no query at all.
     */
    @GET("/api/v3/scenes/actions")
    Observable<LinkExecutionBean> getScenesActions(@HeaderMap Map<String, String> headers);

    /**
     * The Java parameter is named sn but is sent as device_id; a null value omits the query.
     */
    @GET("/api/v3/scenes/device/actions")
    Observable<LinkDoDevPointBean> getScenesActionDevPoint(@HeaderMap Map<String, String> headers, @Query("device_id") String sn);

    /**
     * Parses into LinkConditionBean, the condition counterpart of getScenesActions.
     */
    @GET("/api/v3/scenes/conditions")
    Observable<LinkConditionBean> getScenesConditions(@HeaderMap Map<String, String> headers);

    /**
     * Same device_id handling as getScenesActionDevPoint, with the result parsed into
     * LinkIfDevPointBean.
     */
    @GET("/api/v3/scenes/device/conditions")
    Observable<LinkIfDevPointBean> getScenesConditionDevPoint(@HeaderMap Map<String, String> headers, @Query("device_id") String sn);

    //添加场景
    @POST("/api/v3/scenes/add")
    Observable<BaseBean> addScenes(@HeaderMap Map<String, String> headers, @Body RequestBean body);

    //修改场景
    @POST("/api/v3/scenes/modify")
    Observable<BaseBean> modifyScenes(@HeaderMap Map<String, String> headers, @Body RequestBean body);

    //删除场景
    @POST("/api/v3/scenes/delete")
    Observable<BaseBean> deleteScenes(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Like deleteScenes, takes a prebuilt RequestBody, whereas add and modify pass a RequestBean
     * for the converter to serialize.
     */
    @POST("/api/v3/scenes/state/modify")
    Observable<BaseBean> modifyScenesState(@HeaderMap Map<String, String> headers, @Body RequestBody body);

}
