// Stand-in for the event service, http://register.example/recommendservice/Service.svc/rest/NewEvent:
// answers the events running today from the event list it keeps in data/events.txt, as a JSON array
// of {"EventID","EventImg"}; EventImg is the address of the event's banner, which this stand-in also
// serves (/recommendservice/EventImage/<id>.png, a PNG it draws in the event's colour).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;

import javax.imageio.ImageIO;

public class EventServer implements HttpHandler {
	private static final String IMAGES = "/recommendservice/EventImage/";

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.equals("/recommendservice/Service.svc/rest/NewEvent")) {
			LocalDate today = LocalDate.now();
			StringBuilder json = new StringBuilder("[");
			for (String[] event : StandIns.table("events.txt")) {
				if (today.isBefore(LocalDate.parse(event[1])) || today.isAfter(LocalDate.parse(event[2]))) continue;
				if (json.length() > 1) json.append(',');
				json.append("{\"EventID\":\"").append(event[0]).append("\",\"EventImg\":\"http://register.example")
						.append(IMAGES).append(event[0]).append(".png\"}");
			}
			StandIns.reply(exchange, 200, "application/json", json.append(']').toString());
			return;
		}
		for (String[] event : StandIns.table("events.txt")) {
			if (path.equals(IMAGES + event[0] + ".png")) {
				BufferedImage banner = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
				for (int x = 0; x < 64; x++) {
					for (int y = 0; y < 32; y++) banner.setRGB(x, y, Integer.parseInt(event[3], 16));
				}
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(banner, "png", png);
				StandIns.reply(exchange, 200, "image/png", png.toByteArray());
				return;
			}
		}
		StandIns.reply(exchange, 404, "text/plain", "no such event resource " + path);
	}
}
