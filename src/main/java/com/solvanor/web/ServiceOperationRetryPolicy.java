/*
 * Decides whether and when ServiceClient.perform retries; delays are in milliseconds.
 */
package com.solvanor.web;

public interface ServiceOperationRetryPolicy 
{
	int getMaxRetries();
	boolean shouldRetry(ServiceOperation operation);
	int getRetryDelay(int indexOfRetry);
}
