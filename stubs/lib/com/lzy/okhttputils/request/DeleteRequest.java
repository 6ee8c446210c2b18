// Stand-in for com.lzy.okhttputils.request.DeleteRequest (okhttp-utils 1.x): a DELETE with a body.
package com.lzy.okhttputils.request;

import okhttp3.Request;

public class DeleteRequest extends BaseBodyRequest<DeleteRequest> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder newRequestBuilder() {
        return newRequestBuilder("DELETE");
    }
}
