package com.solvanor.android.util;

import com.solvanor.http.HttpMethod;
import com.solvanor.http.HttpRequest;
import com.solvanor.http.HttpResponse;
import com.solvanor.http.net.URLConnectionHttpClient;

import java.io.IOException;
import java.io.InputStream;

/** Plain HTTP GETs through the app's HTTP client. */
public class HttpUtil {
    private final URLConnectionHttpClient client = new URLConnectionHttpClient();

    /** The body of a GET of the URL; an IOException for a status outside 2xx. */
    public InputStream get(String url) throws IOException {
        HttpRequest request = client.newRequest();
        request.setUrl(url);
        request.setMethod(HttpMethod.GET);
        HttpResponse response = client.execute(request, null);
        if (response.getStatusCode() / 100 != 2) {
            throw new IOException("GET " + url + ": " + response.getStatusCode());
        }
        return response.getBodyStream();
    }
}
