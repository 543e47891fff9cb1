/*
 * OkHttp interceptor that writes each call to a Logger: the method and percent-decoded URL, then,
 * at BODY level, the request body and the response body. Request text is read from a copy written
 * into a fresh buffer, and response text from a clone of the fully buffered source, so neither the
 * call nor the caller's reading of the body is disturbed. Bodies with a non-identity
 * Content-Encoding are skipped, and response bodies of image URLs are not printed.
 */
package com.solnevik.imageeditor.core.net;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.platform.Platform;

import okio.Buffer;
import okio.BufferedSource;

public final class LogInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 日志输出
     */
    public interface Logger {
        void log(String message);

        /**
         * The default sink forwards each line to OkHttp's Platform logger.
         */
        Logger DEFAULT = new Logger() {
            @Override
            public void log(String message) {
                Platform.get().log(10, message, null);
            }
        };
    }

    /**
     * 日志级别
     */
    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    private final Logger logger;

    public LogInterceptor() {
        this(Logger.DEFAULT);
    }

    public LogInterceptor(Logger logger) {
        this.logger = logger;
    }

    /**
     * Starts at BODY, so a new interceptor logs everything; volatile because setLevel may run on a
     * different thread from the one intercepting.
     */
    private volatile Level level = Level.BODY;

    /**
     * 设置输出级别
     *
     * @param level
     * @return
     */
    public LogInterceptor setLevel(Level level) {
        if (level == null) throw new NullPointerException(
                "level == null. Use Level.NONE instead.");
        this.level = level;
        return this;
    }

    /**
     * 输出级别
     *
     * @return
     */
    public Level getLevel() {
        return level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read once so that a concurrent setLevel cannot change the level partway through one
        // call.
        Level level = this.level;

        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }// 是否打印请求体
        // Only BODY prints bodies; BASIC and HEADERS both print just the request line, since
        // logHeaders is only used together with logBody.
        boolean logBody = level == Level.BODY;
        // 是否打印请求头
        boolean logHeaders = logBody || level == Level.HEADERS;

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        logger.log("\n");
        logger.log("\n");
        // URLDecoder also turns '+' into spaces, so the logged URL can differ from the one sent.
        logger.log("--> " + request.method() + ' ' + URLDecoder.decode(request.url().toString(), "UTF-8"));
        if (logHeaders && logBody && hasRequestBody && !bodyEncoded(request.headers())) {
            Buffer buffer = new Buffer();
            //写入缓冲区
            requestBody.writeTo(buffer);
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            logger.log("");
            //解析请求体
            logger.log(buffer.readString(charset));
        }

        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        // OkHttp reports -1 when the length is unknown, which still passes the != 0 check below,
        // so responses of unknown length are logged too.
        long contentLength = responseBody.contentLength();

        if (logHeaders && logBody) {
            if (!bodyEncoded(response.headers())) {

                BufferedSource source = responseBody.source();
                // Response Body 读缓冲区
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                //获得返回的body
                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }

                //打印日志
                if (contentLength != 0) {
                    logger.log("");
                    // Image URLs, for example a path ending in .png, are skipped so that binary
                    // data is not decoded as text.
                    if (!(request.url().toString().endsWith(".png") || request.url().toString().endsWith(".jpg") || request.url().toString().endsWith(".jpeg") || request.url().toString().contains("/download/image"))) {
                        // Reading a clone leaves the buffered bytes in place for the caller, who
                        // would otherwise receive an empty body.
                        String string = buffer.clone().readString(charset);
                        logger.log("<-- " + URLDecoder.decode(request.url().toString(), "UTF-8")+"\n"+string);
                    }
                }
            }
        }
        return response;
    }

    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // For example, gzip returns true, so compressed bytes are not printed; a missing header or
        // identity returns false.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
}
