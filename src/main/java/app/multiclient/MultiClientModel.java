/*
 * Starts the multi-client list request with a callback, and clears pending requests.
 */
package app.multiclient;

public interface MultiClientModel {
    void requestMultiClients(MultiClientContract.Callback callback);
    void clear();
}
