/*
 * Writes a java.util.Enumeration with fastjson as a JSON array. Each element is written by the
 * writer fastjson picks for that element's class, inside a serialization context for the
 * enumeration. The context is restored afterwards even if writing fails.
 */
package json.serializer;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerialContext;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Enumeration;

public class EnumerationSerializer implements ObjectSerializer {
    /**
     * A shared stateless instance, meant to be registered for Enumeration types.
     */
    public static EnumerationSerializer instance = new EnumerationSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        SerializeWriter out = serializer.out;
        if (object == null) {
            // A null enumeration is written with WriteNullListAsEmpty, so it becomes [] when that
            // feature is on and null otherwise.
            out.writeNull(SerializerFeature.WriteNullListAsEmpty);
            return;
        }

        Type elementType = null;
        // The declared element type is passed on only when class names are written and the field
        // type is generic, for example Enumeration<String>. Otherwise elements get a null type.
        if (out.isEnabled(SerializerFeature.WriteClassName)) {
            if (fieldType instanceof ParameterizedType) {
                ParameterizedType param = (ParameterizedType) fieldType;
                elementType = param.getActualTypeArguments()[0];
            }
        }

        Enumeration<?> it = (Enumeration<?>) object;
        int i = 0;
        SerialContext parent = serializer.getContext();
        // Registers this enumeration as the current parent, so nested writers resolve reference
        // paths and cycles against it. The finally block puts back the caller's context.
        serializer.setContext(parent, object, fieldName, 0);

        try {
            out.append('[');
 
            // Reading the elements uses up the Enumeration, so the same object cannot be written
            // twice. Elements "a", null and 3 produce ["a",null,3].
            while (it.hasMoreElements()) {
                Object item = it.nextElement();
                int idx = i++;
                if (idx != 0) {
					out.append(',');
                }
                if (item == null) {
					out.writeNull();
                    continue;
                }
                // The element's index is passed as its field name, which fastjson uses for the
                // path of that element.
                serializer.getObjectWriter(item.getClass()).write(serializer, item, idx, elementType, 0);
            }
 
            out.append(']');
        } finally {
            serializer.setContext(parent);
        }
    }
}
