/*
 * A device of the account's list as a mutable bean: identity (id, sn, dev_name), int states, logo
 * data, group, abilities, per-channel images and IoT points, plus fourGVisible, signalModel and
 * wifiSignal. SortDevActivity reads dev_name from each list entry for its rows, and
 * WifiLowManager.addList takes a bean together with its sn. The bean and all three nested beans
 * implement Serializable, which Java serialization requires of every non-transient object it
 * reaches. So one bean can be written whole, lists included, as long as the list implementations
 * are serializable as well.
 */
package com.ralterio.camera.base;

import java.io.Serializable;
import java.util.List;

/** are read by name (AbilityTools); they are public so that fastjson fills them as Gson does. */
public class DevicesBean implements Serializable {
    /**
     * Strings stay null, ints 0 and the boolean false when a reply leaves a key out, so a missing
     * int reads the same as 0.
     */
    private String id;
    private String sn;
    private String dev_name;
    private int type;
    private int online;
    private int authority;
    private int shared;
    private int encryption;
    private String logo;
    private int logo_type;
    /**
     * localLogo is a string separate from logo, and nothing in this class links the two or chooses
     * between them.
     */
    private String localLogo;
    private String groupId;
    /**
     * Null when the reply has no ability object, so callers must check it before reading its
     * flags.
     */
    private SupportAbilityBean support_ability;
    /**
     * Both lists can be null rather than empty if the reply omits them.
     */
    private List<ChannelImagesBean> channel_images;
    private List<IotPointsBean> iot_points;
    /**
     * These three are set through their setters like the rest; nothing in this class derives them
     * from support_ability.
     */
    private boolean fourGVisible;
    private int signalModel;
    private int wifiSignal;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDev_name() {
        return dev_name;
    }

    public void setDev_name(String dev_name) {
        this.dev_name = dev_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public int getShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public int getEncryption() {
        return encryption;
    }

    public void setEncryption(int encryption) {
        this.encryption = encryption;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getLogo_type() {
        return logo_type;
    }

    public void setLogo_type(int logo_type) {
        this.logo_type = logo_type;
    }

    public String getLocalLogo() {
        return localLogo;
    }

    public void setLocalLogo(String localLogo) {
        this.localLogo = localLogo;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public SupportAbilityBean getSupport_ability() {
        return support_ability;
    }

    public void setSupport_ability(SupportAbilityBean support_ability) {
        this.support_ability = support_ability;
    }

    /**
     * This getter and getIot_points return the stored list itself, not a copy, so a caller's
     * changes show in this bean.
     */
    public List<ChannelImagesBean> getChannel_images() {
        return channel_images;
    }

    public void setChannel_images(List<ChannelImagesBean> channel_images) {
        this.channel_images = channel_images;
    }

    public List<IotPointsBean> getIot_points() {
        return iot_points;
    }

    public void setIot_points(List<IotPointsBean> iot_points) {
        this.iot_points = iot_points;
    }

    public boolean isFourGVisible() {
        return fourGVisible;
    }

    public void setFourGVisible(boolean fourGVisible) {
        this.fourGVisible = fourGVisible;
    }

    public int getSignalModel() {
        return signalModel;
    }

    public void setSignalModel(int signalModel) {
        this.signalModel = signalModel;
    }

    public int getWifiSignal() {
        return wifiSignal;
    }

    public void setWifiSignal(int wifiSignal) {
        this.wifiSignal = wifiSignal;
    }

    /**
     * Only h24recordAbility is private behind accessors. The other thirteen flags are public
     * fields with no accessors, read and written directly.
     */
    public static class SupportAbilityBean implements Serializable {
        private int h24recordAbility;
        public int four_g;
        public int five_g;
        public int battery;
        public int low_power;
        public int new_protocol;
        public int cloud_storage;
        public int manual_alert;
        public int ptz;
        public int tf_storage;
        public int talk;
        public int time_machine;
        public int time_storage;
        public int video_encryption;

        public int getH24recordAbility() {
            return h24recordAbility;
        }

        public void setH24recordAbility(int h24recordAbility) {
            this.h24recordAbility = h24recordAbility;
        }
    }

    /**
     * One image address per channel_no. Nothing here keeps the channel numbers unique or ordered
     * within the list.
     */
    public static class ChannelImagesBean implements Serializable {
        private int channel_no;
        private String image_url;

        public int getChannel_no() {
            return channel_no;
        }

        public void setChannel_no(int channel_no) {
            this.channel_no = channel_no;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }

    /**
     * One IoT point: an int type, its value kept as a String, and an int multiple. This class does
     * no conversion between value and multiple.
     */
    public static class IotPointsBean implements Serializable {
        private int type;
        private String value;
        private int multiple;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getMultiple() {
            return multiple;
        }

        public void setMultiple(int multiple) {
            this.multiple = multiple;
        }
    }
}
