/* Stand-in for the device SDK's registry of ring and wake-up listeners. */
package MNSDK;

import MNSDK.inface.IMNRingFace;

public class MNRingProcessor extends MNProcessor<IMNRingFace> {
    private static final MNRingProcessor INSTANCE = new MNRingProcessor();

    public static MNRingProcessor getInstance() {
        return INSTANCE;
    }
}
