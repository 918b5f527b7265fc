/*
 * Wraps one shared, preconfigured Jackson ObjectMapper behind static methods that turn objects
 * into JSON text and back. The mapper is built once when the class loads, and every method reads
 * through that same instance. Read and write errors are logged and returned as null rather than
 * thrown. parse, fromJsonType, toRequestBody and convert only delegate to fromJson or toJson, so
 * any change in behaviour belongs in those methods.
 */
package app.util;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.joda.JodaModule;

import org.joda.time.DateTimeZone;

public final class JsonUtils {

    /**
     * Created eagerly, so class loading builds the mapper once before any static method can use
     * it.
     */
    private static final JsonUtils instance = new JsonUtils();

    private ObjectMapper mapper;

    private JsonUtils() {
        mapper = new ObjectMapper();
        // Fields of any visibility, private ones included, are read and written directly, so model
        // classes need no getters or setters.
        mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        mapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, true);
        // Dates are written as numeric timestamps. The zone used for dates is the device default
        // at the moment the mapper is built.
        mapper.setTimeZone(DateTimeZone.getDefault().toTimeZone());
        // Lets Joda date and time types be written and read.
        mapper.registerModule(new JodaModule());
        // JSON properties with no matching field are ignored instead of failing the whole read, so
        // extra fields from the server don't break parsing.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Fields whose value is null are left out of the output entirely.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            // Any exception is caught and logged. A caller cannot tell a failure apart from the
            // JSON text "null", because both give null.
            return instance.mapper.readValue(json, classOfT);
        } catch (Exception e) {
            Log.e("KYZGJsonUtils", "readValue:" + e);
        }
        return null;
    }

    public static String toJson(Object o) {
        String json = null;
        try {
            // json stays null if writing throws, so callers see null on failure.
            json = instance.mapper.writeValueAsString(o);
        } catch (Exception e) {
            Log.e("KYZGJsonUtils", "writeValueAsString:" + e);
        }
        return json;
    }

    /**
     * Generic form of fromJson for lists and other parameterised types; null on any failure.
     */
    public static <T> T fromJson(String json, TypeReference<T> typeOfT) {
        try {
            // TypeReference keeps generic arguments such as List<Foo>, which a Class object loses
            // to erasure.
            return instance.mapper.readValue(json, typeOfT);
        } catch (Exception e) {
            Log.e("KYZGJsonUtils", "readValue:" + e);
        }
        return null;
    }

    public static <T> T fromJsonType(String json, TypeReference<T> typeOfT) {
        return fromJson(json, typeOfT);
    }

    public static <T> T parse(String json, Class<T> classOfT) {
        return fromJson(json, classOfT);
    }

    public static <T> T parse(String json, TypeReference<T> typeOfT) {
        return fromJson(json, typeOfT);
    }

    /**
     * The JSON text that a DriverService form field carries.
     */
    public static String toRequestBody(Object o) {
        return toJson(o);
    }

    public static String convert(Object o) {
        return toJson(o);
    }

}
