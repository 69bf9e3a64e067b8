/*
 * One runnable example per library, each printing what it got and asserting on it. The examples
 * cover the URL-connection HTTP client, a ServiceClient over a ServiceBinding, telemetry through
 * the application component, KeyedJoin, and RecyclerListDecorator. The two network examples start
 * a LocalServer on loopback and keep it in the server field, so the @After method stops it even
 * when an assertion fails.
 */
package com.solvanor.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvanor.android.SkypeApplication;
import com.solvanor.android.util.concurrent.KeyedJoin;
import com.solvanor.android.widget.recycler.RecyclerListDecorator;
import com.solvanor.android.widget.recycler.RecyclerViewUtils;
import com.solvanor.http.HttpMethod;
import com.solvanor.http.HttpRequest;
import com.solvanor.http.HttpResponse;
import com.solvanor.http.net.URLConnectionHttpClient;
import com.solvanor.telemetry.event.TelemetryEvent;
import com.solvanor.telemetry.sdk.AriaSdk;
import com.solvanor.web.FormBodyWriter;
import com.solvanor.web.LocalServer;
import com.solvanor.web.ObjectSerializer;
import com.solvanor.web.ServiceBinding;
import com.solvanor.web.ServiceClient;
import com.solvanor.web.ServiceOperation;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** One short example per library: {@code mvn -B -q verify -Dtest=LibraryExamples}. */
@RunWith(RobolectricTestRunner.class)
public class LibraryExamples {
    /**
     * Set only by the network examples; null for the others, hence the check in stop.
     */
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void httpClient() throws Exception {
        // Answers every path with status 200 and the body hello.
        server = LocalServer.start(ex -> LocalServer.respond(ex, 200, "hello"));
        URLConnectionHttpClient client = new URLConnectionHttpClient();
        HttpRequest request = client.newRequest();
        request.setUrl(LocalServer.url(server, "/greeting"));
        HttpResponse response = client.execute(request, null);
        // getBody returns a ByteBuffer, decoded here as UTF-8.
        String body = StandardCharsets.UTF_8.decode(response.getBody()).toString();
        System.out.println("http: " + response.getStatusCode() + " " + body);
        assertEquals("hello", body);
    }

    @Test
    public void webServiceClient() throws Exception {
        // A GET gets a JSON user back; any other method gets its own body echoed after "saved ".
        server = LocalServer.start(ex -> LocalServer.respond(ex, 200, "GET".equals(ex.getRequestMethod())
                ? "{\"name\":\"Ann\",\"age\":7}" : "saved " + LocalServer.read(ex)));
        ServiceBinding binding = new ServiceBinding();
        binding.setHttpClient(new URLConnectionHttpClient());
        binding.setBaseUrl(LocalServer.url(server, "/api"));
        // Serializer for this example: serialize uses toString, and deserialize always parses a
        // JSON object, turning a parse failure into IllegalArgumentException.
        binding.setSerializer(new ObjectSerializer() {
            @Override
            public String serialize(Object value) {
                return value.toString();
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> T deserialize(String value) {
                try {
                    // Unchecked cast that holds only when the caller wants a JSONObject, as the
                    // GET operation asks.
                    return (T) new JSONObject(value);
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }

            @Override
            public String getContentType() {
                return "application/json";
            }
        });
        ServiceClient client = new ServiceClient(binding);

        ServiceOperation get = new ServiceOperation();
        // Joined to the base URL, so the request goes to /api/users/1.
        get.addPathSegment("users/1");
        get.setResponseType(JSONObject.class);
        // perform returns the response as the type the operation set.
        JSONObject user = client.perform(get);

        ServiceOperation post = new ServiceOperation();
        post.addPathSegment("users");
        post.setMethod(HttpMethod.POST);
        post.setContentType("application/x-www-form-urlencoded");
        // The form bytes are the request body; the server echoes them back.
        post.setContent(new FormBodyWriter(StandardCharsets.UTF_8.encode("name=Bo&age=9")));
        // A String response is the body as sent, so it equals the server's text.
        post.setResponseType(String.class);
        String saved = client.perform(post);

        System.out.println("web: " + user.getString("name") + " " + user.getInt("age") + "; " + saved);
        assertEquals("saved name=Bo&age=9", saved);
    }

    @Test
    public void telemetry() {
        TelemetryEvent event = new TelemetryEvent("example_event");
        // Reported through the component's analytics; the Aria SDK then lists the event among
        // those it sent.
        SkypeApplication.getComponent(RuntimeEnvironment.getApplication()).analytics().report(event);
        System.out.println("telemetry: Aria got " + AriaSdk.getInstance().getSentEvents());
        assertTrue(AriaSdk.getInstance().getSentEvents().contains(event));
    }

    @Test
    public void utilKeyedJoin() {
        final StringBuilder joined = new StringBuilder();
        KeyedJoin<String, String, Integer> join = new KeyedJoin<String, String, Integer>() {
            @Override
            protected void onJoin(String key, String first, Integer second) {
                joined.append(key).append(": ").append(first).append(" ").append(second);
            }
        };
        // The second half arrives first, and onJoin runs only once the first half for the same key
        // arrives, with both values.
        join.putSecond("call-1", 42);
        join.putFirst("call-1", "started");
        System.out.println("util: " + joined);
        assertEquals("call-1: started 42", joined.toString());
    }

    @Test
    public void widgetsHeaderAboveAdapterItems() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerListDecorator<RecyclerView.ViewHolder> list = new RecyclerListDecorator<>(context,
                new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        ((TextView) holder.itemView).setText("row " + position);
                    }

                    @Override
                    public int getItemCount() {
                        return 2;
                    }
                });
        // One header shifts every adapter row down by one position.
        list.addHeaderView(new View(context));
        // Position 2 minus one header is adapter row 1.
        View row = RecyclerViewUtils.createView(list, 2, new FrameLayout(context));
        System.out.println("widgets: " + list.getItemCount() + " positions, position 2 shows " + ((TextView) row).getText());
        assertEquals("row 1", ((TextView) row).getText().toString());
    }
}
