/*
 * EncryptedManager calls this on the notifying thread; version rises with each notice.
 */
package com.prilalix.decrypt;

public interface EncryptedLinstener {
    void onEncryptedDataNotify(String sn, String value, int version);
}
