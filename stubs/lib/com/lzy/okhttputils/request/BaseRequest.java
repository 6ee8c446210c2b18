// Stand-in for com.lzy.okhttputils.request.BaseRequest (okhttp-utils 1.x): url, tag, headers and
// string params of a request; execute(callback) sends it through the shared OkHttpClient.
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.model.HttpHeaders;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {

    protected String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    /** A null value is left out. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) {
            List<String> values = urlParamsMap.get(key);
            if (values == null) {
                values = new ArrayList<>();
                urlParamsMap.put(key, values);
            }
            values.add(value);
        }
        return (R) this;
    }

    /** The method, url and body of the request. */
    protected abstract Request.Builder newRequestBuilder();

    protected Request generateRequest() {
        Request.Builder builder = newRequestBuilder();
        for (Map.Entry<String, String> e : OkHttpUtils.getInstance().getCommonHeaders().headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        if (tag != null) builder.tag(tag);
        return builder.build();
    }

    /** Sends the request in the background; the callback is answered on the main thread. */
    public <T> void execute(final AbsCallback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        // This stub has no cache, so both callbacks below always get isFromCache as false, unlike
        // okhttp-utils, whose cache modes can answer a request from its cache with isFromCache
        // true.
        Call call = utils.getOkHttpClient().newCall(generateRequest());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                utils.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(false, call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                Exception error = null;
                T result = null;
                if (!response.isSuccessful()) {
                    error = new IOException("HTTP " + response.code() + " " + response.message());
                    response.close();
                } else {
                    try {
                        result = callback.parseNetworkResponse(response);
                    } catch (Exception e) {
                        error = e;
                    } finally {
                        response.close();
                    }
                }
                final Exception fError = error;
                final T fResult = result;
                utils.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        if (fError != null) {
                            callback.onError(false, call, response, fError);
                        } else {
                            callback.onResponse(false, fResult, call.request(), response);
                        }
                    }
                });
            }
        });
    }
}
