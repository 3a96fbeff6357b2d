/* Stand-in for the device SDK's registry of server-login listeners. */
package MNSDK;

import MNSDK.inface.IMNAPPIDMFace;

public class MNAPPIDMProcessor extends MNProcessor<IMNAPPIDMFace> {
    private static final MNAPPIDMProcessor INSTANCE = new MNAPPIDMProcessor();

    public static MNAPPIDMProcessor getInstance() {
        return INSTANCE;
    }
}
