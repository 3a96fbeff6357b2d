/*
 * Turns each tracked click into a named event and passes it to onEvent, which writes it to the log
 * under the tag "UMenEvent". Each setClick method sends one fixed name. The Context that most of
 * them take is never used, so any context, or the one at hand, will do. No state is kept between
 * calls.
 */
package com.ralterio.camera.tools;

import android.content.Context;

import com.ralterio.camera.utils.LogUtil;

/** Counts the user's clicks on the home and live screens for usage statistics (kept in the log). */
public class UMenEventManager {
    /**
     * All nineteen setClick methods end here, so sending events somewhere other than the log means
     * changing only this method.
     */
    private static void onEvent(String eventId) {
        LogUtil.i("UMenEvent", eventId);
    }

    /**
     * Event names are snake_case with a click_ prefix and the screen, home or live, next;
     * click_set_device_firm is the one without a screen.
     */
    public static void setClickLive(Context context) { onEvent("click_live"); }
    public static void setClickSetDeviceFirm() { onEvent("click_set_device_firm"); }
    public static void setClickLHomeAlarmSwitch(Context context) { onEvent("click_home_alarm_switch"); }
    public static void setClickHomeYC(Context context) { onEvent("click_home_yc"); }
    public static void setClickHomeShare(Context context) { onEvent("click_home_share"); }
    public static void setClickHomeSearch() { onEvent("click_home_search"); }
    public static void setClickHomeMulti(Context context) { onEvent("click_home_multi"); }
    public static void setClickHomeItemPay() { onEvent("click_home_item_pay"); }
    public static void setClickLiveAcousto(Context context) { onEvent("click_live_acousto"); }
    public static void setClickLiveAdvance(Context context) { onEvent("click_live_advance"); }
    public static void setClickLiveAudio(Context context) { onEvent("click_live_audio"); }
    public static void setClickLiveCallPlay(Context context) { onEvent("click_live_call_play"); }
    public static void setClickLiveCard(Context context) { onEvent("click_live_card"); }
    public static void setClickLiveCutPic(Context context) { onEvent("click_live_cut_pic"); }
    public static void setClickLiveDoubleSpeak(Context context) { onEvent("click_live_double_speak"); }
    public static void setClickLiveEvent(Context context) { onEvent("click_live_event"); }
    public static void setClickLiveML(Context context) { onEvent("click_live_ml"); }
    public static void setClickLiveSignal() { onEvent("click_live_signal"); }
    public static void setClickLiveSingleSpeak(Context context) { onEvent("click_live_single_speak"); }
}
