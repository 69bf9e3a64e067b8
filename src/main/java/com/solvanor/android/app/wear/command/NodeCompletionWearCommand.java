package com.solvanor.android.app.wear.command;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * A command to the phone whose outcome is reported per node.
 */
public abstract class NodeCompletionWearCommand {
	public abstract void send(@NonNull GoogleApiClient googleApiClient, @NonNull NodeResultCallback resultCallback);
}
