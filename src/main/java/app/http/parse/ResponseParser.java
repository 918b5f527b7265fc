/*
 * Converts an OkHttp response into a typed BaseResponse, failing with IOException.
 */
package app.http.parse;

import java.io.IOException;

import okhttp3.Response;

import app.http.model.BaseResponse;

/**
 * 解析http响应，返回我们期望的数据格式
 *
 */
public interface ResponseParser<T extends BaseResponse> {
    T parse(Response response) throws IOException;
}
