/*
 * Wraps one shared Gson instance for converting between JSON and objects. getGson builds it
 * lazily, registering adapters that write Joda DateTime as a string and java.util.Date as epoch
 * milliseconds. fromJson and toJson log any exception and return null instead of throwing.
 */
package com.ixvoro.android.discovery.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

import org.joda.time.DateTime;


public class GsonUtil {

    /**
     * Serves only as the monitor for building gson.
     */
    private static final byte[] lock = new byte[1];
    private static volatile Gson gson;

    /**
     * Null means the JSON was malformed or did not fit beanClass; the exception is logged, not
     * rethrown.
     */
    public static <T> T fromJson(String json, Class<T> beanClass) {
        T bean = null;
        try {
            bean = getGson().fromJson(json, beanClass);
        } catch (Exception ex) {
            Log.e("GsonUtil", "fromJson:" + ex);
        }
        return bean;
    }

    private static Gson getGson() {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the second check stops two threads from both building one.
        if (gson == null) {
            synchronized (lock) {
                if (gson == null) {
                    gson = new GsonBuilder()
                            .registerTypeAdapter(DateTime.class, new JodaDateTimeAdapter())
                            .registerTypeAdapter(Date.class, new DateMillisAdapter())
                            .create();
                }
            }
        }
        return gson;
    }

    public static String toJson(Object object) {
        String json = null;
        try {
            json = getGson().toJson(object);
        } catch (Exception ex) {
            Log.e("GsonUtil", "toJson:" + ex);
        }
        return json;
    }

    static class JodaDateTimeAdapter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {
        @Override
        public DateTime deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            // Parses the element's string form with the DateTime constructor, which expects an
            // ISO-8601 text as produced by serialize.
            return new DateTime(jsonElement.getAsString());
        }

        @Override
        public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.toString());
        }
    }

    static class DateMillisAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
        @Override
        public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            // Expects a JSON number. For example, 1500 becomes 1.5 seconds after the epoch, while
            // a date written as a string fails and makes fromJson return null.
            return new Date(json.getAsJsonPrimitive().getAsLong());
        }

        @Override
        public JsonElement serialize(Date src, Type type, JsonSerializationContext context) {
            // Writes milliseconds, matching what deserialize reads back.
            return new JsonPrimitive(src.getTime());
        }
    }
}
