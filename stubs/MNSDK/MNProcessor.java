/* Stand-in for the device SDK's listener registries: the processors below keep their listeners here. */
package MNSDK;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MNProcessor<T> {
    final List<T> listeners = new CopyOnWriteArrayList<>();

    public void register(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(T listener) {
        listeners.remove(listener);
    }
}
