/*
 * The constructor looks up each id in the source view and fails at once if one is missing or has
 * the wrong type. It stores each view in the activity and attaches listeners that call back into
 * it. Views that receive a listener are also kept here so unbind can detach them later. unbind
 * undoes all of this and may run only once per binding; a second call throws.
 */
package com.ralterio.camera.activity.homepage;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalix.player.PrilaLixPlayControl;
import com.prilalix.views.BatteryView;
import com.prilalix.views.Tab_AlarmControlView;
import com.prilalix.views.Tab_CuriseView;
import com.prilalix.views.Tab_LightView;
import com.prilalix.views.Tab_LocationView;
import com.prilalix.views.Tab_TimeVideoView;
import com.prilalix.views.Tab_TurationStorageView;
import com.prilalix.views.Tab_ZTPControlView;
import com.ralterio.camera.R;

/**
 * Binds 43 fields of LivePlayActivity. 19 of the views send clicks to onClick(View), which
 * branches on the view's id; tv_hold_and_talk and btnCot send touches to onTouchView.
 */
public class LivePlayActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, held from construction until unbind sets it to null; null also marks the
     * binding as cleared.
     */
    private LivePlayActivity target;

    /**
     * Kept only for views that received a listener; plain lookups such as tvTitle are stored only
     * in the activity, because unbind has nothing to detach from them.
     */
    private View viewIvSwitchStream;
    private View viewIvSingleType;
    private View viewLiveSet;
    private View viewTvBackVideoLive;
    private View viewBtnBackVideo;
    private View viewBtnCot;
    private View viewBtnVideoTape;
    private View viewBtnVoice;
    private View viewBtnPhone;
    private View viewTvHoldAndTalk;
    private View viewTvTabTime;
    private View viewTvTabCruise;
    private View viewTvTabLocation;
    private View viewTvTabTuration;
    private View viewTvTabPtz;
    private View viewTvTabLight;
    private View viewTvTabLiveSmart;
    private View viewTvTabLiveNews;
    private View viewTvTabLiveCallback;
    private View viewIvShareOther;
    private View viewLlElectricityLay;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window.
     */
    public LivePlayActivity_ViewBinding(LivePlayActivity target) {
        // Example: calling this after setContentView binds all 43 fields; calling it before means
        // the decor view lacks these ids, and the first lookup, iv_switch_stream, throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can capture it; they call this parameter, not
     * this.target, so they keep working until they are detached, even after unbind nulls the
     * field.
     */
    public LivePlayActivity_ViewBinding(final LivePlayActivity target, View source) {
        this.target = target;

        // One variable is reused for every view that gets a listener; each view is copied to its
        // own field before the next lookup overwrites it.
        View view;
        // findRequiredView throws IllegalStateException when the id is absent and puts this
        // description into the message, so a layout without this view fails at bind time, not at
        // first use.
        view = Utils.findRequiredView(source, R.id.iv_switch_stream, "field 'ivSwitchStream' and method 'onClick'");
        // castView checks the found view against ImageView and throws, naming the field, if it is
        // another type.
        target.ivSwitchStream = Utils.castView(view, R.id.iv_switch_stream, "field 'ivSwitchStream'", ImageView.class);
        // Stored apart from the activity field because unbind nulls the activity field first and
        // still needs this view to remove its listener.
        viewIvSwitchStream = view;
        // Butter Knife's debouncing listener ignores further debounced clicks, on this view or any
        // other using it, until the main thread has handled its queue once, so a quick double tap
        // reaches onClick a single time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_single_type, "field 'ivSingleType' and method 'onClick'");
        target.ivSingleType = Utils.castView(view, R.id.iv_single_type, "field 'ivSingleType'", ImageView.class);
        viewIvSingleType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_set, "field 'liveSet' and method 'onClick'");
        target.liveSet = Utils.castView(view, R.id.live_set, "field 'liveSet'", ImageView.class);
        viewLiveSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no handler use findRequiredViewAsType, which does the lookup and type check
        // in one call and keeps no extra reference here.
        target.tabTimeVideoView = Utils.findRequiredViewAsType(source, R.id.tab_time_video_View, "field 'tabTimeVideoView'", Tab_TimeVideoView.class);
        target.tabCurseView = Utils.findRequiredViewAsType(source, R.id.tab_curiseView, "field 'tabCurseView'", Tab_CuriseView.class);
        target.tabLocationView = Utils.findRequiredViewAsType(source, R.id.tab_LocationView, "field 'tabLocationView'", Tab_LocationView.class);
        target.tabTurationStorageView = Utils.findRequiredViewAsType(source, R.id.tab_turation_storage_view, "field 'tabTurationStorageView'", Tab_TurationStorageView.class);
        target.tabLightView = Utils.findRequiredViewAsType(source, R.id.tab_LightControlView, "field 'tabLightView'", Tab_LightView.class);
        target.tabAlarmControlView = Utils.findRequiredViewAsType(source, R.id.tab_AlarmControlView, "field 'tabAlarmControlView'", Tab_AlarmControlView.class);
        // If ztp_control_view in the layout is not a Tab_ZTPControlView, binding stops here with
        // an exception and no field after this one is assigned.
        target.ztpControlView = Utils.findRequiredViewAsType(source, R.id.ztp_control_view, "field 'ztpControlView'", Tab_ZTPControlView.class);
        view = Utils.findRequiredView(source, R.id.tv_back_video_live, "field 'tvBackVideoLive' and method 'onClick'");
        target.tvBackVideoLive = Utils.castView(view, R.id.tv_back_video_live, "field 'tvBackVideoLive'", TextView.class);
        viewTvBackVideoLive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btn_back_video must be an ImageView, while tv_back_video_live above must be a TextView;
        // both use the same click route, and castView checks each against its own type.
        view = Utils.findRequiredView(source, R.id.btn_back_video, "field 'btnBackVideo' and method 'onClick'");
        target.btnBackVideo = Utils.castView(view, R.id.btn_back_video, "field 'btnBackVideo'", ImageView.class);
        viewBtnBackVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btnCot is bound to onTouchView, not onClick, so it receives every touch phase rather
        // than only finished clicks.
        view = Utils.findRequiredView(source, R.id.btnCot, "field 'btnCot' and method 'onTouchView'");
        target.btnCot = Utils.castView(view, R.id.btnCot, "field 'btnCot'", ImageView.class);
        viewBtnCot = view;
        // Touch listeners are not debounced: each MotionEvent, including repeated moves, goes
        // straight to the activity.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                // The returned value goes back to Android; if onTouchView returns false on
                // ACTION_DOWN, the view gets no later events of that gesture, including the
                // release.
                return target.onTouchView(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnVideoTape, "field 'btnVideoTape' and method 'onClick'");
        target.btnVideoTape = Utils.castView(view, R.id.btnVideoTape, "field 'btnVideoTape'", ImageView.class);
        viewBtnVideoTape = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnVoice, "field 'btnVoice' and method 'onClick'");
        target.btnVoice = Utils.castView(view, R.id.btnVoice, "field 'btnVoice'", ImageView.class);
        viewBtnVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onClick'");
        target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", ImageView.class);
        viewBtnPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_hold_and_talk uses the same touch route as btnCot, so both pressing and releasing
        // reach onTouchView with this view as p0.
        view = Utils.findRequiredView(source, R.id.tv_hold_and_talk, "field 'tvHoldAndTalk' and method 'onTouchView'");
        // castView requires an ImageView under this id; any other type throws.
        target.tvHoldAndTalk = Utils.castView(view, R.id.tv_hold_and_talk, "field 'tvHoldAndTalk'", ImageView.class);
        viewTvHoldAndTalk = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouchView(p0, p1);
            }
        });
        // rl_paly_lay and rl_bottom_lay have no handler, so they are only assigned to the
        // activity.
        target.rlPalyLay = Utils.findRequiredViewAsType(source, R.id.rl_paly_lay, "field 'rlPalyLay'", RelativeLayout.class);
        target.rlBottomLay = Utils.findRequiredViewAsType(source, R.id.rl_bottom_lay, "field 'rlBottomLay'", RelativeLayout.class);
        // The nine tab labels, from tv_tab_time to tv_tab_live_callback, are all TextViews and all
        // share the single debounced onClick route.
        view = Utils.findRequiredView(source, R.id.tv_tab_time, "field 'tvTabTime' and method 'onClick'");
        target.tvTabTime = Utils.castView(view, R.id.tv_tab_time, "field 'tvTabTime'", TextView.class);
        viewTvTabTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_cruise, "field 'tvTabCruise' and method 'onClick'");
        target.tvTabCruise = Utils.castView(view, R.id.tv_tab_cruise, "field 'tvTabCruise'", TextView.class);
        viewTvTabCruise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_location, "field 'tvTabLocation' and method 'onClick'");
        target.tvTabLocation = Utils.castView(view, R.id.tv_tab_location, "field 'tvTabLocation'", TextView.class);
        viewTvTabLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_turation, "field 'tvTabTuration' and method 'onClick'");
        target.tvTabTuration = Utils.castView(view, R.id.tv_tab_turation, "field 'tvTabTuration'", TextView.class);
        viewTvTabTuration = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_ptz, "field 'tvTabPtz' and method 'onClick'");
        target.tvTabPtz = Utils.castView(view, R.id.tv_tab_ptz, "field 'tvTabPtz'", TextView.class);
        viewTvTabPtz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_light, "field 'tvTabLight' and method 'onClick'");
        target.tvTabLight = Utils.castView(view, R.id.tv_tab_light, "field 'tvTabLight'", TextView.class);
        viewTvTabLight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_live_smart, "field 'tvTabLiveSmart' and method 'onClick'");
        target.tvTabLiveSmart = Utils.castView(view, R.id.tv_tab_live_smart, "field 'tvTabLiveSmart'", TextView.class);
        viewTvTabLiveSmart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_live_news, "field 'tvTabLiveNews' and method 'onClick'");
        target.tvTabLiveNews = Utils.castView(view, R.id.tv_tab_live_news, "field 'tvTabLiveNews'", TextView.class);
        viewTvTabLiveNews = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab_live_callback, "field 'tvTabLiveCallback' and method 'onClick'");
        target.tvTabLiveCallback = Utils.castView(view, R.id.tv_tab_live_callback, "field 'tvTabLiveCallback'", TextView.class);
        viewTvTabLiveCallback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views get no listener, so this binding keeps no reference to them.
        target.liveTitleRl = Utils.findRequiredViewAsType(source, R.id.live_title_rl, "field 'liveTitleRl'", RelativeLayout.class);
        target.rlDevNavBarLay = Utils.findRequiredViewAsType(source, R.id.rl_dev_nav_bar_lay, "field 'rlDevNavBarLay'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAllFlow = Utils.findRequiredViewAsType(source, R.id.tv_all_flow, "field 'tvAllFlow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share_other, "field 'ivShareOther' and method 'onClick'");
        target.ivShareOther = Utils.castView(view, R.id.iv_share_other, "field 'ivShareOther'", ImageView.class);
        viewIvShareOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.batteryView = Utils.findRequiredViewAsType(source, R.id.batteryView, "field 'batteryView'", BatteryView.class);
        target.tvElectricity = Utils.findRequiredViewAsType(source, R.id.tv_electricity, "field 'tvElectricity'", TextView.class);
        // The whole ll_electricity_lay row is the click target, so taps on batteryView or
        // tvElectricity inside it reach onClick unless those children consume the touch
        // themselves.
        view = Utils.findRequiredView(source, R.id.ll_electricity_lay, "field 'llElectricityLay' and method 'onClick'");
        target.llElectricityLay = Utils.castView(view, R.id.ll_electricity_lay, "field 'llElectricityLay'", LinearLayout.class);
        viewLlElectricityLay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llTouchLayout = Utils.findRequiredViewAsType(source, R.id.ll_touch_layout, "field 'llTouchLayout'", RelativeLayout.class);
        target.llBottomLay = Utils.findRequiredViewAsType(source, R.id.ll_bottom_lay, "field 'llBottomLay'", LinearLayout.class);
        target.activityFunRealPlayer = Utils.findRequiredViewAsType(source, R.id.activity_fun_real_player, "field 'activityFunRealPlayer'", RelativeLayout.class);
        target.llFlowLayout = Utils.findRequiredViewAsType(source, R.id.ll_flow_layout, "field 'llFlowLayout'", LinearLayout.class);
        target.realFlow = Utils.findRequiredViewAsType(source, R.id.real_flow, "field 'realFlow'", LinearLayout.class);
        target.tvFlow = Utils.findRequiredViewAsType(source, R.id.tv_flow, "field 'tvFlow'", TextView.class);
        // mnPlayControl is the last lookup; once it succeeds all 43 fields are set, and a throw at
        // any earlier step leaves the later fields unset.
        target.mnPlayControl = Utils.findRequiredViewAsType(source, R.id.mn_play_control, "field 'mnPlayControl'", PrilaLixPlayControl.class);
    }

    /**
     * Releases the binding; it may run at most once, and the activity's bound fields must not be
     * used after it.
     */
    @Override
    public void unbind() {
        LivePlayActivity target = this.target;
        // Calling unbind twice throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so even if a later line throws, a repeated call still
        // stops at the check above.
        this.target = null;

        // Nulling the activity's fields lets the views be collected with the layout even if the
        // activity lives on; any activity code that reads them after unbind gets null.
        target.ivSwitchStream = null;
        target.ivSingleType = null;
        target.liveSet = null;
        target.tabTimeVideoView = null;
        target.tabCurseView = null;
        target.tabLocationView = null;
        target.tabTurationStorageView = null;
        target.tabLightView = null;
        target.tabAlarmControlView = null;
        target.ztpControlView = null;
        target.tvBackVideoLive = null;
        target.btnBackVideo = null;
        target.btnCot = null;
        target.btnVideoTape = null;
        target.btnVoice = null;
        target.btnPhone = null;
        target.tvHoldAndTalk = null;
        target.rlPalyLay = null;
        target.rlBottomLay = null;
        target.tvTabTime = null;
        target.tvTabCruise = null;
        target.tvTabLocation = null;
        target.tvTabTuration = null;
        target.tvTabPtz = null;
        target.tvTabLight = null;
        target.tvTabLiveSmart = null;
        target.tvTabLiveNews = null;
        target.tvTabLiveCallback = null;
        target.liveTitleRl = null;
        target.rlDevNavBarLay = null;
        target.tvTitle = null;
        target.tvAllFlow = null;
        target.ivShareOther = null;
        target.batteryView = null;
        target.tvElectricity = null;
        target.llElectricityLay = null;
        target.llTouchLayout = null;
        target.llBottomLay = null;
        target.activityFunRealPlayer = null;
        target.llFlowLayout = null;
        target.realFlow = null;
        target.tvFlow = null;
        target.mnPlayControl = null;

        // Removing the listeners drops the views' references to the activity.
        viewIvSwitchStream.setOnClickListener(null);
        viewIvSwitchStream = null;
        viewIvSingleType.setOnClickListener(null);
        viewIvSingleType = null;
        viewLiveSet.setOnClickListener(null);
        viewLiveSet = null;
        viewTvBackVideoLive.setOnClickListener(null);
        viewTvBackVideoLive = null;
        viewBtnBackVideo.setOnClickListener(null);
        viewBtnBackVideo = null;
        // Touch-bound views are cleared with setOnTouchListener, matching how they were attached;
        // a null click listener would leave the touch listener in place.
        viewBtnCot.setOnTouchListener(null);
        viewBtnCot = null;
        viewBtnVideoTape.setOnClickListener(null);
        viewBtnVideoTape = null;
        viewBtnVoice.setOnClickListener(null);
        viewBtnVoice = null;
        viewBtnPhone.setOnClickListener(null);
        viewBtnPhone = null;
        // The second of the two touch-bound views, cleared the same way.
        viewTvHoldAndTalk.setOnTouchListener(null);
        viewTvHoldAndTalk = null;
        viewTvTabTime.setOnClickListener(null);
        viewTvTabTime = null;
        viewTvTabCruise.setOnClickListener(null);
        viewTvTabCruise = null;
        viewTvTabLocation.setOnClickListener(null);
        viewTvTabLocation = null;
        viewTvTabTuration.setOnClickListener(null);
        viewTvTabTuration = null;
        viewTvTabPtz.setOnClickListener(null);
        viewTvTabPtz = null;
        viewTvTabLight.setOnClickListener(null);
        viewTvTabLight = null;
        viewTvTabLiveSmart.setOnClickListener(null);
        viewTvTabLiveSmart = null;
        viewTvTabLiveNews.setOnClickListener(null);
        viewTvTabLiveNews = null;
        viewTvTabLiveCallback.setOnClickListener(null);
        viewTvTabLiveCallback = null;
        viewIvShareOther.setOnClickListener(null);
        viewIvShareOther = null;
        viewLlElectricityLay.setOnClickListener(null);
        // After this the binding holds no views and no activity; all 21 listener-view fields are
        // null.
        viewLlElectricityLay = null;
    }
}
