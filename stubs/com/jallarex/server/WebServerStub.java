/*
 * Stands in for the operator's web server (the "More" and upgrade pages, which UpgradePage's
 * HTMLComponent fetches through PageBrowser), outside code that cannot be had. It listens on a
 * loopback address given by the caller as a plain HTTP proxy: point the JVM's web requests at it
 * with the standard system properties http.proxyHost = getHost() and http.proxyPort = getPort().
 * It answers every GET, whatever the address, with one small HTML page titled TITLE, which links
 * to the page "next/" below its own address (NEXT) and to an outside address (OUTSIDE_URL).
 */
package com.jallarex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Records every request for getReceived and answers any method, not only GET, with the same page.
 * The client resolves the relative link next/ against the address it just fetched. start must run
 * before getPort or stop, and a requested port of 0 is read back through getPort.
 */
public final class WebServerStub {

	/** The title of the page every request gets. */
	public static final String TITLE = "Stand-in page";

	/** The text of the link to the page below. */
	public static final String NEXT = "Next page";

	/** An address outside the operator's pages, and the text of its link. */
	public static final String OUTSIDE_URL = "http://www.outside.example/", OUTSIDE = "Outside page";

	private final String host;
	private final int requestedPort;
	private final List<String> received = new ArrayList<>();
	private volatile HttpServer server;

	public WebServerStub(String host, int port) {
		this.host = host;
		this.requestedPort = port;
	}

	public synchronized void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), requestedPort), 10);
		server.createContext("/", this::answer);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public String getHost() {
		return host;
	}

	public synchronized int getPort() {
		return server.getAddress().getPort();
	}

	/** The addresses (as a proxy gets them: whole, with query) of all requests so far, in order. */
	public synchronized List<String> getReceived() {
		return new ArrayList<>(received);
	}

	private void answer(HttpExchange exchange) throws IOException {
		synchronized (this) {
			received.add(exchange.getRequestURI().toString());
		}
		final byte[] body = ("<html><head><title>" + TITLE + "</title></head><body><p>" + TITLE + "</p><p><a href=\"next/\">" + NEXT
				+ "</a></p><p><a href=\"" + OUTSIDE_URL + "\">" + OUTSIDE + "</a></p></body></html>")
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
		exchange.close();
	}
}
