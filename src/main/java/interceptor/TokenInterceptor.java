package interceptor;

import app.analytics.Logger;
import app.config.AppPreferences;

import com.ixvoro.android.olddriver.model.UserModel;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.UUID;

import netmonitor.NetTrackListener;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import tuple.NetTrackRecord;

/**
 * Puts the logged-in user's token and a link id on every request. Calls whose URL matches the
 * filter are handed to the track listener with the parts the filter asks for. An expired token
 * (HTTP 401) is handled by WalletNetInterceptor, which sends the user back to login.
 */
public class TokenInterceptor implements Interceptor {
    /**
     * Request header that ties the track record to the monitor record of the same call.
     */
    public static final String LINK_ID_HEADER = "X-Link-Id";
    private static final String TAG = "TokenInterceptor";
    private static final long MAX_BODY_LOG = 64 * 1024;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final FilterConfig filterConfig;
    private volatile NetTrackListener netTrackListener;

    public TokenInterceptor(FilterConfig filterConfig) {
        this.filterConfig = filterConfig != null ? filterConfig : new FilterConfig();
    }

    public void setNetTrackListener(NetTrackListener netTrackListener) {
        this.netTrackListener = netTrackListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String linkId = UUID.randomUUID().toString();
        builder.header(LINK_ID_HEADER, linkId);
        // The user is read at each request, so a new login or a cleared user takes effect at once.
        UserModel user = AppPreferences.getInstance().getUserInfo();
        if (user != null && user.token != null) {
            builder.header("Authorization", "Bearer " + user.token);
        }
        Request request = builder.build();
        Response response = chain.proceed(request);

        NetTrackListener listener = netTrackListener;
        String url = request.url().toString();
        if (listener != null && filterConfig.matches(url)) {
            NetTrackRecord record = new NetTrackRecord();
            record.linkId = linkId;
            record.path = trimSlash(request.url().encodedPath());
            record.status = String.valueOf(response.code());
            if (filterConfig.isLogRequestHeaders()) {
                record.requestHeader = request.headers().toString();
            }
            if (filterConfig.isLogRequestBody()) {
                record.requestBody = bodyText(request.body());
            }
            if (filterConfig.isLogResponseBody() && response.body() != null) {
                record.responseBody = response.peekBody(MAX_BODY_LOG).string();
            }
            try {
                listener.onRecord(record);
            } catch (RuntimeException e) {
                Logger.logException(TAG, e);
            }
        }
        return response;
    }

    static String trimSlash(String path) {
        return path != null && path.startsWith("/") ? path.substring(1) : path;
    }

    /**
     * Multipart bodies carry files, so only their kind is logged.
     */
    private static String bodyText(RequestBody body) throws IOException {
        if (body == null) {
            return null;
        }
        if (body instanceof MultipartBody) {
            return "multipart";
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readString(Math.min(buffer.size(), MAX_BODY_LOG), UTF8);
    }
}
