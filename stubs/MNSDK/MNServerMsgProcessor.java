/* Stand-in for the device SDK's registry of server-message listeners. */
package MNSDK;

import MNSDK.inface.IMNServerMsgFace;

public class MNServerMsgProcessor extends MNProcessor<IMNServerMsgFace> {
    private static final MNServerMsgProcessor INSTANCE = new MNServerMsgProcessor();

    public static MNServerMsgProcessor getInstance() {
        return INSTANCE;
    }
}
