package com.solvanor.android.app.search;

import com.solvanor.android.concurrent.AsyncCallback;
import com.solvanor.android.concurrent.AsyncResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Asks the agent provisioning service for the agents with an identity in the background, and keeps
 * each answer in memory so that the same identity is asked for only once. The callback gets the
 * response, or the error of a failed lookup, with the identity as the result's tag.
 */
public class AgentProvisioningMemoryCache {
    private final AgentProvisioningService service;
    private final Map<String, AgentProvisioningServiceResponse> responses = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public AgentProvisioningMemoryCache(AgentProvisioningService service) {
        this.service = service;
    }

    public Future<?> get(final String identity, final AsyncCallback<AgentProvisioningServiceResponse> callback) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                AgentProvisioningServiceResponse response = responses.get(identity);
                Throwable error = null;
                if (response == null) {
                    try {
                        response = new AgentProvisioningServiceResponse(new JSONObject(service.query(identity)));
                        responses.put(identity, response);
                    } catch (IOException | JSONException e) {
                        error = e;
                    }
                }
                callback.done(new AsyncResult<>(response, error, identity));
            }
        });
    }
}
