package com.solvanor.android.app.wear;

/**
 * Capabilities the phone (host) advertises on the wearable network.
 */
public final class HostDeviceCapabilities {

	public static final String HOST_REMOTE_CONTROL_CAPABILITY = "host_remote_control";

	private HostDeviceCapabilities() {
	}
}
