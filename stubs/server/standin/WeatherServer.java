// Plain stand-in for the weather service (a live service that cannot be rebuilt here),
// http://services.example/WeatherReport/Service.svc/rest/weather and /currentweather: takes the
// JSON {"lat","lon"} the app posts and answers the reading of the nearest station in the fixed
// table data/weather.txt, with the fields the app reads (Temperature, WeatherDetail, Visibility,
// RainLevel, SunRise, SunSet, IconID).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeatherServer implements HttpHandler {
	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = StandIns.body(exchange);
		if (!path.equals("/WeatherReport/Service.svc/rest/weather") && !path.equals("/WeatherReport/Service.svc/rest/currentweather")) {
			StandIns.reply(exchange, 404, "text/plain", "no such service " + path);
			return;
		}
		double lat = number(body, "lat"), lon = number(body, "lon");
		String[] nearest = null;
		for (String[] s : StandIns.table("weather.txt")) {
			if (nearest == null || Math.hypot(Double.parseDouble(s[1]) - lat, Double.parseDouble(s[2]) - lon)
					< Math.hypot(Double.parseDouble(nearest[1]) - lat, Double.parseDouble(nearest[2]) - lon)) nearest = s;
		}
		StandIns.reply(exchange, 200, "application/json", "{\"Temperature\":" + nearest[3] + ",\"WeatherDetail\":\"" + nearest[4]
				+ "\",\"Visibility\":" + nearest[5] + ",\"RainLevel\":" + nearest[6] + ",\"SunRise\":\"" + nearest[7]
				+ "\",\"SunSet\":\"" + nearest[8] + "\",\"IconID\":\"" + nearest[9] + "\"}");
	}

	private static double number(String json, String key) {
		Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(-?[0-9.]+)").matcher(json);
		return m.find() ? Double.parseDouble(m.group(1)) : 0;
	}
}
