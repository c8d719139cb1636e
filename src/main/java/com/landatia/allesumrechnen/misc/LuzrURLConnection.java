package com.landatia.allesumrechnen.misc;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP GET through java.net; the proxy system properties apply as for any HttpURLConnection.
 */
public class LuzrURLConnection {
  private final String url;

  private HttpURLConnection connection;

  public LuzrURLConnection(String url) {
    this.url = url;
  }

  /**
   * Fails with an IOException when there is no connection or the answer is not 200.
   */
  public InputStream receiveInputStream() throws IOException {
    connection = (HttpURLConnection) new URL(url).openConnection();
    int code = connection.getResponseCode();
    if (code != HttpURLConnection.HTTP_OK) {
      close();
      throw new IOException("HTTP " + code + " from " + url);
    }
    return connection.getInputStream();
  }

  public void close() {
    if (connection != null) {
      connection.disconnect();
      connection = null;
    }
  }
}
