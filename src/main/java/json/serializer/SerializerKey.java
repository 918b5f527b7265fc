package json.serializer;

/**
 * The key that ComponentFactory.resolveSerializer looks a serializer up by.
 */
public class SerializerKey {
}
