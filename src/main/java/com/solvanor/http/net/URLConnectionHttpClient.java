/*
 * Implements the client on top of HttpURLConnection. newRequest registers each request in a shared
 * set. execute opens the request's connection, sets timeouts and wraps the connection in a
 * response, then drops the request from the set even if opening throws. close marks the client
 * closed and disconnects every connection still registered.
 */
package com.solvanor.http.net;

import com.solvanor.http.HttpClient;
import com.solvanor.http.HttpRequest;
import com.solvanor.http.HttpResponse;
import com.solvanor.http.HttpTransferListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLSocketFactory;

public class URLConnectionHttpClient implements HttpClient {

    /**
     * Guarded by its own monitor: it holds requests created by newRequest that execute has not yet
     * finished with.
     */
    protected final Set<HttpUrlRequest> requests = new HashSet<HttpUrlRequest>();
    protected int timeoutMillis = 60 * 1000;
    protected boolean closed;
    private SSLSocketFactory sslSocketFactory;

    /**
     * Compared by identity in openConnection: NO_PROXY selects url.openConnection() without a
     * proxy argument.
     */
    private Proxy proxy = Proxy.NO_PROXY;

    public URLConnectionHttpClient() {
    }

    public final void setTimeout(int timeout) {
        if (timeout <= 0) {
            throw new IllegalArgumentException("invalid timeout value: " + timeout);
        } else {
            this.timeoutMillis = timeout;
        }
    }

    @Override
    public final HttpRequest newRequest() {
        if (this.closed) {
            throw new IllegalStateException("client was closed");
        } else {
            HttpUrlRequest result = new HttpUrlRequest();
            synchronized(this.requests) {
                this.requests.add(result);
                return result;
            }
        }
    }

    /**
     * Only HttpUrlRequest instances are accepted; any other HttpRequest fails here with
     * ClassCastException.
     */
    @Override
    public final HttpResponse execute(final HttpRequest request, HttpTransferListener tl) throws IOException {
        if (this.closed) {
            throw new IllegalStateException("client was closed");
        } else {
            HttpUrlResponse response;
            try {
                HttpURLConnection connection = ((HttpUrlRequest)request).openConnection(this.proxy, this.sslSocketFactory,
                    tl);
                connection.setConnectTimeout(this.timeoutMillis);
                connection.setReadTimeout(this.timeoutMillis);
                // Only wraps the connection; status, headers and body are fetched when the
                // response is queried.
                response = new HttpUrlResponse(connection);
            } finally {
                synchronized(this.requests) {
                    this.requests.remove(request);
                }
            }
            return response;
        }
    }

    @Override
    public final void close() {
        synchronized(this.requests) {
            this.closed = true;

            // A failing disconnect is printed and skipped, so the remaining connections are still
            // disconnected and the set is still cleared.
            for (HttpUrlRequest request : this.requests) {
                HttpURLConnection connection = request.getConnection();
                if (connection != null) {
                    try {
                        connection.disconnect();
                    } catch (Exception cause) {
                        cause.printStackTrace();
                    }
                }
            }

            this.requests.clear();
        }
    }

    public final void setSslSocketFactory(SSLSocketFactory factory) {
        this.sslSocketFactory = factory;
    }
}
