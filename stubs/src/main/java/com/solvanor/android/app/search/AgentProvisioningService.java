/*
 * Stand-in for the agent provisioning web service, which can't be had here: answers each query
 * from the agents listed in a local JSON file (agent_provisioning.json on the class path) with
 * those whose id is the asked identity, in the service's response form {"agents": [...]}.
 */
package com.solvanor.android.app.search;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AgentProvisioningService {
    private final String dataResource;

    public AgentProvisioningService() {
        this("/agent_provisioning.json");
    }

    public AgentProvisioningService(String dataResource) {
        this.dataResource = dataResource;
    }

    /** The response body for the identity; an IOException when the data can't be read. */
    public String query(String identity) throws IOException {
        try (InputStream in = AgentProvisioningService.class.getResourceAsStream(dataResource)) {
            if (in == null) {
                throw new FileNotFoundException(dataResource);
            }
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                data.write(buffer, 0, n);
            }
            JSONArray agents = new JSONObject(data.toString("UTF-8")).getJSONArray("agents");
            JSONArray matches = new JSONArray();
            for (int i = 0; i < agents.length(); i++) {
                if (agents.getJSONObject(i).optString("agentId").equals(identity)) {
                    matches.put(agents.getJSONObject(i));
                }
            }
            return new JSONObject().put("agents", matches).toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
