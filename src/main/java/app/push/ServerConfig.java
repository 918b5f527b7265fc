package app.push;

/**
 * 线上：https://apppush.company.example/apppush/
 * 内网测试：http://203.0.113.2:8050/apppush/
 */
public class ServerConfig {

    static String baseUrl = "https://apppush.company.example/apppush/";

    /**
     * Only URLs built after this call change; PushRegisterApi fixes its URLs at class load.
     */
    public static void setTestMode(boolean testMode) {
        if (testMode) {
            baseUrl = "http://203.0.113.2:8050/apppush/";
        } else {
            baseUrl = "https://apppush.company.example/apppush/";
        }
    }
}
