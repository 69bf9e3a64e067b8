/*
 * Fallback retry policy ServiceClient uses when none is bound: zero retries, so failures are
 * thrown immediately.
 */
package com.solvanor.web;

final class NoRetryPolicy implements ServiceOperationRetryPolicy 
{

	@Override
	public final int getMaxRetries() {
		return 0;
	}

	@Override
	public final boolean shouldRetry(ServiceOperation operation) {
		return false;
	}

	@Override
	public final int getRetryDelay(int indexOfRetry) {
		return 0;
	}

}
