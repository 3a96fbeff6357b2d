/*
 * Gson fills the nested params from a language answer; a missing params leaves getParams null.
 */
package com.dev.config.bean;

/**
 * {"result":true,"params":{"language":"English"}}
 */
public class LanguageBean extends DevSetBaseBean {
    private Params params;

    public Params getParams() {
        return params;
    }

    public static class Params {
        private String language;

        public String getLanguage() {
            return language;
        }
    }
}
