/* Stand-in for the device SDK's registry of low-power call-out listeners. */
package MNSDK;

import MNSDK.inface.IMNlowPowerDeviceFace;

public class MNlowPowerOnLineProcessor extends MNProcessor<IMNlowPowerDeviceFace> {
    private static final MNlowPowerOnLineProcessor INSTANCE = new MNlowPowerOnLineProcessor();

    public static MNlowPowerOnLineProcessor getInstance() {
        return INSTANCE;
    }
}
