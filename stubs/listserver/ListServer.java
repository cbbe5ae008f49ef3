package listserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the list server: serves the files of a folder by request path on 127.0.0.1
 * (http://funnylist.example/funnylist/update.list gives folder/funnylist/update.list), 404 for
 * anything else. The app reaches it through the JVM settings http.proxyHost=127.0.0.1 and
 * http.proxyPort=the port.
 */
public class ListServer {

	/** Starts serving folder on the port (0: any free port, see getAddress()). */
	public static HttpServer start(final File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	/** java -cp target/classes listserver.ListServer FOLDER PORT */
	public static void main(String[] args) throws IOException {
		start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("serving " + args[0] + " on 127.0.0.1:" + args[1]);
	}
}
