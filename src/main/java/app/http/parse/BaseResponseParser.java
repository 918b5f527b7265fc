/*
 * Template for turning an OkHttp response into a BaseResponse subclass. parse finds the model
 * class from the subclass's generic superclass argument, creates it with its no-argument
 * constructor, fills in request id, status code and headers, then hands it to transform for body
 * parsing. Any exception is reported and rethrown as IOException, and the body is closed
 * afterwards unless shouldCloseResponse returns false.
 */
package app.http.parse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import app.http.model.BaseResponse;
import network.ErrorReporter;

import okhttp3.Headers;
import okhttp3.Response;

/**
 * Okhttp回复解析器的抽象模板，新的解析器继承这个类并实现transform即可
 *
 * 解析器负责根据需要的格式生成返回处理对象，并保管对应的模板变量
 *
 */
public abstract class BaseResponseParser<T extends BaseResponse> implements ResponseParser<T> {

    // useful functions

    private Map<String, String> parseHeaders(Response response) {
        Map<String, String> headers = new HashMap<>();
        Headers respHeaders = response.headers();
        for (int i = 0; i < respHeaders.size(); i++) {
            // A header repeated under one name keeps only its last value, since put overwrites.
            headers.put(respHeaders.name(i), respHeaders.value(i));
        }
        return headers;
    }

    public static void closeResponse(Response response) {
        try {
            response.body().close();
        } catch (Exception e) {
            // ignore, don't care
        }
    }

    // implementation of ResponseParser<T>

    @SuppressWarnings("unchecked")
    @Override
    public T parse(Response response) throws IOException {
        try {
            // This works only when the concrete parser directly extends this class with a concrete
            // type, as in class XParser extends BaseResponseParser<XResponse>; otherwise the casts
            // below fail and parse throws IOException.
            Type type = getClass().getGenericSuperclass();
            ParameterizedType pt = (ParameterizedType) type;
            Class clazz = (Class) pt.getActualTypeArguments()[0];
            T t = (T) clazz.newInstance();
            if (t != null) {
                // write some common things to response (maybe overridden by transform function)
                t.setRequestId(response.header("x-log-requestid"));
                t.setStatusCode(response.code());
                t.setHeaders(parseHeaders(response));
                t = transform(response, t);
            }
            return t;
        } catch (Exception e) {
            IOException ioException = new IOException(e.getMessage(), e);
            e.printStackTrace();
            ErrorReporter.report(e);
            throw ioException;
        } finally {
            if (shouldCloseResponse()) {
                closeResponse(response);
            }
        }
    }

    public boolean shouldCloseResponse() {
        return true;
    }

    public abstract T transform(Response response, T t) throws Exception;
}
