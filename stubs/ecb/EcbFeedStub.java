/*
 * Stand-in for the ECB daily euro reference rates feed
 * (http://www.ecb.europa.eu/stats/eurofxref/eurofxref-daily.xml), which CurrencyConverter downloads.
 * A small HTTP server on 127.0.0.1: the feed's path answers with a document in the feed's format,
 * dated today, built from stubs/ecb/rates.txt (read relative to the working directory, lines
 * "USD 1.0865", per euro); any other path answers 404. The app reaches it as an HTTP proxy
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>), so the request line carries the absolute URL.
 * Standalone: java stubs/ecb/EcbFeedStub.java <port>   (0 = any free port; prints the port)
 */
package ecb;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;

public class EcbFeedStub {
	public static final String FEED_PATH = "/stats/eurofxref/eurofxref-daily.xml";
	private static final String RATES_FILE = "stubs/ecb/rates.txt";

	private final HttpServer server;

	private EcbFeedStub(HttpServer server) {
		this.server = server;
	}

	public static EcbFeedStub start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", EcbFeedStub::handle);
		server.start();
		return new EcbFeedStub(server);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		byte[] body;
		int status;
		if (FEED_PATH.equals(exchange.getRequestURI().getPath())) {
			body = feed().getBytes(StandardCharsets.UTF_8);
			status = 200;
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		} else {
			body = "Not Found".getBytes(StandardCharsets.UTF_8);
			status = 404;
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String feed() throws IOException {
		StringBuilder xml = new StringBuilder();
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		xml.append("<gesmes:Envelope xmlns:gesmes=\"http://www.gesmes.org/xml/2002-08-01\" xmlns=\"http://www.ecb.int/vocabulary/2002-08-01/eurofxref\">\n");
		xml.append("\t<gesmes:subject>Reference rates</gesmes:subject>\n");
		xml.append("\t<gesmes:Sender>\n\t\t<gesmes:name>European Central Bank</gesmes:name>\n\t</gesmes:Sender>\n");
		xml.append("\t<Cube>\n\t\t<Cube time='").append(LocalDate.now()).append("'>\n");
		for (String line : Files.readAllLines(Paths.get(RATES_FILE), StandardCharsets.UTF_8)) {
			String[] parts = line.trim().split("\\s+");
			if (parts.length == 2) {
				xml.append("\t\t\t<Cube currency='").append(parts[0]).append("' rate='").append(parts[1]).append("'/>\n");
			}
		}
		xml.append("\t\t</Cube>\n\t</Cube>\n</gesmes:Envelope>\n");
		return xml.toString();
	}

	public static void main(String[] args) throws IOException {
		EcbFeedStub stub = start(Integer.parseInt(args[0]));
		System.out.println(stub.port());
	}
}
