/*
 * Lets subclasses write background work as plain overridable methods by delegating to a private
 * AsyncTask built in the constructor. Each AsyncTask callback forwards to the matching hook here.
 * An exception thrown by doInBackground is caught on the worker thread and stored, then delivered
 * to onException on completion in place of onPostExecute.
 */
package com.landatia.util;

import android.os.AsyncTask;

public abstract class ExtendedAsyncTask<Params, Progress, Result>
{
	private static class InnerAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
	{
		private final ExtendedAsyncTask<Params, Progress, Result> extended;
		/**
		 * Set on the worker thread and read in onPostExecute; AsyncTask orders the two, so no
		 * extra synchronisation is used.
		 */
		private Exception exception = null;
		
		private InnerAsyncTask(final ExtendedAsyncTask<Params, Progress, Result> extended) 
		{
			super();
			this.extended = extended;
		}

		@Override
		protected Result doInBackground(Params... params) 
		{
			try 
			{
				return this.extended.doInBackground(params);
			} 
			catch (Exception e) 
			{
				this.exception = e;
				return null;
			}
		}
		
		@Override
		protected void onPreExecute() 
		{
			this.extended.onPreExecute();
		}
		
		@Override
		protected void onPostExecute(Result result) 
		{
			if(this.exception != null)
			{
				this.extended.onException(this.exception);
				return;
			}
			this.extended.onPostExecute(result);
		}
		
		@Override
		protected void onProgressUpdate(Progress... values) 
		{
			this.extended.onProgressUpdate(values);
		}
		
		@Override
		protected void onCancelled(Result result) 
		{
			this.extended.onCancelled(result);
		}
		
		@Override
		protected void onCancelled() 
		{
			this.extended.onCancelled();
		}
	}
	
	private final AsyncTask<Params, Progress, Result> innerTask;
	
	public ExtendedAsyncTask()
	{
		this.innerTask = new InnerAsyncTask<Params, Progress, Result>(this);
	}
	
	protected void onPreExecute() 
	{
	}
	
	protected void onPostExecute(Result result)
	{
	}
	
	protected void onProgressUpdate(Progress... values) 
	{
	}
	
	protected void onCancelled (Result result)
	{
	}
	
	protected void onCancelled ()
	{
	}
	
	protected void onException(Exception ex)
	{
	}
	
	protected abstract Result doInBackground(Params... params) throws Exception;
	
	public void execute(Params... params)
	{
		// The inner task is created once, and AsyncTask rejects a second execute with
		// IllegalStateException, so each instance runs only once.
		this.innerTask.execute(params);
	}
	
}
