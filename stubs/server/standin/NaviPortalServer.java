// Stand-in for the partner portal, http://register.navi-portal.example: builds the online-content
// page /OnlineContent/PartnerList.html (the partners it keeps in data/partners.txt, nearest to the
// asked Lat/Lng first, named in the asked Language, each a HoodDude://POIDetail link the app opens),
// and answers the location proxy /Activate/proxy.ashx/Location?id=&Client= with the partner's
// {"Latitude","Longitude"} from the same table (404 for an id the client does not have).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class NaviPortalServer implements HttpHandler {
	// partners.txt columns
	private static final int ID = 0, CLIENT = 1, LAT = 2, LON = 3, TEL = 4, CATEGORY = 5, NAME_TH = 6, NAME_EN = 7,
			ROAD_TH = 8, ROAD_EN = 9, DESCRIPTION = 10;

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = StandIns.fields(exchange.getRequestURI().getRawQuery());
		List<String[]> partners = StandIns.table("partners.txt");
		if (path.equals("/Activate/proxy.ashx/Location")) {
			for (String[] p : partners) {
				if (p[ID].equals(query.get("id")) && p[CLIENT].equals(query.get("Client"))) {
					StandIns.reply(exchange, 200, "application/json",
							"{\"Latitude\":\"" + p[LAT] + "\",\"Longitude\":\"" + p[LON] + "\"}");
					return;
				}
			}
			StandIns.reply(exchange, 404, "text/plain", "no location for " + query);
		} else if (path.equals("/OnlineContent/PartnerList.html")) {
			double lat = Double.parseDouble(query.getOrDefault("Lat", "0"));
			double lng = Double.parseDouble(query.getOrDefault("Lng", "0"));
			boolean thai = !"en".equals(query.get("Language"));
			partners.sort(Comparator.comparingDouble(p -> Math.hypot(Double.parseDouble(p[LAT]) - lat, Double.parseDouble(p[LON]) - lng)));
			StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><ul>\n");
			for (String[] p : partners) {
				String name = thai ? p[NAME_TH] : p[NAME_EN];
				html.append("<li><a href=\"HoodDude://POIDetail?Lat=").append(p[LAT]).append("&amp;Lon=").append(p[LON])
						.append("&amp;TelNum=").append(enc(p[TEL])).append("&amp;Category=").append(enc(p[CATEGORY]))
						.append("&amp;Description=").append(enc(p[DESCRIPTION])).append("&amp;Name=").append(enc(name))
						.append("&amp;RoadName=").append(enc(thai ? p[ROAD_TH] : p[ROAD_EN])).append("&amp;ImageURL=")
						.append("&amp;Client=").append(enc(p[CLIENT])).append("\">").append(name).append("</a></li>\n");
			}
			StandIns.reply(exchange, 200, "text/html; charset=utf-8", html.append("</ul></body></html>").toString());
		} else {
			StandIns.reply(exchange, 404, "text/plain", "no such page " + path);
		}
	}

	private static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
	}
}
