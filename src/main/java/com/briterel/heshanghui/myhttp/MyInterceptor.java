/*
 * Logs the url, status code, request headers and form fields of each form-bodied request, together
 * with its response body, and masks the token header value. A response body can be read only once,
 * so it is read into a string and the response is rebuilt around that string before being
 * returned. Requests with any other body, or with none, pass through unlogged.
 */
package com.briterel.heshanghui.myhttp;

import android.util.Log;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MyInterceptor implements Interceptor {

    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < body.size(); i++) {
                // encodedName and encodedValue return URL-encoded text, so non-ASCII values appear
                // percent-escaped in the log.
                buffer.append(body.encodedName(i)).append(": ").append(body.encodedValue(i)).append("\t");
            }
            Headers headers = request.headers();
            StringBuilder headerBuffer = new StringBuilder();
            for (int i = 0; i < headers.size(); i++) {
                // 不在日志中输出登录凭证
                String headerValue = "token".equalsIgnoreCase(headers.name(i)) ? "***" : headers.value(i);
                headerBuffer.append(headers.name(i)).append(": ").append(headerValue).append("\t");
            }
            HttpUrl url = request.url();
            Response proceed = null;
            String stringSource = "";
            int code = 0;
            Response rebuilt = null;
            try {
                // A thrown IOException is caught so the request is still logged, with code 0 and
                // an empty body.
                proceed = chain.proceed(request);
                code = proceed.code();
                ResponseBody responseBody = proceed.body();
                stringSource = responseBody.string();
                // The new body is built from the string already read, so the caller can read the
                // body again.
                rebuilt = proceed.newBuilder()
                        .body(ResponseBody.create(responseBody.contentType(), stringSource))
                        .build();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.d("***", "*                 *                 *                 *                 *                 *");
            Log.d("Logger", "url: " + url);
            Log.d("Logger", "code: " + code);
            Log.d("Logger", "RequestHeader: " + headerBuffer);
            Log.d("Logger", "RequestBody: " + buffer);
            Log.d("Logger", "ResponseBody: " + stringSource);
            // No response: OkHttp must get the failure, not null.
            if (proceed == null) throw new IOException("no response from " + url);
            // rebuilt stays null only when reading the body threw after a response arrived; in
            // that case the original response is returned.
            return rebuilt == null ? proceed : rebuilt;
        } else {
            return chain.proceed(request);
        }
    }
}
