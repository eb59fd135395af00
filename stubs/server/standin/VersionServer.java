// Stand-in for the version service,
// http://versions.example/AISRegister/Service.svc/rest/GetVersions/<package>: answers the newest
// map and app version of the package asked for, as JSON {"MapVersion","AppVersion"}, from the
// release list it keeps in data/versions.txt (the last line for a package is its newest release).
// A package it has no release of gets 404.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

public class VersionServer implements HttpHandler {
	private static final String PATH = "/AISRegister/Service.svc/rest/GetVersions/";

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String[] newest = null;
		if (path.startsWith(PATH)) {
			for (String[] release : StandIns.table("versions.txt")) {
				if (release[0].equals(path.substring(PATH.length()))) newest = release;
			}
		}
		if (newest == null) {
			StandIns.reply(exchange, 404, "text/plain", "no release of " + path);
			return;
		}
		StandIns.reply(exchange, 200, "application/json",
				"{\"MapVersion\":\"" + newest[1] + "\",\"AppVersion\":\"" + newest[2] + "\"}");
	}
}
