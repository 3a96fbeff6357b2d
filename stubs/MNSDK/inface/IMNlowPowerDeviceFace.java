/* Stand-in for the device SDK's callback for a low-power device that comes online and calls out. */
package MNSDK.inface;

public interface IMNlowPowerDeviceFace {
    void OnCallOut(String sn);
}
