/*
 * Wraps an already opened connection as a response. Status, message and headers are fetched from
 * the connection on each call, with checked IOExceptions rethrown unchecked. getBody reads the
 * whole body once, caches it and disconnects. getBodyStream falls back to the error stream when
 * the input stream cannot be opened, so error bodies are read the same way.
 */
package com.solvanor.http.net;

import com.solvanor.http.HttpHeader;
import com.solvanor.http.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.List;
import java.util.Map;

/**
 * This class wraps a given HTTP URL connection.
 */
final class HttpUrlResponse implements HttpResponse {

    private HttpURLConnection connection;
    private ByteBuffer body;

    HttpUrlResponse(final HttpURLConnection connection) throws IOException {
        if (connection == null) {
            throw new IllegalArgumentException("null connection");
        }

        this.connection = connection;
    }

    @Override
    public final URL getUrl() {
        return this.connection.getURL();
    }

    @Override
    public final int getStatusCode() {
        // A FileNotFoundException is reported as status 404; other I/O failures are rethrown as
        // RuntimeException.
        int result = HttpURLConnection.HTTP_NOT_FOUND;

        try {
            result = connection.getResponseCode();
        } catch (final FileNotFoundException e) {
            // keeping the default 404 value
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }

        return result;
    }

    @Override
    public final String getStatusMessage() {
        try {
            return connection.getResponseMessage();
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final String getHeader(final HttpHeader name) {
        return name == null ? null : this.connection.getHeaderField(name.getName());
    }

    @Override
    public final Map<String, List<String>> getHeaders() {
        return this.connection.getHeaderFields();
    }

    @Override
    public final boolean hasHeader(final HttpHeader name) {
        return getHeader(name) != null;
    }

    @Override
    public final ByteBuffer getBody() throws IOException {
        // Later calls return the cached buffer without touching the connection, which by then has
        // been disconnected.
        if (this.body == null) {
            final InputStream in = this.getBodyStream();

            try {
                final int contentLength = this.connection.getContentLength();

                // A length of -1 means unknown, so the body is copied in 4096-byte steps into a
                // growing byte array.
                if (contentLength == -1) {
                    final ReadableByteChannel inputChannel = Channels.newChannel(in);
                    final ByteArrayOutputStream bos = new ByteCopyStream();
                    final WritableByteChannel out = Channels.newChannel(bos);
                    final ByteBuffer transferBuffer = ByteBuffer.allocateDirect(4096);

                    int totalLength = 0;

                    while (inputChannel.read(transferBuffer) > 0) {
                        transferBuffer.flip();
                        totalLength += out.write(transferBuffer);
                        transferBuffer.compact();
                    }

                    // ByteCopyStream hands back its internal array, which may be longer than the
                    // data, so the limit is set to totalLength.
                    this.body = ByteBuffer.wrap(bos.toByteArray(), 0, totalLength);
                } else {
                    // With a known length, a direct buffer of exactly that size is filled until it
                    // is full or the stream ends.
                    final ByteBuffer buffer = ByteBuffer.allocateDirect(contentLength);
                    final ReadableByteChannel inputChannel = Channels.newChannel(in);

                    while (inputChannel.read(buffer) > 0) ;

                    this.body = buffer;
                    // flip sets the position to 0 and the limit to the number of bytes actually
                    // read.
                    this.body.flip();
                }
            } finally {
                // The connection is disconnected even when reading fails.
                this.connection.disconnect();
            }
        }

        return this.body;
    }

    @Override
    public final InputStream getBodyStream() throws IOException {
        InputStream result;

        try {
            // If the input stream cannot be opened, the error is printed and getErrorStream is
            // used instead; without an error body (no connection, or none sent) the error is
            // rethrown.
            result = this.connection.getInputStream();
        } catch (final Exception e) {
            e.printStackTrace();
            result = this.connection.getErrorStream();
            if (result == null) {
                throw e;
            }
        }

        return result;
    }

    /**
     * Hands out its internal buffer instead of a copy.
     */
    private static final class ByteCopyStream extends ByteArrayOutputStream {

        /**
         * Returns the backing array without copying; it can be longer than size(), so callers must
         * bound it by the written count.
         */
        @Override
        public final synchronized byte[] toByteArray() {
            return this.buf;
        }
    }
}
