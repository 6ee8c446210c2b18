// Stand-in for com.lzy.okhttputils.request.PostRequest (okhttp-utils 1.x): a POST with a body.
package com.lzy.okhttputils.request;

import okhttp3.Request;

public class PostRequest extends BaseBodyRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder newRequestBuilder() {
        return newRequestBuilder("POST");
    }
}
