/*
 * Tests URLConnectionHttpClient against a LocalServer. A PUT with a header and a body comes back
 * with its status, header and echoed body. A refused connection still yields a response, and its
 * getBody throws the underlying ConnectException. A timeout of zero is rejected when it is set.
 */
package com.solvanor.http.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.solvanor.http.HttpHeader;
import com.solvanor.http.HttpMethod;
import com.solvanor.http.HttpRequest;
import com.solvanor.http.HttpResponse;
import com.solvanor.web.LocalServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.ConnectException;
import java.nio.charset.StandardCharsets;

public class URLConnectionHttpClientTest {

    @Test
    public void sendsMethodHeadersAndBodyAndReturnsTheAnswer() throws Exception {
        // The handler echoes the method, the X-Id header and the body, so one string shows that
        // all three arrived.
        HttpServer server = LocalServer.start(ex -> {
            ex.getResponseHeaders().add("Content-Type", "text/plain");
            LocalServer.respond(ex, 201, ex.getRequestMethod() + " "
                    + ex.getRequestHeaders().getFirst("X-Id") + " " + LocalServer.read(ex));
        });
        try {
            URLConnectionHttpClient client = new URLConnectionHttpClient();
            // Five seconds.
            client.setTimeout(5000);
            HttpRequest request = client.newRequest();
            request.setUrl(LocalServer.url(server, "/echo"));
            request.setMethod(HttpMethod.PUT);
            request.putHeader("X-Id", "7");
            request.setBody(StandardCharsets.UTF_8.encode("hello"));

            HttpResponse response = client.execute(request, null);

            assertEquals(201, response.getStatusCode());
            assertEquals("text/plain", response.getHeader(HttpHeader.CONTENT_TYPE));
            assertEquals("PUT 7 hello", StandardCharsets.UTF_8.decode(response.getBody()).toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void refusedConnectionRaisesItsCauseFromGetBody() throws Exception {
        HttpServer server = LocalServer.start(ex -> { });
        // The port is kept in server but nothing listens on it after stop, so connecting is
        // refused.
        server.stop(0);
        URLConnectionHttpClient client = new URLConnectionHttpClient();
        HttpRequest request = client.newRequest();
        request.setUrl(LocalServer.url(server, "/"));
        // execute does not throw here; the failure is held in the response until getBody is
        // called.
        HttpResponse response = client.execute(request, null);
        assertThrows(ConnectException.class, response::getBody);
    }

    @Test
    public void refusesATimeoutOfZero() {
        assertThrows(IllegalArgumentException.class, () -> new URLConnectionHttpClient().setTimeout(0));
    }
}
