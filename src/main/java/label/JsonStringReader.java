package label;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * JsonElement 字符读取器；
 */
public class JsonStringReader {
    /**
     * 获取字符串值；
     *
     * @param jsonObject JSON对象；
     * @param key        键；
     * @return String
     */
    public static String getJsonString(JsonObject jsonObject, String key) {
        // A null object, an absent key and JSON null all give "", never null. Arrays and objects
        // can make getAsString throw, and buildT8Label catches that.
        if (jsonObject == null || jsonObject.isJsonNull()) return "";
        JsonElement element = jsonObject.get(key);
        if (element == null || element.isJsonNull()) return "";
        return element.getAsString();
    }
}
