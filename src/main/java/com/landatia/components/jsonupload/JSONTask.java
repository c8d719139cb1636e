/*
 * Background task that posts form-encoded data to a URL and wraps the server's reply in a
 * JSONTaskResult. Callers queue files, bitmaps and a JSON object before execution. doInBackground
 * turns each into a name-value pair (files and bitmaps as Base64, the JSON under a fixed key),
 * sends them in one UTF-8 POST, and parses the whole response body as a JSON object. Any failure
 * is stored in the result instead of being thrown. When the task ends, an optional handler gets an
 * empty message on the UI thread.
 */
package com.landatia.components.jsonupload;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Scanner;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONTask extends AsyncTask<Void, Integer, JSONTaskResult> {
	
	private URL url;
	/**
	 * Form fields in the order they are added: bitmaps, then files, then the JSON, as
	 * doInBackground calls the prepare methods.
	 */
	private ArrayList<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
	/**
	 * Field name under which the JSON object's text is posted.
	 */
	private static final String TYPE_JSON = "jsondata";

	/**
	 * Keyed by identifier, so queuing two bitmaps under one identifier keeps only the last; the
	 * same holds for files.
	 */
	private HashMap<String, Bitmap> bitmapsToUpload = new HashMap<String, Bitmap>();
	private HashMap<String, File> filesToUpload = new HashMap<String, File>();
	private JSONObject json;

	private Handler jsonTaskPostHandler;


	public JSONTask(URL urlPhpScript) {
		setUrl(urlPhpScript);
	}

	/**
	 * Hiermit kann eine Datei mit verschickt werden. Mit dem Identifier kann man im PHP Script die entsprechende Datei
	 * identifizieren.
	 * 
	 * @param identifier
	 * @param file
	 * @throws JSONTaskException
	 */
	public void addFile(String identifier, File file) throws JSONTaskException {
		// A null or missing file fails here with JSONTaskException, before the task runs.
		if (file == null || !file.exists()) {
			throw new JSONTaskException("Die Datei konnte nicht ge\uFFFDffnet und/oder gelesen werden");
		}
		filesToUpload.put(identifier, file);
	}

	/**
	 * Hiermit kann ein Bild mit verschickt werden. Mit dem Identifier kann man im PHP Script die entsprechende Bitmap
	 * identifizieren.
	 * 
	 * @param identifier
	 * @param bitmap
	 * @throws JSONTaskException
	 */
	public void addBitmap(String identifier, Bitmap bitmap) throws JSONTaskException {
		if (bitmap == null) {
			throw new JSONTaskException("Die Datei konnte nicht ge\uFFFDffnet und/oder gelesen werden");
		}
		bitmapsToUpload.put(identifier, bitmap);
	}

	/**
	 * Reads each whole file into memory and adds it as a Base64 field; an IOException goes up to
	 * doInBackground, which records it in the result.
	 */
	private void prepareFilesToUpload() throws IOException {
		if (filesToUpload.size() > 0) {
			Set<Entry<String, File>> entries = filesToUpload.entrySet();
			for (Entry<String, File> entry : entries) {
				File file = entry.getValue();
				String identifier = entry.getKey();

				FileInputStream fileInputStream = new FileInputStream(file);
				byte[] data = new byte[(int) file.length()];
				fileInputStream.read(data);
				fileInputStream.close();

				// Base64.DEFAULT wraps lines at 76 characters; the form encoding later escapes
				// those line breaks with the rest of the value.
				String encoded = Base64.encodeToString(data, Base64.DEFAULT);
				addValuePair(identifier, encoded);
			}
		}
	}

	public void prepareBitmapsToUpload() {

		if (bitmapsToUpload.size() > 0) {
			Set<Entry<String, Bitmap>> entries = bitmapsToUpload.entrySet();
			for (Entry<String, Bitmap> entry : entries) {
				Bitmap bitmap = entry.getValue();
				String identifier = entry.getKey();

				ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
				// Bitmaps are sent as JPEG at quality 80, unlike the quality 100 used by
				// BitMapRequestEntity.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteStream);
				byte[] imgAsByteArray = byteStream.toByteArray();

				String encoded = Base64.encodeToString(imgAsByteArray, Base64.DEFAULT);
				addValuePair(identifier, encoded);
			}
		}
	}

	/**
	 * Adds no field when no JSON object has been set.
	 */
	private void prepareJsonToUpload() throws JSONException {
		if (getJson() != null) {
			addValuePair(TYPE_JSON, getJson().toString());
		}
	}

	private void addValuePair(String identifier, String value) {
		getValuePair().add(new BasicNameValuePair(identifier, value));
	}

	@Override
	protected void onProgressUpdate(Integer... values) {

	}

	/**
	 * Returns the live list, so pairs a caller adds to it are posted too.
	 */
	public ArrayList<NameValuePair> getValuePair() {
		return valuePairs;
	}

	@Override
	protected JSONTaskResult doInBackground(Void... params) {
		// Set only after the reply has been read and parsed. An exception before that leaves it
		// null, and the catch then creates an empty result to carry the exception.
		JSONTaskResult result = null;
		try {
			// send files
			prepareBitmapsToUpload();
			prepareFilesToUpload();
			prepareJsonToUpload();

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(getUrl().toString());

			// All fields go out URL-encoded as UTF-8 in one form body.
			httppost.setEntity(new UrlEncodedFormEntity(getValuePair(), "UTF-8"));

			// Execute HTTP Post Request
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			InputStream content = entity.getContent();
			// The \A delimiter matches only at the start of input, so next returns the whole body
			// as one token; an empty body gives "".
			Scanner s = new Scanner(content, "UTF-8").useDelimiter("\\A");
			String strContent = s.hasNext() ? s.next() : "";
			httpclient.getConnectionManager().shutdown();
			// Throws JSONException when the body is not a JSON object. An empty body is one
			// example, so a non-JSON reply ends as an error result.
			result = new JSONTaskResult(strContent);
		} catch (Exception e) {
			if (result == null) {
				result = new JSONTaskResult();
			}
			result.setException(e);
		} finally {
			if (result.isError()) {
				Log.e("JSON ERROR", result.getException().toString());
			} else {
				Log.i("JSON ANSWER", result.getAnswer());
			}
		}
		return result;
	}

	public URL getUrl() {
		return url;
	}

	private void setUrl(URL url) {
		this.url = url;
	}

	public JSONObject getJson() {
		return json;
	}

	public void setJson(JSONObject json) {
		this.json = json;
	}


	@Override
	protected void onPostExecute(JSONTaskResult result) {
		// The message carries nothing from the result; the receiver has to read it some other way,
		// such as through AsyncTask.get.
		if (getJsonTaskPostHandler() != null) {
			getJsonTaskPostHandler().sendEmptyMessage(0);
		}
	}

	public Handler getJsonTaskPostHandler() {
		return jsonTaskPostHandler;
	}

	public void setJsonTaskPostHandler(Handler jsonTaskPostHandler) {
		this.jsonTaskPostHandler = jsonTaskPostHandler;
	}
	
}
