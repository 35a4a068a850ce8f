/*
 * Stands in for the map tile server and its map service token endpoint, outside services that
 * cannot be had (tiles.MapManager fetches from them). It listens on a loopback address given by
 * the caller and answers GET <base>/token with a token as plain text, and every GET of a path
 * ending in .png (MapManager asks for <base>/<zoom>/<column>/<row>.png?token=...) with one
 * placeholder PNG of one solid colour, the size of a tile. Point the client at it with the system
 * property jallarex.tiles.url = getBaseUrl().
 */
package com.jallarex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * Renders the tile once, in the constructor, and serves those same bytes for every .png path
 * without reading the zoom, column, row or token. Other paths get 404 with no body. start must run
 * before getPort, getBaseUrl or stop. A requested port of 0 is answered with whatever port the
 * system picks.
 */
public final class TileServerStub {

	/** The token handed out by GET /token. */
	public static final String TOKEN = "stand-in-token";

	/** The colour of every tile, 0xRRGGBB. */
	public static final int TILE_COLOUR = 0xB5D29E;

	private final String host;
	private final int requestedPort;
	private final byte[] tile;
	private final List<String> received = new ArrayList<>();
	private volatile HttpServer server;

	public TileServerStub(String host, int port) throws IOException {
		this.host = host;
		this.requestedPort = port;
		final BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 256; y++) {
			for (int x = 0; x < 256; x++) {
				image.setRGB(x, y, TILE_COLOUR);
			}
		}
		final ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		tile = png.toByteArray();
	}

	public synchronized void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), requestedPort), 10);
		server.createContext("/", this::answer);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized int getPort() {
		return server.getAddress().getPort();
	}

	/** The value for the system property jallarex.tiles.url. */
	public String getBaseUrl() {
		return "http://" + host + ":" + getPort();
	}

	/** The paths (with query) of all requests so far, in order. */
	public synchronized List<String> getReceived() {
		return new ArrayList<>(received);
	}

	private void answer(HttpExchange exchange) throws IOException {
		final String path = exchange.getRequestURI().getPath();
		synchronized (this) {
			received.add(exchange.getRequestURI().toString());
		}
		byte[] body = null;
		if (path.equals("/token")) {
			body = TOKEN.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/plain");
		} else if (path.endsWith(".png")) {
			body = tile;
			exchange.getResponseHeaders().set("Content-Type", "image/png");
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}
}
