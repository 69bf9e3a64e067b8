/*
 * Wraps a fixed command string as a wear command. On send it passes that string, the host
 * remote-control capability and the caller's result callback to
 * WearMessageApiUtils.sendToAllNodes.
 */
package com.solvanor.android.app.command;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.solvanor.android.app.wear.HostDeviceCapabilities;
import com.solvanor.android.app.wear.command.NodeCompletionWearCommand;
import com.solvanor.android.app.wear.command.NodeResultCallback;
import com.solvanor.android.app.wear.util.WearMessageApiUtils;

public class GenericClientControlCommand extends NodeCompletionWearCommand{
	/**
	 * Fixed at construction, so one instance always sends the same command.
	 */
	private final String command;
	
	public GenericClientControlCommand(String command){
		this.command = command;
	}
	
	@Override
	public void send(@NonNull GoogleApiClient googleApiClient, @NonNull NodeResultCallback resultCallback){
		WearMessageApiUtils.sendToAllNodes(googleApiClient, HostDeviceCapabilities.HOST_REMOTE_CONTROL_CAPABILITY, command, resultCallback);
	}
}
