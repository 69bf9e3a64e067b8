/*
 * Tests ServiceClient over a LocalServer, set up through the client helper. That helper builds a
 * ServiceBinding with the URL-connection client, base URL /api, redirects followed and any extra
 * request handlers. The tests cover URL building, error statuses raised as ServiceException, and
 * back-off after a 400 through ExponentialBackOffHandler. They also cover redirects, multipart and
 * file uploads, and how ServiceBinding orders handlers by priority. client stores the server in
 * the shared field, and the @After method stops it.
 */
package com.solvanor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.solvanor.http.HttpMethod;
import com.solvanor.http.net.URLConnectionHttpClient;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class ServiceClientTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    /**
     * Call once per test: each call replaces the server field, and only the last server is
     * stopped.
     */
    private ServiceClient client(HttpHandler handler, ServiceRequestHandler... handlers) throws Exception {
        server = LocalServer.start(handler);
        ServiceBinding binding = new ServiceBinding();
        binding.setHttpClient(new URLConnectionHttpClient());
        binding.setBaseUrl(LocalServer.url(server, "/api"));
        binding.setFollowRedirects(true);
        for (ServiceRequestHandler h : handlers) {
            binding.addRequestHandler(h);
        }
        return new ServiceClient(binding);
    }

    /**
     * Operation with one path segment; tests that upload set the method themselves.
     */
    private static ServiceOperation get(String segment) {
        ServiceOperation operation = new ServiceOperation();
        operation.addPathSegment(segment);
        return operation;
    }

    @Test
    public void getReturnsTheBodyOfTheBuiltUrl() throws Exception {
        ServiceClient client = client(ex -> LocalServer.respond(ex, 200, ex.getRequestURI().toString()));
        ServiceOperation operation = get("/items");
        operation.addQueryParam("id", "7");
        // The leading slash of /items does not double against /api, and the query follows the
        // path.
        assertEquals("/api/items?id=7", client.perform(operation));
    }

    @Test
    public void serverErrorRaisesServiceExceptionWithTheStatus() throws Exception {
        ServiceClient client = client(ex -> LocalServer.respond(ex, 500, ""));
        ServiceException e = assertThrows(ServiceException.class, () -> client.perform(get("x")));
        // The message begins with the status code.
        assertTrue(e.getMessage(), e.getMessage().startsWith("500"));
    }

    @Test
    public void badRequestBacksOffTheUrlUntilItsTimePasses() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // Only the very first hit answers 400; every later one gets 200.
        ServiceClient client = client(ex -> LocalServer.respond(ex, hits.incrementAndGet() == 1 ? 400 : 200, "ok"),
                new ExponentialBackOffHandler(new ExponentialBackOffPolicy(300, 60000, false),
                        Collections.<Integer>emptySet()));
        assertTrue(assertThrows(ServiceException.class, () -> client.perform(get("x"))).getMessage().startsWith("400"));
        // Within the back-off the call is refused before reaching the server, as the single hit
        // shows.
        assertThrows(BackOffException.class, () -> client.perform(get("x")));
        assertEquals(1, hits.get());
        // 400 ms outlasts the back-off, so the next call reaches the server and gets 200.
        Thread.sleep(400);
        assertEquals("ok", client.perform(get("x")));
    }

    @Test
    public void repeatedBadRequestsBackOffUpToTheMaximum() throws Exception {
        ServiceClient client = client(ex -> LocalServer.respond(ex, 400, ""),
                new ExponentialBackOffHandler(new ExponentialBackOffPolicy(100, 5000, false),
                        Collections.<Integer>emptySet()));
        assertThrows(ServiceException.class, () -> client.perform(get("x")));
        Thread.sleep(150);
        // 150 ms outlasted the wait after the first 400, so this call reaches the server and gets
        // a second 400.
        assertThrows(ServiceException.class, () -> client.perform(get("x")));
        Thread.sleep(150);
        // After two 400s the wait has grown past 150 ms, so this call is refused without a
        // request.
        assertThrows(BackOffException.class, () -> client.perform(get("x")));
    }

    @Test
    public void followsARedirect() throws Exception {
        ServiceClient client = client(ex -> {
            if (ex.getRequestURI().getPath().endsWith("/old")) {
                // Absolute Location pointing at /new on the same server.
                ex.getResponseHeaders().add("Location", LocalServer.url(server, "/new"));
                LocalServer.respond(ex, 302, "");
            } else {
                LocalServer.respond(ex, 200, ex.getRequestURI().getPath());
            }
        });
        assertEquals("/new", client.perform(get("old")));
    }

    @Test
    public void aFailedRedirectReachesTheHandlersOnce() throws Exception {
        Counting counting = new Counting();
        ServiceClient client = client(ex -> {
            ex.getResponseHeaders().add("Location", LocalServer.url(server, "/new"));
            // Every reply carries a Location, but only /old answers 302; /new answers 500.
            LocalServer.respond(ex, ex.getRequestURI().getPath().endsWith("/old") ? 302 : 500, "");
        }, counting);
        assertThrows(ServiceException.class, () -> client.perform(get("old")));
        // The error hook ran once for the whole redirected call, not once per hop.
        assertEquals(1, counting.errors.get());
    }

    @Test
    public void followsARelativeRedirectAndNotOneWithoutLocation() throws Exception {
        ServiceClient client = client(ex -> {
            String path = ex.getRequestURI().getPath();
            // A relative Location resolves against /api/old to /api/new; /gone answers 302 without
            // one.
            if (path.endsWith("/old")) ex.getResponseHeaders().add("Location", "new");
            LocalServer.respond(ex, path.endsWith("/old") || path.endsWith("/gone") ? 302 : 200, path);
        });
        assertEquals("/api/new", client.perform(get("old")));
        // A 302 with no Location is not followed and fails with its status.
        assertTrue(assertThrows(ServiceException.class, () -> client.perform(get("gone"))).getMessage().startsWith("302"));
    }

    @Test
    public void multipartUploadSendsEachPart() throws Exception {
        AtomicReference<String> received = new AtomicReference<>();
        ServiceClient client = client(ex -> {
            received.set(ex.getRequestHeaders().getFirst("Content-Type") + "|" + LocalServer.read(ex));
            LocalServer.respond(ex, 204, "");
        });
        ServiceOperation operation = get("upload");
        operation.setMethod(HttpMethod.POST);
        operation.setContentType("multipart/form-data; boundary=B");
        operation.setResponseType(com.solvanor.http.HttpResponse.class);
        // Each part is its preamble of boundary and headers followed by the file's content, and
        // the expected body shows a CRLF after each content. The closing bytes end the body.
        operation.setContent(new MultiPartRequestWriter(Arrays.<MultiPart>asList(part("a", "alpha"), part("b", "beta")),
                "--B--\r\n".getBytes(StandardCharsets.UTF_8)));
        client.perform(operation);
        assertEquals("multipart/form-data; boundary=B|"
                + "--B\r\nContent-Disposition: form-data; name=\"a\"\r\n\r\nalpha\r\n"
                + "--B\r\nContent-Disposition: form-data; name=\"b\"\r\n\r\nbeta\r\n--B--\r\n", received.get());
    }

    @Test
    public void handlersSharingAPriorityAreBothKept() {
        ServiceBinding binding = new ServiceBinding();
        binding.addRequestHandler(new Counting(), 5);
        binding.addRequestHandler(new Counting(), 5);
        // Equal priorities do not replace each other.
        assertEquals(2, binding.getRequestHandlers().size());
    }

    @Test
    public void removingAHandlerNeverAddedKeepsTheOthers() {
        ServiceBinding binding = new ServiceBinding();
        Counting kept = new Counting();
        binding.addRequestHandler(kept, 5);
        // Removing a handler that was never added leaves the others in place.
        binding.removeRequestHandler(new Counting());
        assertEquals(Collections.singleton(kept), binding.getRequestHandlers());
    }

    @Test
    public void addingAHandlerAgainMovesItToItsNewPriority() {
        ServiceBinding binding = new ServiceBinding();
        Counting a = new Counting(), b = new Counting();
        binding.addRequestHandler(a, 5);
        binding.addRequestHandler(b, 10);
        binding.addRequestHandler(a, 20);
        // Adding a again at 20 drops its entry at 5, and handlers come out by ascending priority:
        // b at 10 before a at 20.
        assertEquals(Arrays.asList(b, a), new ArrayList<>(binding.getRequestHandlers()));
    }

    /**
     * The timeout fails the test instead of letting it hang.
     */
    @Test(timeout = 10000)
    public void uploadOfAFileThatShrankFails() throws Exception {
        ServiceClient client = client(ex -> LocalServer.respond(ex, 200, LocalServer.read(ex)));
        File file = folder.newFile("f");
        Files.write(file.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        ServiceOperation operation = get("upload");
        operation.setMethod(HttpMethod.POST);
        operation.setContent(new FileBodyWriter(file));
        // The writer was built while the file held 5 bytes; shrinking it to 2 before perform makes
        // the upload fail.
        Files.write(file.toPath(), new byte[2]);
        assertThrows(ServiceException.class, () -> client.perform(operation));
    }

    /**
     * Handler that only counts its error calls.
     */
    private static class Counting implements ServiceRequestHandler {
        final AtomicInteger errors = new AtomicInteger();
        public void before(com.solvanor.http.HttpRequest request) { }
        public void after(com.solvanor.http.HttpResponse response) { }
        public void error(Throwable t) { errors.incrementAndGet(); }
    }

    /**
     * Writes text to a temporary file and wraps it as a part whose preamble carries boundary B and
     * the form field name.
     */
    private MultiPartFile part(String name, String text) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return new MultiPartFile("--B\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n",
                file, StandardCharsets.UTF_8);
    }
}
