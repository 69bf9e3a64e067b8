/*
 * Parses the service's JSON body into a list of agent records, one per entry of its required
 * agents array. A missing array, or an entry that is not an object, makes the constructor throw
 * JSONException.
 */
package com.solvanor.android.app.search;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A response of the agent provisioning service: the agents that it found. */
public class AgentProvisioningServiceResponse {
    private final List<AgentInfo> agentInfo = new ArrayList<>();

    public AgentProvisioningServiceResponse(JSONObject json) throws JSONException {
        JSONArray agents = json.getJSONArray("agents");
        for (int i = 0; i < agents.length(); i++) {
            agentInfo.add(new AgentInfo(agents.getJSONObject(i)));
        }
    }

    public List<AgentInfo> getAgentInfo() {
        return agentInfo;
    }
}
