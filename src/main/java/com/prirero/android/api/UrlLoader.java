/*
 * Holds a request URL and its header map, and defines HttpException, a checked I/O exception type
 * for HTTP failures.
 */
package com.prirero.android.api;

import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.util.Map;

public class UrlLoader {

    public static class HttpException extends IOException {
        private static final long serialVersionUID = -8862813792689834325L;
    }

    public String url;
    public Map<String, String> headers;

    public UrlLoader(String url, Map<String, String> headers) {
        // The factory's getInstance result is discarded; the call runs before either field is
        // assigned.
        ObjectMapperFactory.getInstance();
        this.url = url;
        this.headers = headers;
    }

}
