/*
 * End-to-end tests of the link-checking engine against TestSite's local HTTP server. The first
 * runs JLink in the test's own JVM over the full link list and checks the result file's header,
 * one line per link and the stop line. The second starts the engine as a separate java process in
 * a temporary directory without JLink.ini and checks the settings it writes. Each test stops the
 * server in finally, so its port and threads are released even when an assertion fails.
 */
package jLink.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jLink.TestSite;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

public class JLinkTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void checksEveryLinkAndWritesOneLineForEach() throws Exception
	{
		HttpServer server = TestSite.start();
		try
		{
			File links = TestSite.linkList(tmp.getRoot(), server);
			String site = "http://127.0.0.1:" + server.getAddress().getPort();
			String dead = Files.readAllLines(links.toPath()).get(4).substring(5);
			File result = new File(tmp.getRoot(), "result.txt");

			new JLink(links.getPath(), result.getPath(), false).run();

			List lines = Files.readAllLines(result.toPath());
			// Ten lines: four header lines, the start line, four checked links and the stop line;
			// the blank line and "no link here" yield none.
			assertEquals(10, lines.size());
			assertEquals("Input  File:" + links.getPath(), lines.get(0));
			assertEquals("Output File:" + result.getPath(), lines.get(1));
			assertEquals("timeout=1", lines.get(2));
			assertEquals("workers=3", lines.get(3));
			assertTrue(lines.get(4).toString().startsWith("[START_TIME]: "));
			assertTrue(lines.get(9).toString().startsWith("[STOP_TIME]: "));
			// Workers finish in any order; drop the order number in front of each line.
			Set checked = new HashSet();
			for (int i = 5; i < 9; i++)
			{
				String line = lines.get(i).toString();
				checked.add(line.substring(line.indexOf(' ') + 1));
			}
			Set expected = new HashSet();
			// The expected lines show the key followed by two spaces, whereas the anchor key
			// "<LI>" is followed by one.
			expected.add("Home  " + site + "/ok OK HTTP/1.1 200 OK");
			expected.add("<LI> " + site + "/missing NOT_FOUND HTTP/1.1 404 Not Found");
			expected.add("Dead  " + dead + " [NULL_HEADER] HTTP/?? 2 null");
			// /slow waits five seconds before answering, and the engine reports it as a timeout.
			expected.add("Slow  " + site + "/slow [TIMEOUT] HTTP/?? 0 Quit by Regulator");
			assertEquals(expected, checked);
		} finally
		{
			server.stop(0);
		}
	}

	/**
	 * The timeout keeps a child process that never ends from hanging the build.
	 */
	@Test(timeout = 20000)
	public void runsWithoutJLinkIni() throws Exception
	{
		HttpServer server = TestSite.start();
		try
		{
			String site = "http://127.0.0.1:" + server.getAddress().getPort();
			TestSite.write(tmp.getRoot(), "links.txt", "Home " + site + "/ok\n");
			// Started as the README says, in a directory with no JLink.ini.
			Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
					System.getProperty("java.class.path"), "jLink.engine.JLink", "links.txt", "result.txt")
					.directory(tmp.getRoot()).inheritIO().start();
			// waitFor returns the child's exit code, and only zero passes.
			assertEquals(0, p.waitFor());
			List lines = Files.readAllLines(new File(tmp.getRoot(), "result.txt").toPath());
			// Without JLink.ini the engine writes timeout=0 and workers=5, unlike the in-process
			// run above, which wrote timeout=1 and workers=3.
			assertEquals("timeout=0", lines.get(2));
			assertEquals("workers=5", lines.get(3));
			assertEquals("1 Home  " + site + "/ok OK HTTP/1.1 200 OK", lines.get(5));
		} finally
		{
			server.stop(0);
		}
	}
}
