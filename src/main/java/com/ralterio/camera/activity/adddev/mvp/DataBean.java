/*
 * Holds one addable product from the server's list: the name and picture URL shown on the
 * bind-type list, a device type, and a nested config whose integer list names its binding ways.
 */
package com.ralterio.camera.activity.adddev.mvp;

import java.io.Serializable;
import java.util.List;

/** A product that can be added, with the ways it can be put on the network (1-4 network binding, 5 QR code). */
public class DataBean implements Serializable {
    private String name;
    private String image;
    private int device_type;
    private ProductConfigBean product_config;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getDevice_type() {
        return device_type;
    }

    public ProductConfigBean getProduct_config() {
        return product_config;
    }

    public static class ProductConfigBean implements Serializable {
        private ProductAbilityBean product_ability;

        public ProductAbilityBean getProduct_ability() {
            return product_ability;
        }
    }

    public static class ProductAbilityBean implements Serializable {
        /**
         * Any level of this nesting may be unset, which is why AddDeviceTypeManager reads it with
         * null-safe calls. The nested classes implement Serializable too, since serializing a
         * DataBean walks into them.
         */
        private List<Integer> distributionNetworkAbility;

        public List<Integer> getDistributionNetworkAbility() {
            return distributionNetworkAbility;
        }
    }
}
