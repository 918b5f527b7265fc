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
     * @param jo JSON对象；
     * @param k  键；
     * @return String
     */
    public static String getJsonString(JsonObject jo, String k) {
        // A null object, an absent key and JSON null all give "", never null. Arrays and objects
        // can make getAsString throw, and buildT8Label catches that.
        if (jo == null || jo.isJsonNull()) return "";
        JsonElement element = jo.get(k);
        if (element == null || element.isJsonNull()) return "";
        return element.getAsString();
    }
}
