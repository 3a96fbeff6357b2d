/* Stand-in for the device SDK's registry of message-tunnel listeners. */
package MNSDK;

import MNSDK.inface.IMNEtsTunnelFace;

public class MNEtsTtunelProcessor extends MNProcessor<IMNEtsTunnelFace> {
    private static final MNEtsTtunelProcessor INSTANCE = new MNEtsTtunelProcessor();

    public static MNEtsTtunelProcessor getInstance() {
        return INSTANCE;
    }
}
