// Stand-in for the app's server: serves the "more apps" catalog and its icons from this folder,
// and records each app click it is sent. Run: java -cp target/classes appserver.AppServer
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppServer {

	static final Path DIR = Path.of("stubs", "appserver");
	/** The form-decoded query of each registerAppClicked request, in order. */
	public static final List<String> clicks = new CopyOnWriteArrayList<>();

	public static void start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8085), 0);
		server.createContext("/gcm-0.1/home/generateAppsJSON",
				ex -> answer(ex, Files.readAllBytes(DIR.resolve("catalog.json"))));
		server.createContext("/gcm-0.1/home/registerAppClicked", ex -> {
			String query = URLDecoder.decode(ex.getRequestURI().getRawQuery(), "UTF-8");
			clicks.add(query);
			System.out.println("app clicked: " + query);
			answer(ex, "[]".getBytes());
		});
		server.createContext("/icons/", ex -> {
			Path icon = DIR.resolve(Path.of(ex.getRequestURI().getPath()).getFileName());
			if (Files.isRegularFile(icon)) {
				answer(ex, Files.readAllBytes(icon));
			} else {
				ex.sendResponseHeaders(404, -1);
				ex.close();
			}
		});
		server.start();
	}

	private static void answer(HttpExchange ex, byte[] body) throws IOException {
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("app server on port 8085");
	}
}
