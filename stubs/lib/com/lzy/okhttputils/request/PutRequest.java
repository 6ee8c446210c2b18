// Stand-in for com.lzy.okhttputils.request.PutRequest (okhttp-utils 1.x): a PUT with a body.
package com.lzy.okhttputils.request;

import okhttp3.Request;

public class PutRequest extends BaseBodyRequest<PutRequest> {

    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder newRequestBuilder() {
        return newRequestBuilder("PUT");
    }
}
