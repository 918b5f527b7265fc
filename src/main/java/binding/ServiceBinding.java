package binding;

/**
 * A service binding that ComponentFactory.resolveBinding hands out.
 */
public interface ServiceBinding {
}
