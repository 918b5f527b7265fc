package app.config;

import java.util.HashMap;

public final class ServerConfig {

    private static final HashMap<String, String> ENV_URLS = new HashMap<>();

    static {
        ENV_URLS.put("Dev", "https://dev.example/");
        ENV_URLS.put("demo", "https://demo.example/");
        ENV_URLS.put("local1", "http://10.64.230.171:81/");
        ENV_URLS.put("Publish", "https://app.example/");
        ENV_URLS.put("uat", "https://uat.example/");
        ENV_URLS.put("local2", "http://10.64.230.69:81/");
        ENV_URLS.put("local3", "http://10.64.231.192:81/");
        ENV_URLS.put("test", "http://test.example/");

    }

    /**
     * Non-final, so it can be reassigned at runtime for the whole process.
     */
    public static String BASE_URL = "https://app.example/";

    /** The update server that the login screens, AboutAppActivity and SetActivity ask for a newer version. */
    public static String UPDATE_URL = "https://updates.example/OLDDRIVER/";

    /** The GPS track upload (LocationService). */
    public static String GPS_UPLOAD_URL = "https://gpsapi.example/t8/location/accept";

    /** The log service's STS credential registry (StatsReporter, ZAnalyzer). */
    public static String STS_REGISTRY_URL = "https://appstslog.example/sts/common/regist";

    /** The same registry under the name LogAnalysisReporter uses. */
    public static String LOG_STS_REGISTRY_URL = "https://sts-registry.example/sts/common/regist";

    /** BitHive's storage API (STS tokens for the scanner's image uploads) and its OSS endpoint (StsConfig). */
    public static String STORAGE_API_URL = "https://storage-api.example";
    public static String STORAGE_OSS_ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";

    /** The scanner's image collection rates (ZCollector). */
    public static String COLLECT_CONFIG_URL = "https://storage.example/zview/sync/config";

    /** The log service (Aliyun SLS) endpoint. */
    public static String LOG_ENDPOINT = "https://cn-hangzhou.log.aliyuncs.com";

    public static String PRIVACY_AGREEMENT_URL = "https://files.example/%E3%80%8A%E5%8F%B8%E6%9C%BA%E7%AB%AF%E7%94%A8%E6%88%B7%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE%E3%80%8B.pdf";


}
