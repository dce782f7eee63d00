/*
 * The property is read on every request, so setting or clearing it affects the next call without
 * rebuilding clients.
 */
package com.evdezo.apibasemodule;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The API setting: when the system property {@code evdezo.api} holds a base such as
 * {@code http://127.0.0.1:8080}, each request goes to its scheme, host and port, keeping its own
 * path and query. Unset, the code's own URLs stand. Every OkHttp client the app builds adds it.
 */
public class ApiHostInterceptor implements Interceptor {

    public static final String PROPERTY = "evdezo.api";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String setting = System.getProperty(PROPERTY);
        // A setting that HttpUrl.parse rejects, such as one lacking a scheme, yields null, and the
        // request goes out as it is.
        HttpUrl base = setting == null || setting.isEmpty() ? null : HttpUrl.parse(setting);
        if (base == null) {
            return chain.proceed(request);
        }
        // Any path in the setting is ignored, and a base with no port takes its scheme's default,
        // so an http base with no port means port 80.
        HttpUrl url = request.url().newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
