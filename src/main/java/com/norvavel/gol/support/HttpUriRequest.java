/*
 * A request source that turns a URI string into a UriRequestTask for its host. It parses the
 * string with android.net.Uri and passes null and the constant 2 as the remaining arguments, and
 * it reports source type 0.
 */
package com.norvavel.gol.support;

import android.annotation.TargetApi;
import android.net.Uri;

@TargetApi(16)
@Annotation
public final class HttpUriRequest extends RequestSourceBase {
    public HttpUriRequest(RequestHost host) {
        super(host);
    }

    @Override
    public final RequestTask createRequest(String uri) {
        return new UriRequestTask(this.host, Uri.parse(uri), null, 2);
    }

    @Override
    public final int getSourceType() {
        return 0;
    }
}
