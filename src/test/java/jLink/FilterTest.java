/*
 * Tests the filter over result files and two TextFileHelper helpers against TestSite.RESULT. The
 * filter method writes that shared result text into a temporary folder, runs Filter over it with
 * the given keep and ignore lists of status codes, and returns the lines of the file Filter wrote.
 * Two tests compare those lines; the other two call getOption and lineToVector directly.
 */
package jLink;

import static org.junit.Assert.assertEquals;

import jLink.ui.components.TextFileHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilterTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	Object filter(Vector keep, Vector ignore) throws Exception
	{
		File result = TestSite.write(tmp.getRoot(), "result.txt", TestSite.RESULT);
		File kept = new File(tmp.getRoot(), "kept.txt");
		// Filter does its whole job in its constructor; no other call comes before the kept file
		// is read.
		new Filter(result.getPath(), kept.getPath(), keep, ignore);
		return Files.readAllLines(kept.toPath());
	}

	@Test
	public void keepsTheRowsWhoseCodeIsKept() throws Exception
	{
		// Only rows 1 and 4 carry code 200. As the expected text shows, each kept field is
		// followed by one space, the double space after the key is gone and the text after the
		// code is dropped.
		assertEquals(Arrays.asList(new String[] { "1 Home http://h/a OK HTTP/1.0 200 ",
				"4 Other http://h/b OK HTTP/1.0 200 " }), filter(new Vector(Arrays.asList(new String[] { "200" })), new Vector()));
	}

	@Test
	public void ignoreDropsItsCodesAndNoHeaderOrStopLineIsARow() throws Exception
	{
		// With keep empty, every code passes except 404, so only row 2 is dropped; none of the
		// four header lines or the start and stop lines comes out as a row.
		assertEquals(Arrays.asList(new String[] { "1 Home http://h/a OK HTTP/1.0 200 ",
				"3 Dead http://h:1/x [BROKEN_HEADER] HTTP/?? 1 ", "4 Other http://h/b OK HTTP/1.0 200 " }),
				filter(new Vector(), new Vector(Arrays.asList(new String[] { "404" }))));
	}

	@Test
	public void getOptionTakesTheArgumentsUpToTheNextOption()
	{
		String[] args = { "-keep", "200", "404", "-i", "r.txt", "-o", "k.txt" };
		assertEquals(Arrays.asList(new String[] { "200", "404" }), TextFileHelper.getOption(args, "-keep"));
		assertEquals(Arrays.asList(new String[] { "r.txt" }), TextFileHelper.getOption(args, "-i"));
		// An option that is absent from args gives an empty Vector, not null.
		assertEquals(new Vector(), TextFileHelper.getOption(args, "-ignore"));
	}

	@Test
	public void lineToVectorJoinsRepeatedDelimitersAndFillsMissingFields()
	{
		// Seven fields, six ended by a space and the last by a newline; no line here holds a
		// newline, so the last field runs to the end of the line.
		Vector template = new Vector(Arrays.asList(new String[] { " ", " ", " ", " ", " ", " ", "\n" }));
		// The two spaces after "<LI>" count as one delimiter, so the third field is the URL and
		// not an empty string.
		assertEquals(Arrays.asList(new String[] { "2", "<LI>", "http://h/missing", "NOT_FOUND", "HTTP/1.0", "404",
				"Not Found" }), TextFileHelper.lineToVector("2 <LI>  http://h/missing NOT_FOUND HTTP/1.0 404 Not Found",
				template, "null"));
		// After "Key" the trailing space is skipped and the position reaches the end of the line,
		// so the other five fields get the filler "null".
		assertEquals(Arrays.asList(new String[] { "5", "Key", "null", "null", "null", "null", "null" }),
				TextFileHelper.lineToVector("5 Key ", template, "null"));
	}
}
