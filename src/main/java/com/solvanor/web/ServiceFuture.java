/*
 * FutureTask whose result comes from ServiceClient.perform through OperationCall. Listeners
 * receive the outcome after completion, either from done() or straight away in addListener if the
 * task has already finished. Both methods hold the listeners lock and FutureTask marks completion
 * before calling done(), so each accepted listener is notified once.
 */
package com.solvanor.web;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class ServiceFuture<T> extends FutureTask<T>
{
	private Set<ServiceOperationListener<T>> listeners = new CopyOnWriteArraySet<ServiceOperationListener<T>>();
	private ServiceOperation operation;
	
	ServiceFuture(Callable<T> callable, ServiceOperation request)
	{
		super(callable);
		operation = request;
	}
	
	@Override
	protected void done() 
	{
		super.done();
		synchronized(listeners)
		{
			for (Iterator<ServiceOperationListener<T>> iterator = listeners.iterator(); iterator.hasNext();) 
			{
				notifyListener(iterator.next());
			}
		}
	}
	
	/**
	 * Returns true when the listener was notified straight away or newly stored. Returns false for
	 * null or for a listener already in the set.
	 */
	public final boolean addListener(ServiceOperationListener<T> listener)
	{
		boolean result = false;
		if(listener != null)
		{
			synchronized (listeners) 
			{
				if(isDone())
				{
					notifyListener(listener);
					result = true;
				}
				else
				{
					result = listeners.add(listener);
				}
			}
		}
		return result;
	}
	
	/**
	 * get() does not block here because this runs only after completion. The ExecutionException
	 * wrapping perform's failure is passed as is, and other exceptions such as cancellation also
	 * go to onError.
	 */
	private void notifyListener(ServiceOperationListener<T> listener)
	{
		T innerResult;
		try 
		{
			innerResult = get();
			listener.onResponse(operation, innerResult);
			
		} catch (ExecutionException  e)
		{
			listener.onError(operation, e);
			return ;
			
		} catch (Exception e)
		{
			listener.onError(operation, e);
		}
	}
}
