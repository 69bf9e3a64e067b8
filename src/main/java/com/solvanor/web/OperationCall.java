/*
 * Callable that a ServiceFuture runs on an executor. It calls ServiceClient.perform with the
 * stored operation and transfer listener, so the async path shares perform's retry, redirect and
 * decoding logic.
 */
package com.solvanor.web;

import com.solvanor.http.HttpTransferListener;

import java.util.concurrent.Callable;

final class OperationCall<T> implements Callable<T> {
	
	private ServiceClient client;
	private ServiceOperation operation;
	private HttpTransferListener transferListener;

	OperationCall(ServiceClient client, ServiceOperation operation, HttpTransferListener transferListener)
	{
		this.client = client;
		this.operation = operation;
		this.transferListener = transferListener;
	}
	
	@Override
	public final T call() throws Exception 
	{
		return client.perform(operation, transferListener);
	}


}
