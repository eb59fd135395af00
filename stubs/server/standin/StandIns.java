// Stand-in for the web servers the app calls by host name (license.example, versions.example,
// register.example, register.navi-portal.example, services.example): one listener on 127.0.0.1
// port 80 (the port the app's http URLs imply), handing each request to the stand-in for the
// host it names. The hosts file beside this folder points those names here.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class StandIns {
	private static HttpServer server;
	private static final Map<String, HttpHandler> HOSTS = new HashMap<>();

	private StandIns() {}

	/** Starts the listener with every stand-in (once per process). */
	public static synchronized void start() throws IOException {
		if (server != null) return;
		HOSTS.put("license.example", new LicenseServer());
		HOSTS.put("versions.example", new VersionServer());
		HOSTS.put("register.example", new EventServer());
		HOSTS.put("register.navi-portal.example", new NaviPortalServer());
		HOSTS.put("services.example", new WeatherServer());
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/", exchange -> {
			String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
			HttpHandler handler = HOSTS.get(host.toLowerCase(Locale.ROOT));
			if (handler == null) reply(exchange, 404, "text/plain", "no such host here: " + host);
			else handler.handle(exchange);
		});
		server.start();
	}

	/** Stops the listener: the servers are unreachable again. */
	public static synchronized void stop() {
		if (server != null) server.stop(0);
		server = null;
	}

	static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
		reply(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static String body(HttpExchange exchange) throws IOException {
		try (InputStream in = exchange.getRequestBody()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toString(StandardCharsets.UTF_8);
		}
	}

	/** Fields of a query string or a form body. */
	static Map<String, String> fields(String encoded) {
		Map<String, String> map = new LinkedHashMap<>();
		if (encoded == null) return map;
		for (String pair : encoded.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return map;
	}

	/** The lines of a data file kept in data/, without blank lines and # comments, split at tabs. */
	static List<String[]> table(String name) {
		List<String[]> rows = new ArrayList<>();
		try (InputStream in = StandIns.class.getResourceAsStream("data/" + name)) {
			for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
				if (!line.isBlank() && !line.startsWith("#")) rows.add(line.split("\t"));
			}
		} catch (IOException | NullPointerException e) {
			throw new IllegalStateException("stand-in data " + name + " missing", e);
		}
		return rows;
	}
}
