/*
 * Wraps one shared Gson instance for JSON conversion; the two read methods print and swallow any
 * exception and return null instead.
 */
package app.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {

    private static final Gson gson = new Gson();

    /**
     * Gson方式反序列化对象
     * */
    public static <T> T fromJson(String jsonString, Class<T> clazz) {
        T object = null;
        try {
            object = gson.fromJson(jsonString, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Gson反序列化带泛型的对象
     * */
    public static <T> T fromJsonType(String jsonString, Type type) {
        T object = null;
        try {
            // T is inferred from the caller without a check, so a Type that does not match T fails
            // as a ClassCastException at the call site.
            object = gson.fromJson(jsonString, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Gson序列化对象
     * */
    public static String toJson(Object object) {

        return gson.toJson(object);
    }
}
