package json.serializer;

/**
 * A serializer that ComponentFactory.resolveSerializer hands out.
 */
public interface Serializer {
}
