/*
 * Holds the app's shared networking objects in static fields: a Jackson ObjectMapper, an
 * OkHttpClient and a Retrofit DriverService. Each getter builds its object on the first call and
 * returns that same instance afterwards. getService calls the other two getters, so the first call
 * to it creates all three objects. The token and error interceptors are public and are created
 * when the class loads, so other code can reach the same instances the client uses.
 */
package network;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import api.DriverService;
import api.WalletNetInterceptor;

import app.config.ServerConfig;

import okhttp3.OkHttpClient;

import org.joda.time.DateTimeZone;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

import interceptor.ErrorInterceptor;
import interceptor.FilterConfig;
import interceptor.TokenInterceptor;

public class ApiClient {
    /**
     * Declared above tokenInterceptor and given no initializer, so the value that
     * createFilterConfig stores here while tokenInterceptor is being initialized is not reset
     * afterwards.
     */
    private static FilterConfig filterConfig;
    public final static TokenInterceptor tokenInterceptor = new TokenInterceptor(createFilterConfig());
    public final static ErrorInterceptor errorInterceptor = new ErrorInterceptor();
    private static DriverService service;
    private static OkHttpClient client;
    private static ObjectMapper mapper;

    public static DriverService getService() {
        if (service == null) {
            // Retrofit asks the call adapter factories in the order they were added, and the first
            // one that accepts a return type handles it. This lets DriverService methods return
            // either RxJava 1 or RxJava 2 types.
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(JacksonConverterFactory.create(getObjectMapper()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(ServerConfig.BASE_URL)
                    .client(getHttpClient())
                    .build();
            service = retrofit.create(DriverService.class);
        }
        return service;
    }

    public static ObjectMapper getObjectMapper() {
        if (mapper == null) {
            // Field visibility ANY lets Jackson read and write fields directly, including private
            // fields that have no getters or setters.
            mapper = new ObjectMapper().setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
            // The pattern puts a colon before the milliseconds and ends with a numeric zone offset
            // such as +0800. The format uses the device's default locale and time zone.
            final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss:SSSZ", Locale.getDefault());
            df.setTimeZone(TimeZone.getDefault());
            mapper.setDateFormat(df);
            mapper.setTimeZone(DateTimeZone.getDefault().toTimeZone());
            mapper.registerModule(new JodaModule());
            // Unknown JSON properties in responses are ignored instead of failing, and null fields
            // are left out when objects are serialized.
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        }
        return mapper;
    }

    public static OkHttpClient getHttpClient() {
        if (client == null) {
            // OkHttp runs application interceptors in the order they were added. Requests pass
            // through the wallet interceptor, then the token interceptor, then the error
            // interceptor, and responses pass back through them in reverse order.
            client = new OkHttpClient().newBuilder()
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .addInterceptor(new WalletNetInterceptor())
                    .addInterceptor(tokenInterceptor)
                    .addInterceptor(errorInterceptor)
                    .retryOnConnectionFailure(false)
                    .build();
        }
        return client;
    }

    /**
     * Builds the settings for tokenInterceptor and also stores them in filterConfig. Logging of
     * request bodies, request headers and response bodies is switched on. The keyword list holds
     * URL path fragments, which are passed to the config as they stand.
     */
    private static FilterConfig createFilterConfig() {
        filterConfig = new FilterConfig();
        filterConfig.setLogResponseBody(true);
        filterConfig.setLogRequestBody(true);
        filterConfig.setLogRequestHeaders(true);
        filterConfig.setUrlKeywords(Arrays.asList(
                "activity/attendance",
                "lsjapi/activity/sign",
                "exception/uploadexceptionreport",
                "line/list",
                "bank/withdraw",
                "bank/bindbank",
                "feedback/commitfeedback",
                "lawSuits/register",
                "lawSuits/resetCA",
                "quote/quote",
                "biddingapi/biddingQuote/quote",
                "biddingapi/biddingQuote/cancelQuote",
                "biddingapi/biddingQuote/assign",
                "biddingapi/biddingQuote/assignCheck",
                "biddingapi/biddingQuote/quoteCheck",
                "lsjapi/quote/quoteCheck",
                "quote/payBargainDeposit",
                "lsjapi/quote/pickCargo",
                "lsjapi/quote/driverConfirmFreightFee",
                "biddingQuote/driverConfirmFreightFee",
                "certifyApi/auth/modifyIDCard",
                "certifyApi/auth/modifyDriverLicense",
                "certifyApi/auth/modifyGeneralCertificate",
                "certifyApi/auth/modifyDrivingLicense",
                "lsjapi/scanQrCode/scanQrCodeOperation",
                "task/accepttask",
                "lsjapi/vehicle/getAppBizToken",
                "lsjapi/activity/sdkreport",
                "lsjapi/workorder/WorkOrderSubmit",
                "lsjapi/freight/freightsingleconfirm",
                "lsjapi/workorder/WorkOrderDetail",
                "lsjapi/gps/driverremind",
                "lsjapi/vehicle/getAppVerify",
                "lsjapi/task/scanreceivetask"

        ));
        return filterConfig;
    }
}
