package app.push;

/**
 * 线上：https://apppush.company.example/apppush/
 * 内网测试：http://203.0.113.2:8050/apppush/
 */
public class ServerConfig {

    static String baseUrl = "https://apppush.company.example/apppush/";

    /**
     * A push server of one's own (e.g. one on this machine) that takes the place of the addresses
     * above; null keeps them.
     */
    public static String serverUrl;

    static String url(String path) {
        return (serverUrl != null ? serverUrl : baseUrl) + path;
    }

    public static void setTestMode(boolean testMode) {
        if (testMode) {
            baseUrl = "http://203.0.113.2:8050/apppush/";
        } else {
            baseUrl = "https://apppush.company.example/apppush/";
        }
    }
}
