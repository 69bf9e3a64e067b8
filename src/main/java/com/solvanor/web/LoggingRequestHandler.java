/*
 * Writes a readable trace of each HTTP exchange to a java.util.logging Logger. before logs the
 * request line, headers and textual body at INFO. after logs the response headers and textual body
 * at INFO, and error logs the throwable at WARNING. Bodies are decoded as UTF-8 from duplicated
 * buffers and are included only when the content type looks textual.
 */
package com.solvanor.web;

import com.solvanor.http.HttpHeader;
import com.solvanor.http.HttpRequest;
import com.solvanor.http.HttpResponse;

import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * A ServiceRequestHandler that logs HTTP requests and responses.
 */
public class LoggingRequestHandler implements ServiceRequestHandler {

    private Logger logger;

    public LoggingRequestHandler(Logger log) {
        if (log == null) {
            throw new IllegalArgumentException("null log");
        }
        this.logger = log;
    }

    @Override
    public void before(HttpRequest request) {
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        sb.append(request.getMethod());
        sb.append(" ");

        URL url = request.getUrl();
        // Only the path and query are logged, not the scheme or host. A GET to path /a with query
        // x=1 logs as GET /a?x=1.
        sb.append(url.getPath());

        String query = url.getQuery();
        if (query != null) {
            sb.append("?");
            sb.append(query);
        }

        sb.append("\n");

        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            // Headers with null values are left out. A blank line separates the headers from the
            // body.
            if (header.getValue() != null) {
                sb.append(header.getKey());
                sb.append(": ");
                sb.append(header.getValue());
                sb.append("\n");
            }
        }

        sb.append("\n");

        if (request.hasBody()
        && LoggingRequestHandler.isTextualContentType(
            request.getHeader(HttpHeader.CONTENT_TYPE))) {
            if (request.getBody() != null) {
                // duplicate shares the bytes but keeps its own position, so decoding here does not
                // consume the body that will be sent.
                ByteBuffer body = request.getBody().duplicate();
                sb.append(ServiceBinding.DEFAULT_CHARSET.decode(body));
            }
        }

        logger.info(sb.toString());
    }

    @Override
    public void after(HttpResponse response) {
        StringBuilder sb = new StringBuilder();
        sb.append("\n");

        for (Map.Entry<String, List<String>> header : response.getHeaders().entrySet()) {
            if (header.getValue() != null && header.getValue().size() > 0) {
                // For an entry with a null key, the first value is written bare, with no name
                // prefix. For named headers, only the first value is logged.
                if (header.getKey() == null) {
                    sb.append(header.getValue().get(0));
                    sb.append("\n");

                } else {
                    // skip Android-specific headers
                    if (header.getKey().startsWith("X-Android-")) {
                        continue;
                    }

                    sb.append(header.getKey());
                    sb.append(": ");
                    sb.append(header.getValue().get(0));
                    sb.append("\n");
                }
            }
        }

        // The body is read only when a Content-Length header is present and greater than zero, and
        // the content type is textual.
        if (response.hasHeader(HttpHeader.CONTENT_LENGTH)
        && LoggingRequestHandler.isTextualContentType(
            response.getHeader(HttpHeader.CONTENT_TYPE))) {

            int contentLength =
                Integer.parseInt(response.getHeader(HttpHeader.CONTENT_LENGTH));

            if (contentLength > 0) {
                try {
                    if (response.getBody() != null) {
                        ByteBuffer body = response.getBody().duplicate();

                        if (body != null) {
                            sb.append(
                                ServiceBinding.DEFAULT_CHARSET.decode(body));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        sb.append("\n");
        logger.info(sb.toString());
    }

    @Override
    public void error(Throwable t) {
        logger.warning(t.toString());
    }

    /**
     * Matching is by substring, so a type with parameters, such as application/json;
     * charset=utf-8, still counts as textual. A null type counts as not textual.
     */
    private static boolean isTextualContentType(String contentType) {
        return contentType != null
        && (contentType.contains("application/json")
            || contentType.contains("application/xml")
            || contentType.contains("text/html")
            || contentType.contains("text/plain")
            || contentType.contains("text/xml"));
    }

}
