/* Stand-in for the device SDK's callback for a device that wakes up or rings. */
package MNSDK.inface;

public interface IMNRingFace {
    void OnDevOnline(String data, int errorCode);

    void OnRingCall(String data, int errorCode);
}
