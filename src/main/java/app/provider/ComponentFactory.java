/*
 * Supplies a serializer for a key and type, and a service binding for a service method and its
 * base interface.
 */
package app.provider;

import service.QuoteServiceImpl;

import binding.ServiceBinding;

import json.serializer.Serializer;
import json.serializer.SerializerKey;

public interface ComponentFactory {

    Serializer resolveSerializer(SerializerKey key, Class type);

    ServiceBinding resolveBinding(QuoteServiceImpl serviceMethod, Class baseServiceInterface);
}
