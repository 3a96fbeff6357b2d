package com.dev.config.bean;

/**
 * A device's TF card: {"result":true,"params":{"state":"Running","fileSystem":"zlfs"}}; params without a state
 * when no card is in.
 */
public class TFStateBean extends DevSetBaseBean {
    private Params params;

    public Params getParams() {
        return params;
    }

    public static class Params {
        private String state;
        private String fileSystem;

        public String getState() {
            return state;
        }

        public String getFileSystem() {
            return fileSystem;
        }
    }
}
