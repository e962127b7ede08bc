package co.melvono.tabla.drum.helper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Access to the app's default EventBus.
 */
public class EventBusUtils {

    private static final Holder DEFAULT = new Holder(EventBus.getDefault());

    public static Holder getDefault() {
        return DEFAULT;
    }

    /**
     * A subscriber that is already registered stays as it is, and one with no @Subscribe method
     * is left off the bus, since it has nothing to receive.
     */
    public static void register(Holder holder, Object subscriber) {
        try {
            holder.bus.register(subscriber);
        } catch (EventBusException e) {
            // Already registered, or no @Subscribe method.
        }
    }

    public static void unregister(Holder holder, Object subscriber) {
        holder.bus.unregister(subscriber);
    }

    public static class Holder {
        private final EventBus bus;

        Holder(EventBus bus) {
            this.bus = bus;
        }

        public void post(Object event) {
            bus.post(event);
        }
    }
}
