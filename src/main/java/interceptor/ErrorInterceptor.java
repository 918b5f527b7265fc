/*
 * An OkHttp interceptor that fills one NetRecord per call. The record holds the URL, sizes,
 * timing, status and protocol. report passes it to MonitorManager and, when set, to the listener.
 */
package interceptor;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import monitor.MonitorManager;

import netmonitor.NetMonitorListener;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import tuple.NetRecord;

/**
 * Records every call (time, size, HTTP code, outcome) for the net monitor and its listener. The
 * server's answer, an error status included, is handed on unchanged; a failed call is recorded
 * and its exception thrown on.
 */
public class ErrorInterceptor implements Interceptor {
    /**
     * This is the largest amount of body buffered just to measure a response of unknown length.
     */
    private static final long MAX_BODY_PEEK = 4 * 1024 * 1024;
    /**
     * It is shared by all interceptor instances, so sequence numbers rise across the whole
     * process.
     */
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private volatile NetMonitorListener netMonitorListener;

    public void setNetMonitorListener(NetMonitorListener netMonitorListener) {
        this.netMonitorListener = netMonitorListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        NetRecord record = new NetRecord();
        // The query string and any explicit port are left out of the recorded URL.
        record.url = request.url().scheme() + "://" + request.url().host() + request.url().encodedPath();
        record.host = request.url().host();
        record.path = TokenInterceptor.trimSlash(request.url().encodedPath());
        record.method = request.method();
        record.linkId = request.header(TokenInterceptor.LINK_ID_HEADER);
        record.sequence = String.valueOf(SEQUENCE.incrementAndGet());
        record.requestTime = System.currentTimeMillis();
        if (request.body() != null) {
            // contentLength is -1 when unknown, which is clamped to 0.
            record.requestLength = Math.max(0, request.body().contentLength());
        }
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            record.responseTime = System.currentTimeMillis();
            record.costTime = record.responseTime - record.requestTime;
            record.status = 0;
            report(record);
            throw e;
        }
        record.responseTime = System.currentTimeMillis();
        record.costTime = record.responseTime - record.requestTime;
        record.code = response.code();
        // Any non-2xx code counts as status 0, but the response is still returned.
        record.status = response.isSuccessful() ? 1 : 0;
        record.protocol = response.protocol().toString();
        if (response.body() != null) {
            MediaType type = response.body().contentType();
            record.type = type != null ? type.type() + "/" + type.subtype() : null;
            long length = response.body().contentLength();
            // peekBody reads a copy without consuming the body, so the caller can still read it.
            // An unknown-length body over 4 MiB is recorded as 4 MiB.
            record.responseLength = length >= 0 ? length : response.peekBody(MAX_BODY_PEEK).contentLength();
        }
        report(record);
        return response;
    }

    private void report(NetRecord record) {
        MonitorManager.getInstance().record(record);
        // It is read once into a local, so a concurrent setNetMonitorListener(null) cannot clear
        // it between the check and the call.
        NetMonitorListener listener = netMonitorListener;
        if (listener != null) {
            listener.onRecord(record);
        }
    }
}
