// Stand-in for com.lzy.okhttputils.request.BaseBodyRequest (okhttp-utils 1.x): the body of
// POST/PUT/DELETE. Chosen in this order: requestBody(..), postJson(..) (application/json),
// content(..) (text/plain), else the params: multipart/form-data when a File param is present,
// otherwise application/x-www-form-urlencoded.
package com.lzy.okhttputils.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class BaseBodyRequest<R extends BaseBodyRequest> extends BaseRequest<R> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    protected final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();
    protected RequestBody requestBody;
    protected String json;
    protected String content;

    public BaseBodyRequest(String url) {
        super(url);
    }

    /** A null file is left out. */
    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        if (key != null && file != null) {
            List<File> files = fileParamsMap.get(key);
            if (files == null) {
                files = new ArrayList<>();
                fileParamsMap.put(key, files);
            }
            files.add(file);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R postJson(String json) {
        this.json = json;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R content(String content) {
        this.content = content;
        return (R) this;
    }

    protected RequestBody generateRequestBody() {
        if (requestBody != null) return requestBody;
        if (json != null) return RequestBody.create(MEDIA_TYPE_JSON, json);
        if (content != null) return RequestBody.create(MEDIA_TYPE_PLAIN, content);
        if (fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : urlParamsMap.entrySet()) {
                for (String value : e.getValue()) form.add(e.getKey(), value);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> e : urlParamsMap.entrySet()) {
            for (String value : e.getValue()) multipart.addFormDataPart(e.getKey(), value);
        }
        for (Map.Entry<String, List<File>> e : fileParamsMap.entrySet()) {
            for (File file : e.getValue()) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = type == null ? MEDIA_TYPE_STREAM : MediaType.parse(type);
                multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
        }
        return multipart.build();
    }

    /** Builder with the url and the body for the given method. */
    protected Request.Builder newRequestBuilder(String method) {
        return new Request.Builder().url(url).method(method, generateRequestBody());
    }
}
