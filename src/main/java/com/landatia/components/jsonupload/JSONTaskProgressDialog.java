package com.landatia.components.jsonupload;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.ExecutionException;

public class JSONTaskProgressDialog extends ProgressDialog {
	
	private JSONTask jsonTask;
	private JSONTaskResult jsonTaskResult;

	private Handler postHandler;


	public JSONTaskProgressDialog(Context context, int theme, String message, JSONTask jsonTask) {
		super(context, theme);
		setJsonTask(jsonTask);
		setMessage(message);
		// Not cancelable, so it stays until the task finishes.
		setCancelable(false);
	}

	/**
	 * Zeigt den Dialog und führt einen JSONTask aus. Nachdem dieser beendet ist, wird der Dialog automatisch geschlossen.
	 * 
	 * Im nicht UI Thread wird das Ergebnis in JSONTaskResult gespeichert. Auf dieses Kann dann mithilfe von getJsonTaskResult + der Post
	 * Handler zugegriffen werden.
	 * 
	 * In der Handle Methode muss nun der result in der jsonTaskResult haben und muss behandelt werden.
	 */
	public void showAndExecute() {
		super.show();
		// The task's JSON must be set before this call.
		Log.i("JSON MSG", jsonTask.getJson().toString());

		// Binds to the calling thread's Looper; it closes the dialog once the task's onPostExecute
		// fires.
		Handler dismissHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				JSONTaskProgressDialog.this.dismiss();
			};
		};

		jsonTask.setJsonTaskPostHandler(dismissHandler);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The result is stored before the post handler is signalled, so getJsonTaskResult
				// is set when it runs; on interruption no signal is sent.
				AsyncTask<Void, Integer, JSONTaskResult> task = jsonTask.execute();
				try {
					setJsonTaskResult(task.get());
					if (getPostHandler() != null) {
						getPostHandler().sendEmptyMessage(0);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	public JSONTask getJsonTask() {
		return jsonTask;
	}

	private void setJsonTask(JSONTask jsonTask) {
		this.jsonTask = jsonTask;
	}

	public JSONTaskResult getJsonTaskResult() {
		return jsonTaskResult;
	}

	private void setJsonTaskResult(JSONTaskResult jsonTaskResult) {
		this.jsonTaskResult = jsonTaskResult;
	}

	public Handler getPostHandler() {
		return postHandler;
	}

	public void setPostHandler(Handler postHandler) {
		this.postHandler = postHandler;
	}
	
}
