/*
 * Tests JSONTask against a small HTTP server in the same JVM. The server records each raw request
 * body and, for URL-encoded forms, the decoded fields, then answers with whatever `reply` holds.
 * One test sends JSON, a file and a bitmap through JSONTaskProgressDialog and checks both the
 * fields and the parsed reply. The other checks that a reply that is not JSON comes back as an
 * error result. Each test must set `reply` before the request is made, because the handler reads
 * it when the request arrives.
 */
package com.landatia.components.jsonupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class JSONTaskTest {
	private HttpServer server;
	/**
	 * The handler runs on the server's dispatcher thread while the test reads on its own thread,
	 * hence the concurrent map and the volatile fields.
	 */
	private final Map<String, String> form = new ConcurrentHashMap<String, String>();
	private volatile byte[] body;
	private volatile String reply;
	private URL url;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the OS pick a free port, which the last line of this method reads back into
		// `url`.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			body = exchange.getRequestBody().readAllBytes();
			if (String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
				for (String pair : new String(body, "UTF-8").split("&")) {
					// The limit of 2 keeps any later '=' characters as part of the value.
					String[] kv = pair.split("=", 2);
					form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
				}
			}
			byte[] out = reply.getBytes("UTF-8");
			// Sending the exact length lets the client read a complete, fixed-size reply.
			exchange.sendResponseHeaders(200, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
		url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/upload.php");
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void postsFormAndParsesJsonReply() throws Exception {
		reply = "{\"id\":7}";
		Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		JSONTask task = new JSONTask(url);
		task.setJson(new JSONObject().put("name", "Łukasz 5€"));
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		File file = new File(activity.getCacheDir(), "doc.txt");
		Files.write(file.toPath(), "hello".getBytes("UTF-8"));
		task.addFile("doc", file);
		task.addBitmap("photo", bitmap);
		JSONTaskProgressDialog dialog = new JSONTaskProgressDialog(activity, 0, "Sending", task);
		final boolean[] done = {false};
		dialog.setPostHandler(new Handler(Looper.getMainLooper(), msg -> done[0] = true));
		dialog.showAndExecute();
		assertTrue(dialog.isShowing());
		// Waits up to 6000 × 10 ms = 60 s for the post handler to fire and the dialog to close,
		// running queued main-looper messages on each pass.
		for (int i = 0; i < 6000 && (!done[0] || dialog.isShowing()); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertFalse(dialog.isShowing());
		assertEquals(7, dialog.getJsonTaskResult().getAnswerAsObject().getInt("id"));
		assertEquals("{\"name\":\"Łukasz 5€\"}", form.get("jsondata"));
		assertEquals("hello", new String(Base64.decode(form.get("doc"), Base64.DEFAULT), "UTF-8"));
		byte[] jpeg = Base64.decode(form.get("photo"), Base64.DEFAULT);
		// A JPEG stream starts with the bytes FF D8, so the bitmap field must hold a JPEG
		// encoding.
		assertEquals("ffd8", String.format("%02x%02x", jpeg[0], jpeg[1]));
		// This second request sends the entity directly rather than as a form, so `body` is
		// overwritten with its raw bytes, which must also start with the JPEG marker.
		HttpPost post = new HttpPost(url.toString());
		post.setEntity(new BitMapRequestEntity(bitmap));
		new DefaultHttpClient().execute(post);
		assertEquals("ffd8", String.format("%02x%02x", body[0], body[1]));
	}

	@Test
	public void replyThatIsNotJsonIsAnError() throws Exception {
		reply = "<html>500</html>";
		JSONTask task = new JSONTask(url);
		task.setJson(new JSONObject());
		// get blocks this thread for at most 60 s until the task's result is ready.
		JSONTaskResult result = task.execute().get(60, TimeUnit.SECONDS);
		assertTrue(result.isError());
		assertTrue(result.getException() instanceof JSONException);
		assertNull(result.getAnswer());
		// The JSON is still posted even though the reply then fails to parse.
		assertEquals("{}", form.get("jsondata"));
	}
}
