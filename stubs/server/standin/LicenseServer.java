// Stand-in for the licence server, http://license.example/Activate/<method>: takes the app's form
// POSTs (GetAISLicense, CheckLicenseRequest, GetLoseAISLicense), checks each carries the fields its
// method needs and keeps a log of the requests. It issues no licence: a request missing a field is
// answered "001 : Parameter mismatch (PARAM)", every other one is refused with MHgwMDM=, one of the
// refusal codes the app's OnlineLicenseService handles. Answers are XML with the result in <data>.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LicenseServer implements HttpHandler {
	/** Each request the server took: method name and its fields, in arrival order. */
	public static final List<Map<String, String>> REQUESTS = Collections.synchronizedList(new ArrayList<>());

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String[] needed;
		if (path.equals("/Activate/GetAISLicense")) needed = new String[] {"UUID", "ICCID", "IMEI", "email"};
		else if (path.equals("/Activate/CheckLicenseRequest")) needed = new String[] {"ICCID", "IMEI", "Software"};
		else if (path.equals("/Activate/GetLoseAISLicense")) needed = new String[] {"ICCID", "IMEI"};
		else {
			StandIns.reply(exchange, 404, "text/plain", "unknown method " + path);
			return;
		}
		if (!exchange.getRequestMethod().equals("POST")) {
			StandIns.reply(exchange, 405, "text/plain", "POST only");
			return;
		}
		Map<String, String> form = StandIns.fields(StandIns.body(exchange));
		form.put("method", path.substring("/Activate/".length()));
		REQUESTS.add(form);
		String result = "MHgwMDM=";
		for (String field : needed) {
			if (form.get(field) == null || form.get(field).isEmpty()) result = "001 : Parameter mismatch (PARAM)";
		}
		StandIns.reply(exchange, 200, "text/xml; charset=utf-8",
				"<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string><data>" + result + "</data></string>");
	}
}
