package jLink;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * The tests' site on 127.0.0.1: /missing answers 404, /slow answers 200 after five seconds, any
 * other page 200. Also writes the tests' link lists and result files.
 */
public class TestSite
{
	/**
	 * Rows 1 and 4 share code 200, while 404 and 1 appear once each, so a single code can select
	 * one row or several.
	 */
	public static final String RESULT = "Input  File:links.txt\nOutput File:result.txt\ntimeout=1\nworkers=3\n"
			+ "[START_TIME]: Sat Dec 12 15:02:59 UTC 2026\n"
			+ "1 Home  http://h/a OK HTTP/1.0 200 OK\n"
			+ "2 <LI> http://h/missing NOT_FOUND HTTP/1.0 404 Not Found\n"
			+ "3 Dead  http://h:1/x [BROKEN_HEADER] HTTP/?? 1 java.net.ConnectException: Connection refused\n"
			+ "4 Other  http://h/b OK HTTP/1.0 200 OK\n"
			+ "[STOP_TIME]: Sat Dec 12 15:03:02 UTC 2026\n";

	public static HttpServer start() throws IOException
	{
		// Port 0 lets the system pick a free port; callers read it back from getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler()
		{
			public void handle(HttpExchange exchange) throws IOException
			{
				String path = exchange.getRequestURI().getPath();
				// Only /slow sleeps. Five seconds is long enough for the engine's timeout to end
				// that check first.
				if (path.equals("/slow"))
					try
					{
						Thread.sleep(5000);
					} catch (InterruptedException e)
					{
					}
				// A length of -1 sends the status with no body.
				exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, -1);
				exchange.close();
			}
		});
		// A pool of threads keeps a sleeping /slow from holding back the other requests.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	/**
	 * A link list of each kind of line: a key before a link, an anchor, a blank line, a line with
	 * no link, a port where nothing listens and a slow page.
	 */
	public static File linkList(File dir, HttpServer server) throws IOException
	{
		String site = "http://127.0.0.1:" + server.getAddress().getPort();
		// The port is bound only to learn a free number and is closed at once, so connecting to it
		// is refused.
		ServerSocket free = new ServerSocket(0, 1, server.getAddress().getAddress());
		String dead = "http://127.0.0.1:" + free.getLocalPort();
		free.close();
		// Order matters: JLinkTest reads the fifth line as the dead link. The blank line and the
		// line with no link produce no result rows.
		return write(dir, "links.txt", "Home " + site + "/ok\n"
				+ "<LI><A HREF=\"" + site + "/missing\">B</A>\n"
				+ "\n"
				+ "no link here\n"
				+ "Dead " + dead + "/x\n"
				+ "Slow " + site + "/slow\n");
	}

	public static File write(File dir, String name, String text) throws IOException
	{
		File file = new File(dir, name);
		FileWriter out = new FileWriter(file);
		out.write(text);
		out.close();
		return file;
	}
}
