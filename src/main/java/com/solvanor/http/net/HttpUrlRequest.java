/*
 * Holds a request's settings and turns them into an open HttpURLConnection in openConnection,
 * which may run once per request. openConnection applies method, redirect policy, an optional TLS
 * socket factory and non-empty headers, then sends any body. A buffer or stream is sent through
 * writeBody; a body writer streams into the connection's output, fixed-length when its length is
 * positive. A POST without a body gets an explicit zero length. The connection is kept so that the
 * client can disconnect it.
 */
package com.solvanor.http.net;

import com.solvanor.http.HttpHeader;
import com.solvanor.http.HttpMethod;
import com.solvanor.http.HttpRequest;
import com.solvanor.http.HttpRequestBodyWriter;
import com.solvanor.http.HttpTransferListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * HttpUrlConnection based implementation of HttpRequest.
 */
final class HttpUrlRequest implements HttpRequest {

    private URL url;
    private HttpMethod method = HttpMethod.GET;
    private Map<String, String> headers = new HashMap<String, String>();
    private ByteBuffer body;
    private HttpRequestBodyWriter bodyWriter;
    private InputStream bodyStream;
    /**
     * Null until openConnection runs; read by the client's close to disconnect.
     */
    private HttpURLConnection connection;
    /**
     * Left at false, so openConnection switches off automatic redirects for this connection.
     */
    private boolean followRedirects;

    public HttpUrlRequest() {
    }

    public final HttpURLConnection openConnection(final Proxy proxy, final SSLSocketFactory sslSocketFactory,
                                            final HttpTransferListener tl) throws IOException {
        // A second call fails, so a request object cannot be reused for another exchange.
        if (this.connection != null) {
            throw new IllegalStateException("connection already created for this request");
        }

        this.connection = (HttpURLConnection) (proxy == Proxy.NO_PROXY ? this.url.openConnection() : this.url.openConnection(proxy));
        this.connection.setDoInput(true);
        this.connection.setInstanceFollowRedirects(this.followRedirects);
        this.connection.setRequestMethod(method.toString());

        // The factory is applied only to HTTPS connections; plain HTTP connections ignore it.
        if (sslSocketFactory != null && this.connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) this.connection).setSSLSocketFactory(sslSocketFactory);
        }

        for (final Map.Entry<String, String> entry: headers.entrySet()) {
            // Headers with an empty value are not sent; putHeader removes a header set to null.
            if (!"".equalsIgnoreCase(entry.getValue())) {
                this.connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        if (hasBody()) {
            connection.setDoOutput(true);

            if (bodyWriter == null) {
                writeBody(tl);
            } else {
                final long bodyLength = bodyWriter.getLength();

                // A positive length enables fixed-length streaming; zero or a negative length
                // leaves the connection's default output mode.
                if (bodyLength > 0) {
                    this.connection.setFixedLengthStreamingMode(bodyLength);
                }

                // All configuration of the connection has to be done before getOutputStream, which
                // starts the request.
                final OutputStream os = this.connection.getOutputStream();
                this.bodyWriter.writeTo(tl, os);
                os.close();
            }
        } else if (method == HttpMethod.POST) {
            // a POST without body is sent with an explicit zero content length
            this.connection.setDoOutput(true);
            this.connection.setFixedLengthStreamingMode(0);
            this.connection.setRequestProperty(HttpHeader.CONTENT_LENGTH.getName(), "0");
        } else {
            connection.setDoOutput(false);
        }

        return this.connection;
    }

    /**
     * On this path bodyWriter is null, so hasBody guarantees that either body or bodyStream is
     * set.
     */
    private void writeBody(final HttpTransferListener tl) throws IOException {
        int bodyLength = -1;
        final String bodyLengthName = HttpHeader.CONTENT_LENGTH.getName();

        // The lookup is an exact, case-sensitive map key match; a non-numeric value makes parseInt
        // throw NumberFormatException.
        if (this.headers.containsKey(bodyLengthName)) {
            bodyLength = Integer.parseInt(this.headers.get(bodyLengthName));
        }

        if (bodyLength > 0) {
            this.connection.setFixedLengthStreamingMode(bodyLength);
        }

        final OutputStream os = this.connection.getOutputStream();
        final WritableByteChannel out = Channels.newChannel(os);

        if (this.body != null) {
            // Writing advances the buffer's position, so the caller's buffer is left consumed
            // after sending.
            out.write(body);
        } else {
            // body is read from a stream
            final ReadableByteChannel in = Channels.newChannel(this.bodyStream);
            // Stream bodies are copied through a 4096-byte direct buffer until the stream reports
            // end of input.
            final ByteBuffer transferBuffer = ByteBuffer.allocateDirect(4096);

            while (in.read(transferBuffer) != -1) {
                // flip exposes the bytes just read for writing; compact keeps any unwritten bytes
                // and frees the rest for the next read.
                transferBuffer.flip();
                out.write(transferBuffer);
                transferBuffer.compact();
            }

            // After end of input, bytes that are still buffered are drained here.
            transferBuffer.flip();

            while (transferBuffer.hasRemaining()) {
                out.write(transferBuffer);
            }
        }

        // Closing the channel also closes the connection's output stream.
        out.close();
    }

    final HttpURLConnection getConnection() {
        return this.connection;
    }

    @Override
    public final URL getUrl() {
        return this.url;
    }

    /**
     * A null URL is rejected, and a MalformedURLException is rethrown unchecked.
     */
    @Override
    public final void setUrl(String urlStr) {
        if (urlStr == null) {
            throw new IllegalArgumentException("null url");
        }

        try {
            this.url = new URL(urlStr);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final HttpMethod getMethod() {
        return this.method;
    }

    @Override
    public final void setMethod(HttpMethod val) {
        if (val == null) {
            throw new IllegalArgumentException("method can't be null");
        }
        this.method = val;
    }

    @Override
    public final void setHeader(HttpHeader key, String value) {
        // A null header name is forwarded as a null key; putHeader ignores it, and a null value
        // removes the header.
        putHeader(key == null ? null : key.getName(), value);
    }


    @Override
    public final void putHeader(String key, String value) {
        if (key == null || value == null) {
            this.headers.remove(key);
        } else {
            this.headers.put(key, value);
        }
    }

    @Override
    public final String getHeader(HttpHeader key) {
        return key == null ? null : this.headers.get(key.getName());
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Returns the live map, so changes made through it change what openConnection sends.
        return this.headers;
    }

    @Override
    public final ByteBuffer getBody() {
        return this.body;
    }

    @Override
    public final boolean hasBody() {
        return this.bodyStream != null || this.body != null || this.bodyWriter != null;
    }

    @Override
    public final void setBody(ByteBuffer body) {
        // The buffer is kept as given, and its position advances when it is sent.
        this.body = body;
    }

    @Override
    public final void setBodyWriter(HttpRequestBodyWriter bodyWriter) {
        this.bodyWriter = bodyWriter;
    }
}
