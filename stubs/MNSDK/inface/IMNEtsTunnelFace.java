/* Stand-in for the device SDK's callback for answers that come back through a device's message tunnel. */
package MNSDK.inface;

public interface IMNEtsTunnelFace {
    void OnEtsTunnel(String sn, String json, int index);
}
