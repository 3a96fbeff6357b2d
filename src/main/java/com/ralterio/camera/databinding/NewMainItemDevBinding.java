/*
 * Gives typed access to the views of the new_main_item_dev layout, whose root must be a
 * LinearLayout. Callers either use one of the two inflate methods, which create that layout and
 * hand its root to bind, or pass a root they already hold straight to bind. bind looks up 63 child
 * views by resource id in a fixed order. Only when every lookup returns a view does it build an
 * instance that holds them all in public final fields. The first lookup that returns null ends the
 * chain, and bind throws a NullPointerException whose message names that view's resource.
 */
package com.ralterio.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.prilalix.decrypt.EncryptedImageView;
import com.prilalix.views.ArcProgressBar;
import com.prilalix.views.BatteryView;
import com.prilalix.views.SensorItemView;
import com.prilalix.views.home.HomeAlarmsView;
import com.ralterio.camera.R;

/**
 * Final, with a private constructor, so an instance comes only from bind or the inflate methods
 * that call it; each instance holds references into exactly one view tree and shares nothing with
 * other instances.
 */
public final class NewMainItemDevBinding implements ViewBinding {
    /**
     * Root of the bound tree, typed as LinearLayout because bind casts the root to that class
     * before construction; it stays private and callers reach it through getRoot.
     */
    private final LinearLayout rootView;

    /**
     * First lookup in bind, under R.id.air_pm25_bar, so a layout without it fails before any other
     * id is searched; the view there must be an ArcProgressBar or the assignment's cast throws.
     */
    public final ArcProgressBar airPm25Bar;

    /**
     * Second lookup, under R.id.batteryView, one of two ids whose name equals its field name
     * exactly (the other is R.id.sensorView); the view must be a BatteryView.
     */
    public final BatteryView batteryView;

    /**
     * Third lookup, R.id.dev_cover_state; because the cast targets RelativeLayout, the layout may
     * place that class or any subclass under this id.
     */
    public final RelativeLayout devCoverState;

    /**
     * Fourth lookup, R.id.dev_firm; the field exposes only the container, so its children that
     * have no field here are reached through this container's own lookup methods.
     */
    public final RelativeLayout devFirm;

    /**
     * Fifth lookup, R.id.devList_go_help; any TextView or subclass satisfies the cast, and an
     * unrelated view class under this id throws ClassCastException instead of the
     * NullPointerException path.
     */
    public final TextView devListGoHelp;

    /**
     * Sixth lookup, R.id.devList_goUp; bind resolves it only after the five earlier lookups have
     * all returned non-null views.
     */
    public final TextView devListGoUp;

    /**
     * Seventh lookup, R.id.devList_goUp_pacage; it comes before devListGolivePacage because bind
     * follows case-sensitive name order, in which uppercase U sorts ahead of lowercase l.
     */
    public final LinearLayout devListGoUpPacage;

    /**
     * Eighth lookup, R.id.devList_golive_pacage; the view there must be an ImageView or a subclass
     * of it.
     */
    public final ImageView devListGolivePacage;

    /**
     * Ninth lookup, R.id.dev_pacage_title; it sorts after the devList ids because uppercase P
     * precedes lowercase i as well.
     */
    public final TextView devPacageTitle;

    /**
     * Tenth lookup, R.id.dev_power_tip, the last of the ids whose field starts with dev followed
     * by an uppercase letter.
     */
    public final TextView devPowerTip;

    /**
     * Eleventh lookup, R.id.device_play_btn; typed as ImageView rather than Button, so click
     * handling goes through the listener methods every View has.
     */
    public final ImageView devicePlayBtn;

    /**
     * Twelfth lookup, R.id.device_txt; keeping this reference lets callers update the text without
     * repeating the tree search.
     */
    public final TextView deviceTxt;

    /**
     * Thirteenth lookup, R.id.free_time_tip; like every field, the reference is final and fixed
     * when bind builds the instance, while the view itself stays mutable.
     */
    public final TextView freeTimeTip;

    /**
     * Fourteenth lookup, R.id.h_view_line, typed as plain View, so any view class under this id
     * passes the cast and bind only checks that it exists.
     */
    public final View hViewLine;

    /**
     * Fifteenth lookup, R.id.home_alarms_view; the layout must put a HomeAlarmsView under this id,
     * otherwise bind throws ClassCastException.
     */
    public final HomeAlarmsView homeAlarmsView;

    /**
     * Sixteenth lookup, R.id.icon_lay; children added to it in code take
     * LinearLayout.LayoutParams, as with every LinearLayout field here.
     */
    public final LinearLayout iconLay;

    /**
     * Seventeenth lookup, R.id.item_click_lay; one of five FrameLayout fields, with
     * menuCloudStorage, menuMsg, menuShare and menuShareFill.
     */
    public final FrameLayout itemClickLay;

    /**
     * Eighteenth lookup, R.id.item_txt_tip, a TextView or subclass.
     */
    public final TextView itemTxtTip;

    /**
     * Nineteenth lookup, R.id.iv_dev_signal, an ImageView or subclass.
     */
    public final ImageView ivDevSignal;

    /**
     * Twentieth lookup, R.id.iv_dev_state_type; sorts after ivDevSignal because S precedes T.
     */
    public final ImageView ivDevStateType;

    /**
     * Twenty-first lookup, R.id.iv_encrypt; typed as plain ImageView, a different field and type
     * from the EncryptedImageView held in rlSecretLayout.
     */
    public final ImageView ivEncrypt;

    /**
     * Twenty-second lookup, R.id.iv_set_more, the last of the ImageView fields whose names start
     * with iv.
     */
    public final ImageView ivSetMore;

    /**
     * Twenty-third lookup, R.id.ll_item_tools_lay, a LinearLayout or subclass.
     */
    public final LinearLayout llItemToolsLay;

    public final LinearLayout llPowerLay;

    /**
     * Twenty-fifth lookup, R.id.menu_cloud_storage; children added to this FrameLayout take
     * FrameLayout.LayoutParams, not the LinearLayout kind used by menuFill0 to menuFill2.
     */
    public final FrameLayout menuCloudStorage;

    /**
     * Twenty-sixth lookup, R.id.menu_fill_0; the three menuFill views are separate fields, not an
     * array, so code that picks one by number must map the index to a field by hand.
     */
    public final LinearLayout menuFill0;

    /**
     * Twenty-seventh lookup, R.id.menu_fill_1, resolved only after menu_fill_0 was found.
     */
    public final LinearLayout menuFill1;

    /**
     * Twenty-eighth lookup, R.id.menu_fill_2, the last of the three numbered menuFill fields.
     */
    public final LinearLayout menuFill2;

    /**
     * Twenty-ninth lookup, R.id.menu_more_set; a LinearLayout, while its neighbours menuMsg and
     * menuShare are FrameLayouts, so LayoutParams for their children differ.
     */
    public final LinearLayout menuMoreSet;

    /**
     * Thirtieth lookup, R.id.menu_msg; it sorts after menuMoreSet because o precedes s.
     */
    public final FrameLayout menuMsg;

    /**
     * Thirty-first lookup, R.id.menu_share, a FrameLayout or subclass.
     */
    public final FrameLayout menuShare;

    /**
     * Thirty-second lookup, R.id.menu_share_fill, the last FrameLayout field bind resolves.
     */
    public final FrameLayout menuShareFill;

    /**
     * Thirty-third lookup, R.id.nvr_image_1; the four numbered nvrImage views are separate fields,
     * so code that uses an index must pick the field for each number itself.
     */
    public final ImageView nvrImage1;

    /**
     * Thirty-fourth lookup, R.id.nvr_image_2, searched only after nvr_image_1 was found.
     */
    public final ImageView nvrImage2;

    /**
     * Thirty-fifth lookup, R.id.nvr_image_3.
     */
    public final ImageView nvrImage3;

    /**
     * Thirty-sixth lookup, R.id.nvr_image_4, the last of the four numbered ImageViews.
     */
    public final ImageView nvrImage4;

    /**
     * Thirty-seventh lookup, R.id.rl_alarm_lay, a RelativeLayout or subclass.
     */
    public final RelativeLayout rlAlarmLay;

    /**
     * Thirty-eighth lookup, R.id.rl_channel_1; the four rlChannel fields, like nvrImage and
     * tvDevName, are kept as numbered separate fields rather than as a collection.
     */
    public final RelativeLayout rlChannel1;

    /**
     * Thirty-ninth lookup, R.id.rl_channel_2.
     */
    public final RelativeLayout rlChannel2;

    /**
     * Fortieth lookup, R.id.rl_channel_3.
     */
    public final RelativeLayout rlChannel3;

    /**
     * Forty-first lookup, R.id.rl_channel_4, the last numbered RelativeLayout.
     */
    public final RelativeLayout rlChannel4;

    /**
     * Forty-second lookup, R.id.rl_dev_offline, a RelativeLayout or subclass.
     */
    public final RelativeLayout rlDevOffline;

    /**
     * Forty-third lookup, R.id.rl_dev_wakeline; it sorts after rlDevOffline because O precedes W.
     */
    public final RelativeLayout rlDevWakeline;

    /**
     * Forty-fourth lookup, R.id.rl_nvr_lay, a RelativeLayout or subclass.
     */
    public final RelativeLayout rlNvrLay;

    /**
     * Forty-fifth lookup, R.id.rl_SecretLayout; typed as EncryptedImageView, not RelativeLayout,
     * so callers must treat it through the EncryptedImageView API, and a RelativeLayout under this
     * id would fail bind's cast.
     */
    public final EncryptedImageView rlSecretLayout;

    /**
     * Forty-sixth lookup, R.id.rl_sensor; it sorts after rlSecretLayout because c precedes n.
     */
    public final RelativeLayout rlSensor;

    /**
     * Forty-seventh lookup, R.id.sensorView; the layout must hold a SensorItemView there or bind
     * throws ClassCastException.
     */
    public final SensorItemView sensorView;

    /**
     * Forty-eighth lookup, R.id.state_btn; typed as TextView, so only TextView and View methods
     * are available through this field.
     */
    public final TextView stateBtn;

    /**
     * Forty-ninth lookup, R.id.tv_dev_name_1, the first of four numbered TextViews that, like
     * nvrImage1 to nvrImage4, are separate fields.
     */
    public final TextView tvDevName1;

    /**
     * Fiftieth lookup, R.id.tv_dev_name_2.
     */
    public final TextView tvDevName2;

    /**
     * Fifty-first lookup, R.id.tv_dev_name_3.
     */
    public final TextView tvDevName3;

    /**
     * Fifty-second lookup, R.id.tv_dev_name_4, the last numbered TextView.
     */
    public final TextView tvDevName4;

    /**
     * Fifty-third lookup, R.id.tv_had_share, a TextView or subclass.
     */
    public final TextView tvHadShare;

    /**
     * Fifty-fourth lookup, R.id.tv_last_play_time.
     */
    public final TextView tvLastPlayTime;

    /**
     * Fifty-fifth lookup, R.id.tv_menu_msg; a separate view from the menuMsg FrameLayout, with its
     * own id.
     */
    public final TextView tvMenuMsg;

    /**
     * Fifty-sixth lookup, R.id.tv_pac_tip.
     */
    public final TextView tvPacTip;

    /**
     * Fifty-seventh lookup, R.id.tv_service; sorts before tvSet because r precedes t.
     */
    public final TextView tvService;

    /**
     * Fifty-eighth lookup, R.id.tv_set.
     */
    public final TextView tvSet;

    /**
     * Fifty-ninth lookup, R.id.tv_share_fa; it sorts before tvShareFrom because a precedes r.
     */
    public final TextView tvShareFa;

    /**
     * Sixtieth lookup, R.id.tv_share_from.
     */
    public final TextView tvShareFrom;

    /**
     * Sixty-first lookup, R.id.tv_tv_service_dict; a separate view with its own id, distinct from
     * tvService.
     */
    public final TextView tvTvServiceDict;

    /**
     * Sixty-second lookup, R.id.tv_wanke_tip, the last TextView bind resolves.
     */
    public final TextView tvWankeTip;

    /**
     * Sixty-third and last lookup, R.id.v_view_line, typed as plain View like hViewLine, so only
     * its presence is checked; construction happens right after it is found.
     */
    public final View vViewLine;

    /**
     * Private, so bind is the only caller, and bind passes only views it has already checked
     * against null; no field of a built instance is null. The parameters follow the fields' sorted
     * order, with the root first.
     */
    private NewMainItemDevBinding(LinearLayout rootView, ArcProgressBar airPm25Bar, BatteryView batteryView,
            RelativeLayout devCoverState, RelativeLayout devFirm, TextView devListGoHelp, TextView devListGoUp,
            LinearLayout devListGoUpPacage, ImageView devListGolivePacage, TextView devPacageTitle,
            TextView devPowerTip, ImageView devicePlayBtn, TextView deviceTxt, TextView freeTimeTip, View hViewLine,
            HomeAlarmsView homeAlarmsView, LinearLayout iconLay, FrameLayout itemClickLay, TextView itemTxtTip,
            ImageView ivDevSignal, ImageView ivDevStateType, ImageView ivEncrypt, ImageView ivSetMore,
            LinearLayout llItemToolsLay, LinearLayout llPowerLay, FrameLayout menuCloudStorage, LinearLayout menuFill0,
            LinearLayout menuFill1, LinearLayout menuFill2, LinearLayout menuMoreSet, FrameLayout menuMsg,
            FrameLayout menuShare, FrameLayout menuShareFill, ImageView nvrImage1, ImageView nvrImage2,
            ImageView nvrImage3, ImageView nvrImage4, RelativeLayout rlAlarmLay, RelativeLayout rlChannel1,
            RelativeLayout rlChannel2, RelativeLayout rlChannel3, RelativeLayout rlChannel4, RelativeLayout rlDevOffline,
            RelativeLayout rlDevWakeline, RelativeLayout rlNvrLay, EncryptedImageView rlSecretLayout,
            RelativeLayout rlSensor, SensorItemView sensorView, TextView stateBtn, TextView tvDevName1,
            TextView tvDevName2, TextView tvDevName3, TextView tvDevName4, TextView tvHadShare, TextView tvLastPlayTime,
            TextView tvMenuMsg, TextView tvPacTip, TextView tvService, TextView tvSet, TextView tvShareFa,
            TextView tvShareFrom, TextView tvTvServiceDict, TextView tvWankeTip, View vViewLine) {
        // Plain stores with no checks of their own; the guarantee that every field is non-null
        // comes entirely from bind.
        this.rootView = rootView;
        this.airPm25Bar = airPm25Bar;
        this.batteryView = batteryView;
        this.devCoverState = devCoverState;
        this.devFirm = devFirm;
        this.devListGoHelp = devListGoHelp;
        this.devListGoUp = devListGoUp;
        this.devListGoUpPacage = devListGoUpPacage;
        this.devListGolivePacage = devListGolivePacage;
        this.devPacageTitle = devPacageTitle;
        this.devPowerTip = devPowerTip;
        this.devicePlayBtn = devicePlayBtn;
        this.deviceTxt = deviceTxt;
        this.freeTimeTip = freeTimeTip;
        this.hViewLine = hViewLine;
        this.homeAlarmsView = homeAlarmsView;
        this.iconLay = iconLay;
        this.itemClickLay = itemClickLay;
        this.itemTxtTip = itemTxtTip;
        this.ivDevSignal = ivDevSignal;
        this.ivDevStateType = ivDevStateType;
        this.ivEncrypt = ivEncrypt;
        this.ivSetMore = ivSetMore;
        this.llItemToolsLay = llItemToolsLay;
        this.llPowerLay = llPowerLay;
        this.menuCloudStorage = menuCloudStorage;
        this.menuFill0 = menuFill0;
        this.menuFill1 = menuFill1;
        this.menuFill2 = menuFill2;
        this.menuMoreSet = menuMoreSet;
        this.menuMsg = menuMsg;
        this.menuShare = menuShare;
        this.menuShareFill = menuShareFill;
        this.nvrImage1 = nvrImage1;
        this.nvrImage2 = nvrImage2;
        this.nvrImage3 = nvrImage3;
        this.nvrImage4 = nvrImage4;
        this.rlAlarmLay = rlAlarmLay;
        this.rlChannel1 = rlChannel1;
        this.rlChannel2 = rlChannel2;
        this.rlChannel3 = rlChannel3;
        this.rlChannel4 = rlChannel4;
        this.rlDevOffline = rlDevOffline;
        this.rlDevWakeline = rlDevWakeline;
        this.rlNvrLay = rlNvrLay;
        this.rlSecretLayout = rlSecretLayout;
        this.rlSensor = rlSensor;
        this.sensorView = sensorView;
        this.stateBtn = stateBtn;
        this.tvDevName1 = tvDevName1;
        this.tvDevName2 = tvDevName2;
        this.tvDevName3 = tvDevName3;
        this.tvDevName4 = tvDevName4;
        this.tvHadShare = tvHadShare;
        this.tvLastPlayTime = tvLastPlayTime;
        this.tvMenuMsg = tvMenuMsg;
        this.tvPacTip = tvPacTip;
        this.tvService = tvService;
        this.tvSet = tvSet;
        this.tvShareFa = tvShareFa;
        this.tvShareFrom = tvShareFrom;
        this.tvTvServiceDict = tvTvServiceDict;
        this.tvWankeTip = tvWankeTip;
        this.vViewLine = vViewLine;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout and returns the same root object on
     * every call, the one that was passed to bind.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with no parent and attachToRoot false: the row is added nowhere, and because the
     * inflater has no parent, the layout_ attributes on the XML root are not turned into
     * LayoutParams; use the three-argument form when those must apply.
     */
    public static NewMainItemDevBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToRoot is true; parent may be null when
     * attachToRoot is false.
     */
    public static NewMainItemDevBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Always passes false so that the inflater returns the new row rather than parent; a
        // non-null parent here only supplies LayoutParams that match its class for the row's root.
        View root = inflater.inflate(R.layout.new_main_item_dev, parent, false);
        // The attach step is done here and not by the inflater; with attachToRoot true and a null
        // parent, this addView call throws NullPointerException.
        if (attachToRoot)
            parent.addView(root);
        // bind runs after the optional addView, so if a view is absent and bind throws, the row
        // has already been added to parent and stays there.
        return bind(root);
    }

    /**
     * Accepts any root whose tree holds all 63 ids, whether it came from inflate here or was
     * inflated elsewhere; findViewById searches the given root and its descendants, and the nested
     * checks below decide between returning a binding and throwing.
     */
    public static NewMainItemDevBinding bind(View rootView) {
        // id always holds the id of the lookup in progress; it starts at the first one so that the
        // failure code after the chain can name whichever view was absent.
        int id = R.id.air_pm25_bar;
        // findViewById is generic, so assigning its result to an ArcProgressBar variable inserts a
        // cast; a view of another class under this id throws ClassCastException here and never
        // reaches the null check.
        ArcProgressBar airPm25Bar = rootView.findViewById(R.id.air_pm25_bar);
        // Each view that is found opens the next nested block; a null skips every remaining block
        // and falls through to the throw at the end of the method.
        if (airPm25Bar != null) {
            // Worked case: if batteryView is absent, id stays R.id.batteryView after this line,
            // the lookup returns null, and the message becomes "Missing required view with ID: "
            // followed by a resource name ending in id/batteryView.
            id = R.id.batteryView;
            BatteryView batteryView = rootView.findViewById(R.id.batteryView);
            if (batteryView != null) {
                // From this step on, each lookup is reached only if every earlier one succeeded,
                // so the number of searches before a failure equals the failing view's position in
                // the order.
                id = R.id.dev_cover_state;
                RelativeLayout devCoverState = rootView.findViewById(R.id.dev_cover_state);
                if (devCoverState != null) {
                    id = R.id.dev_firm;
                    RelativeLayout devFirm = rootView.findViewById(R.id.dev_firm);
                    if (devFirm != null) {
                        // Lookups follow the sorted field names, not positions in the layout, so
                        // when several views are absent the one reported is the first by name;
                        // devList_go_help, fifth, is reported before dev_pacage_title, ninth.
                        id = R.id.devList_go_help;
                        TextView devListGoHelp = rootView.findViewById(R.id.devList_go_help);
                        if (devListGoHelp != null) {
                            id = R.id.devList_goUp;
                            TextView devListGoUp = rootView.findViewById(R.id.devList_goUp);
                            if (devListGoUp != null) {
                                // devList_goUp_pacage and devList_goUp are separate ids; finding
                                // one says nothing about the other, so each needs its own view in
                                // the layout.
                                id = R.id.devList_goUp_pacage;
                                LinearLayout devListGoUpPacage = rootView.findViewById(R.id.devList_goUp_pacage);
                                if (devListGoUpPacage != null) {
                                    id = R.id.devList_golive_pacage;
                                    ImageView devListGolivePacage = rootView.findViewById(R.id.devList_golive_pacage);
                                    if (devListGolivePacage != null) {
                                        id = R.id.dev_pacage_title;
                                        TextView devPacageTitle = rootView.findViewById(R.id.dev_pacage_title);
                                        if (devPacageTitle != null) {
                                            id = R.id.dev_power_tip;
                                            TextView devPowerTip = rootView.findViewById(R.id.dev_power_tip);
                                            if (devPowerTip != null) {
                                                // Each findViewById walks the tree until it finds a
                                                // match, so one bind performs up to 63 searches;
                                                // keeping the binding and reading its fields avoids
                                                // repeating them for the same root.
                                                id = R.id.device_play_btn;
                                                ImageView devicePlayBtn = rootView.findViewById(R.id.device_play_btn);
                                                if (devicePlayBtn != null) {
                                                    id = R.id.device_txt;
                                                    TextView deviceTxt = rootView.findViewById(R.id.device_txt);
                                                    if (deviceTxt != null) {
                                                        id = R.id.free_time_tip;
                                                        TextView freeTimeTip = rootView.findViewById(R.id.free_time_tip);
                                                        if (freeTimeTip != null) {
                                                            // h_view_line is fetched as plain View, so no class
                                                            // constraint applies here; only a null result can
                                                            // stop the chain at this step.
                                                            id = R.id.h_view_line;
                                                            View hViewLine = rootView.findViewById(R.id.h_view_line);
                                                            if (hViewLine != null) {
                                                                // HomeAlarmsView is a custom class; a class mismatch
                                                                // under this id fails with ClassCastException, which
                                                                // callers handling only NullPointerException would
                                                                // not catch.
                                                                id = R.id.home_alarms_view;
                                                                HomeAlarmsView homeAlarmsView = rootView.findViewById(R.id.home_alarms_view);
                                                                if (homeAlarmsView != null) {
                                                                    id = R.id.icon_lay;
                                                                    LinearLayout iconLay = rootView.findViewById(R.id.icon_lay);
                                                                    if (iconLay != null) {
                                                                        // The cast here needs a FrameLayout or subclass; a
                                                                        // LinearLayout under item_click_lay passes the null
                                                                        // check's reach only if its class matches.
                                                                        id = R.id.item_click_lay;
                                                                        FrameLayout itemClickLay = rootView.findViewById(R.id.item_click_lay);
                                                                        if (itemClickLay != null) {
                                                                            id = R.id.item_txt_tip;
                                                                            TextView itemTxtTip = rootView.findViewById(R.id.item_txt_tip);
                                                                            if (itemTxtTip != null) {
                                                                                id = R.id.iv_dev_signal;
                                                                                ImageView ivDevSignal = rootView.findViewById(R.id.iv_dev_signal);
                                                                                if (ivDevSignal != null) {
                                                                                    id = R.id.iv_dev_state_type;
                                                                                    ImageView ivDevStateType = rootView.findViewById(R.id.iv_dev_state_type);
                                                                                    if (ivDevStateType != null) {
                                                                                        id = R.id.iv_encrypt;
                                                                                        ImageView ivEncrypt = rootView.findViewById(R.id.iv_encrypt);
                                                                                        if (ivEncrypt != null) {
                                                                                            id = R.id.iv_set_more;
                                                                                            ImageView ivSetMore = rootView.findViewById(R.id.iv_set_more);
                                                                                            if (ivSetMore != null) {
                                                                                                id = R.id.ll_item_tools_lay;
                                                                                                LinearLayout llItemToolsLay = rootView.findViewById(R.id.ll_item_tools_lay);
                                                                                                if (llItemToolsLay != null) {
                                                                                                    id = R.id.ll_power_lay;
                                                                                                    LinearLayout llPowerLay = rootView.findViewById(R.id.ll_power_lay);
                                                                                                    if (llPowerLay != null) {
                                                                                                        id = R.id.menu_cloud_storage;
                                                                                                        FrameLayout menuCloudStorage = rootView.findViewById(R.id.menu_cloud_storage);
                                                                                                        if (menuCloudStorage != null) {
                                                                                                            // The three menu_fill ids are searched in order 0,
                                                                                                            // 1, 2 because their field names sort that way; if
                                                                                                            // menu_fill_1 alone is absent, 26 lookups succeed
                                                                                                            // and the message names menu_fill_1.
                                                                                                            id = R.id.menu_fill_0;
                                                                                                            LinearLayout menuFill0 = rootView.findViewById(R.id.menu_fill_0);
                                                                                                            if (menuFill0 != null) {
                                                                                                                id = R.id.menu_fill_1;
                                                                                                                LinearLayout menuFill1 = rootView.findViewById(R.id.menu_fill_1);
                                                                                                                if (menuFill1 != null) {
                                                                                                                    id = R.id.menu_fill_2;
                                                                                                                    LinearLayout menuFill2 = rootView.findViewById(R.id.menu_fill_2);
                                                                                                                    if (menuFill2 != null) {
                                                                                                                        // menu_more_set is searched before menu_msg because
                                                                                                                        // o sorts ahead of s in menuMoreSet versus menuMsg,
                                                                                                                        // even though the two views may sit anywhere in the
                                                                                                                        // layout.
                                                                                                                        id = R.id.menu_more_set;
                                                                                                                        LinearLayout menuMoreSet = rootView.findViewById(R.id.menu_more_set);
                                                                                                                        if (menuMoreSet != null) {
                                                                                                                            id = R.id.menu_msg;
                                                                                                                            FrameLayout menuMsg = rootView.findViewById(R.id.menu_msg);
                                                                                                                            if (menuMsg != null) {
                                                                                                                                id = R.id.menu_share;
                                                                                                                                FrameLayout menuShare = rootView.findViewById(R.id.menu_share);
                                                                                                                                if (menuShare != null) {
                                                                                                                                    id = R.id.menu_share_fill;
                                                                                                                                    FrameLayout menuShareFill = rootView.findViewById(R.id.menu_share_fill);
                                                                                                                                    if (menuShareFill != null) {
                                                                                                                                        // The four nvr_image ids are checked one by one;
                                                                                                                                        // with nvr_image_2 and tv_set both absent, the chain
                                                                                                                                        // stops at the 34th lookup, the message names
                                                                                                                                        // nvr_image_2, and tv_set is not searched, so it is
                                                                                                                                        // reported only on a later call once nvr_image_2
                                                                                                                                        // exists.
                                                                                                                                        id = R.id.nvr_image_1;
                                                                                                                                        ImageView nvrImage1 = rootView.findViewById(R.id.nvr_image_1);
                                                                                                                                        if (nvrImage1 != null) {
                                                                                                                                            id = R.id.nvr_image_2;
                                                                                                                                            ImageView nvrImage2 = rootView.findViewById(R.id.nvr_image_2);
                                                                                                                                            if (nvrImage2 != null) {
                                                                                                                                                id = R.id.nvr_image_3;
                                                                                                                                                ImageView nvrImage3 = rootView.findViewById(R.id.nvr_image_3);
                                                                                                                                                if (nvrImage3 != null) {
                                                                                                                                                    id = R.id.nvr_image_4;
                                                                                                                                                    ImageView nvrImage4 = rootView.findViewById(R.id.nvr_image_4);
                                                                                                                                                    if (nvrImage4 != null) {
                                                                                                                                                        id = R.id.rl_alarm_lay;
                                                                                                                                                        RelativeLayout rlAlarmLay = rootView.findViewById(R.id.rl_alarm_lay);
                                                                                                                                                        if (rlAlarmLay != null) {
                                                                                                                                                            // The four rl_channel ids follow the same
                                                                                                                                                            // one-at-a-time pattern as nvr_image; the first
                                                                                                                                                            // absent one in the order 1 to 4 is the one
                                                                                                                                                            // reported.
                                                                                                                                                            id = R.id.rl_channel_1;
                                                                                                                                                            RelativeLayout rlChannel1 = rootView.findViewById(R.id.rl_channel_1);
                                                                                                                                                            if (rlChannel1 != null) {
                                                                                                                                                                id = R.id.rl_channel_2;
                                                                                                                                                                RelativeLayout rlChannel2 = rootView.findViewById(R.id.rl_channel_2);
                                                                                                                                                                if (rlChannel2 != null) {
                                                                                                                                                                    id = R.id.rl_channel_3;
                                                                                                                                                                    RelativeLayout rlChannel3 = rootView.findViewById(R.id.rl_channel_3);
                                                                                                                                                                    if (rlChannel3 != null) {
                                                                                                                                                                        id = R.id.rl_channel_4;
                                                                                                                                                                        RelativeLayout rlChannel4 = rootView.findViewById(R.id.rl_channel_4);
                                                                                                                                                                        if (rlChannel4 != null) {
                                                                                                                                                                            id = R.id.rl_dev_offline;
                                                                                                                                                                            RelativeLayout rlDevOffline = rootView.findViewById(R.id.rl_dev_offline);
                                                                                                                                                                            if (rlDevOffline != null) {
                                                                                                                                                                                id = R.id.rl_dev_wakeline;
                                                                                                                                                                                RelativeLayout rlDevWakeline = rootView.findViewById(R.id.rl_dev_wakeline);
                                                                                                                                                                                if (rlDevWakeline != null) {
                                                                                                                                                                                    id = R.id.rl_nvr_lay;
                                                                                                                                                                                    RelativeLayout rlNvrLay = rootView.findViewById(R.id.rl_nvr_lay);
                                                                                                                                                                                    if (rlNvrLay != null) {
                                                                                                                                                                                        // rl_SecretLayout mixes upper and lower case; the
                                                                                                                                                                                        // failure message keeps that case because
                                                                                                                                                                                        // getResourceName returns the entry name as declared
                                                                                                                                                                                        // in the resources.
                                                                                                                                                                                        id = R.id.rl_SecretLayout;
                                                                                                                                                                                        // The cast targets EncryptedImageView, so a
                                                                                                                                                                                        // RelativeLayout placed under this id throws
                                                                                                                                                                                        // ClassCastException even though the lookup itself
                                                                                                                                                                                        // succeeds.
                                                                                                                                                                                        EncryptedImageView rlSecretLayout = rootView.findViewById(R.id.rl_SecretLayout);
                                                                                                                                                                                        if (rlSecretLayout != null) {
                                                                                                                                                                                            id = R.id.rl_sensor;
                                                                                                                                                                                            RelativeLayout rlSensor = rootView.findViewById(R.id.rl_sensor);
                                                                                                                                                                                            if (rlSensor != null) {
                                                                                                                                                                                                // sensorView is the second id whose name equals its
                                                                                                                                                                                                // field name; the SensorItemView cast applies just
                                                                                                                                                                                                // as for the other custom views.
                                                                                                                                                                                                id = R.id.sensorView;
                                                                                                                                                                                                SensorItemView sensorView = rootView.findViewById(R.id.sensorView);
                                                                                                                                                                                                if (sensorView != null) {
                                                                                                                                                                                                    id = R.id.state_btn;
                                                                                                                                                                                                    TextView stateBtn = rootView.findViewById(R.id.state_btn);
                                                                                                                                                                                                    if (stateBtn != null) {
                                                                                                                                                                                                        // The four tv_dev_name ids run from 49th to 52nd in
                                                                                                                                                                                                        // the chain; all four must exist, as no step treats
                                                                                                                                                                                                        // any of them as optional.
                                                                                                                                                                                                        id = R.id.tv_dev_name_1;
                                                                                                                                                                                                        TextView tvDevName1 = rootView.findViewById(R.id.tv_dev_name_1);
                                                                                                                                                                                                        if (tvDevName1 != null) {
                                                                                                                                                                                                            id = R.id.tv_dev_name_2;
                                                                                                                                                                                                            TextView tvDevName2 = rootView.findViewById(R.id.tv_dev_name_2);
                                                                                                                                                                                                            if (tvDevName2 != null) {
                                                                                                                                                                                                                id = R.id.tv_dev_name_3;
                                                                                                                                                                                                                TextView tvDevName3 = rootView.findViewById(R.id.tv_dev_name_3);
                                                                                                                                                                                                                if (tvDevName3 != null) {
                                                                                                                                                                                                                    id = R.id.tv_dev_name_4;
                                                                                                                                                                                                                    TextView tvDevName4 = rootView.findViewById(R.id.tv_dev_name_4);
                                                                                                                                                                                                                    if (tvDevName4 != null) {
                                                                                                                                                                                                                        id = R.id.tv_had_share;
                                                                                                                                                                                                                        TextView tvHadShare = rootView.findViewById(R.id.tv_had_share);
                                                                                                                                                                                                                        if (tvHadShare != null) {
                                                                                                                                                                                                                            // Position 54 of 63; a failure from here on means at
                                                                                                                                                                                                                            // least 53 earlier lookups already succeeded.
                                                                                                                                                                                                                            id = R.id.tv_last_play_time;
                                                                                                                                                                                                                            TextView tvLastPlayTime = rootView.findViewById(R.id.tv_last_play_time);
                                                                                                                                                                                                                            if (tvLastPlayTime != null) {
                                                                                                                                                                                                                                id = R.id.tv_menu_msg;
                                                                                                                                                                                                                                TextView tvMenuMsg = rootView.findViewById(R.id.tv_menu_msg);
                                                                                                                                                                                                                                if (tvMenuMsg != null) {
                                                                                                                                                                                                                                    id = R.id.tv_pac_tip;
                                                                                                                                                                                                                                    TextView tvPacTip = rootView.findViewById(R.id.tv_pac_tip);
                                                                                                                                                                                                                                    if (tvPacTip != null) {
                                                                                                                                                                                                                                        id = R.id.tv_service;
                                                                                                                                                                                                                                        TextView tvService = rootView.findViewById(R.id.tv_service);
                                                                                                                                                                                                                                        if (tvService != null) {
                                                                                                                                                                                                                                            id = R.id.tv_set;
                                                                                                                                                                                                                                            TextView tvSet = rootView.findViewById(R.id.tv_set);
                                                                                                                                                                                                                                            if (tvSet != null) {
                                                                                                                                                                                                                                                id = R.id.tv_share_fa;
                                                                                                                                                                                                                                                TextView tvShareFa = rootView.findViewById(R.id.tv_share_fa);
                                                                                                                                                                                                                                                if (tvShareFa != null) {
                                                                                                                                                                                                                                                    id = R.id.tv_share_from;
                                                                                                                                                                                                                                                    TextView tvShareFrom = rootView.findViewById(R.id.tv_share_from);
                                                                                                                                                                                                                                                    if (tvShareFrom != null) {
                                                                                                                                                                                                                                                        // tv_tv_service_dict and tv_service are separate ids
                                                                                                                                                                                                                                                        // looked up at positions 61 and 57, so each has to
                                                                                                                                                                                                                                                        // be present on its own.
                                                                                                                                                                                                                                                        id = R.id.tv_tv_service_dict;
                                                                                                                                                                                                                                                        TextView tvTvServiceDict = rootView.findViewById(R.id.tv_tv_service_dict);
                                                                                                                                                                                                                                                        if (tvTvServiceDict != null) {
                                                                                                                                                                                                                                                            id = R.id.tv_wanke_tip;
                                                                                                                                                                                                                                                            TextView tvWankeTip = rootView.findViewById(R.id.tv_wanke_tip);
                                                                                                                                                                                                                                                            if (tvWankeTip != null) {
                                                                                                                                                                                                                                                                // The last id; once this lookup returns non-null,
                                                                                                                                                                                                                                                                // all 63 child views have been found.
                                                                                                                                                                                                                                                                id = R.id.v_view_line;
                                                                                                                                                                                                                                                                View vViewLine = rootView.findViewById(R.id.v_view_line);
                                                                                                                                                                                                                                                                // The only return in bind; the cast of rootView to
                                                                                                                                                                                                                                                                // LinearLayout happens here, after all lookups, so a
                                                                                                                                                                                                                                                                // root of another class throws ClassCastException
                                                                                                                                                                                                                                                                // even when every child view was present.
                                                                                                                                                                                                                                                                if (vViewLine != null)
                                                                                                                                                                                                                                                                    return new NewMainItemDevBinding((LinearLayout)rootView, airPm25Bar, batteryView, devCoverState, devFirm, devListGoHelp, devListGoUp, devListGoUpPacage, devListGolivePacage, devPacageTitle, devPowerTip, devicePlayBtn, deviceTxt, freeTimeTip, hViewLine, homeAlarmsView, iconLay, itemClickLay, itemTxtTip, ivDevSignal, ivDevStateType, ivEncrypt, ivSetMore, llItemToolsLay, llPowerLay, menuCloudStorage, menuFill0, menuFill1, menuFill2, menuMoreSet, menuMsg, menuShare, menuShareFill, nvrImage1, nvrImage2, nvrImage3, nvrImage4, rlAlarmLay, rlChannel1, rlChannel2, rlChannel3, rlChannel4, rlDevOffline, rlDevWakeline, rlNvrLay, rlSecretLayout, rlSensor, sensorView, stateBtn, tvDevName1, tvDevName2, tvDevName3, tvDevName4, tvHadShare, tvLastPlayTime, tvMenuMsg, tvPacTip, tvService, tvSet, tvShareFa, tvShareFrom, tvTvServiceDict, tvWankeTip, vViewLine);
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int id left in id
        // into a package:type/entry name, which is readable where the raw integer is not.
        String missingId = rootView.getResources().getResourceName(id);
        // Absence of any of the 63 views is reported with this one exception type, so only the
        // message shows which view it was; nothing is returned on this path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
