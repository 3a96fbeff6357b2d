/* Stand-in for the device SDK's callback for the app's own login to the device server. */
package MNSDK.inface;

public interface IMNAPPIDMFace {
    void OnIDMServerLoginStatus(int status);
}
