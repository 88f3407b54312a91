package com.ixsanor.apps.zoo.mi;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Test helper: an HTTP server on 127.0.0.1 that records each request and answers the given statuses in turn (the last repeats) with one body. */
public class LocalServer implements AutoCloseable {
	public final List<String> requests = new CopyOnWriteArrayList<>();
	private final HttpServer server;

	/**
	 * Port 0 lets the system choose a free port; url() reports the one it chose.
	 */
	public LocalServer(byte[] body, int... statuses) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// The index is taken before this request is recorded, so request n (counting from 0)
			// gets statuses[n], capped at the last entry. With (500, 200), the first request gets
			// 500 and every later one gets 200.
			int status = statuses[Math.min(requests.size(), statuses.length - 1)];
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + request);
			byte[] answer = status == 200 ? body : new byte[0];
			// -1 tells HttpServer there is no body; a length of 0 would mean chunked.
			exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Makes this server the JVM's HTTP proxy until closed, so that it answers for any host. */
	public LocalServer asProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return this;
	}

	@Override
	public void close() {
		// The proxy properties are cleared even when asProxy was never called.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}
}
