package push;

/**
 * Configuration of the in-house push client: the service id sent with every push request (and
 * signed), and the name of the preferences file that keeps the device id.
 */
public class PushConfig {

    public final String serviceId;
    public final String preferencesName;

    public PushConfig(String serviceId) {
        this.serviceId = serviceId;
        this.preferencesName = "bpush_" + serviceId;
    }
}
