/*
 * Drives the CtrlCenter window through its own components. Each test gets a new window, which is
 * disposed afterwards. Buttons are found by action command by walking the component tree, and
 * tables are read through their scroll panes' viewports. The tests cover the opening layout,
 * loading a link list through the file chooser, filling the result table and filter box from
 * TestSite.RESULT, choosing a code, and a full check run against TestSite's server.
 */
package jLink.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jLink.TestSite;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

public class CtrlCenterTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	CtrlCenter cc;

	@Before
	public void start()
	{
		cc = new CtrlCenter();
	}

	@After
	public void close()
	{
		// Disposing after each test keeps one test's window out of the next test's reach.
		cc.dispose();
	}

	/** The components of c and its children that are instances of type. */
	static Vector find(Container c, Class type)
	{
		Vector found = new Vector();
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			if (type.isInstance(children[i])) found.addElement(children[i]);
			// The search goes down every container, so buttons inside nested panels are found; a
			// match that is itself a container is searched too.
			if (children[i] instanceof Container) found.addAll(find((Container) children[i], type));
		}
		return found;
	}

	AbstractButton button(String command)
	{
		Vector buttons = find(cc, AbstractButton.class);
		for (int i = 0; i < buttons.size(); i++)
			if (command.equals(((AbstractButton) buttons.elementAt(i)).getActionCommand()))
				return (AbstractButton) buttons.elementAt(i);
		// Failing with an AssertionError makes a missing button fail the test at once instead of
		// returning null.
		throw new AssertionError("no button " + command);
	}

	/** Each row that the table shows, its cells joined by "|". */
	static Vector rows(JTable table)
	{
		Vector rows = new Vector();
		for (int i = 0; i < table.getRowCount(); i++)
		{
			StringBuffer row = new StringBuffer();
			for (int j = 0; j < table.getColumnCount(); j++)
				row.append(j == 0 ? "" : "|").append(table.getValueAt(i, j));
			rows.addElement(row.toString());
		}
		return rows;
	}

	Vector outRows()
	{
		// The table is the view of the scroll pane's viewport, so it is reached through the
		// scroller field.
		return rows((JTable) cc.outTableScroller.getViewport().getView());
	}

	Vector filterItems()
	{
		Vector items = new Vector();
		for (int i = 0; i < cc.jcbFilter.getItemCount(); i++)
			items.addElement(cc.jcbFilter.getItemAt(i));
		return items;
	}

	@Test
	public void opensWithBothSidesAndTheControls()
	{
		assertTrue(cc.isShowing());
		assertEquals("Check links", button("Check links").getText());
		button("Load link list");
		button("Load result file");
		assertTrue(cc.inFile.isShowing() && cc.outFile.isShowing() && cc.jcbFilter.isShowing());
	}

	@Test(timeout = 20000)
	public void loadButtonPutsTheChosenLinkListIntoTheLeftTable() throws Exception
	{
		final File links = TestSite.write(tmp.getRoot(), "links.txt", "Home http://h/a\n<LI><A HREF=\"http://h/b\">B</A>\n");
		// The click runs on its own thread so that the test thread stays free to poll for the file
		// chooser, choose the file and approve it.
		Thread click = new Thread()
		{
			public void run()
			{
				button("Load link list").doClick();
			}
		};
		click.start();
		while (!cc.fc.isShowing())
			Thread.sleep(50);
		cc.fc.setSelectedFile(links);
		cc.fc.approveSelection();
		// The join waits at most five seconds; the 20 s timeout on the test bounds the whole run.
		click.join(5000);
		assertEquals(links.getPath(), cc.inFile.getText());
		JTable table = (JTable) cc.inTableScroller.getViewport().getView();
		assertEquals("Key", table.getColumnName(0));
		// The key column keeps everything before the link, trailing space included, so the first
		// row's key is "Home " and the anchor's key is "<LI><A HREF=\"".
		assertEquals(Arrays.asList(new String[] { "Home |http://h/a", "<LI><A HREF=\"|http://h/b" }), rows(table));
	}

	@Test
	public void resultFileFillsTheRightTableAndTheFilterBox() throws Exception
	{
		File result = TestSite.write(tmp.getRoot(), "result.txt", TestSite.RESULT);
		cc.setOutputPanel(result.getPath());
		assertEquals(result.getPath(), cc.outFile.getText());
		// Codes appear once each, in order of first appearance: rows 1 to 4 carry 200, 404, 1 and
		// 200, giving 200, 404, 1.
		assertEquals(Arrays.asList(new String[] { "200", "404", "1" }), filterItems());
		// Filling the box selects its first code, and the table shows that code's rows.
		assertEquals("200", cc.jcbFilter.getSelectedItem());
		// Here the whole line is split into seven fields, so the trailing "OK" is its own column.
		assertEquals(Arrays.asList(new String[] { "1|Home|http://h/a|OK|HTTP/1.0|200|OK",
				"4|Other|http://h/b|OK|HTTP/1.0|200|OK" }), outRows());
	}

	@Test
	public void choosingACodeLeavesOnlyItsRows() throws Exception
	{
		cc.setOutputPanel(TestSite.write(tmp.getRoot(), "result.txt", TestSite.RESULT).getPath());
		// Choosing "1" leaves only row 3, the one row whose code field is 1.
		cc.jcbFilter.setSelectedItem("1");
		assertEquals(Arrays.asList(new String[] {
				"3|Dead|http://h:1/x|[BROKEN_HEADER]|HTTP/??|1|java.net.ConnectException: Connection refused" }), outRows());
	}

	@Test
	public void checkButtonRunsTheEngineAndReloadsTheResult() throws Exception
	{
		HttpServer server = TestSite.start();
		try
		{
			File result = new File(tmp.getRoot(), "result.txt");
			cc.inFile.setText(TestSite.linkList(tmp.getRoot(), server).getPath());
			cc.outFile.setText(result.getPath());
			button("Check links").doClick();
			// The result file already exists when doClick returns, so the run has finished by
			// then.
			assertTrue(result.exists());
			Vector codes = filterItems();
			assertEquals(4, codes.size());
			// The four links each give a different code, 200, 404, 2 and 0, so the box holds
			// exactly those four.
			assertTrue(codes.containsAll(Arrays.asList(new String[] { "200", "404", "2", "0" })));
			Vector rows = outRows();
			String shown = cc.jcbFilter.getSelectedItem().toString();
			// Each code occurs on one line only, so the shown code, whichever it is, must leave
			// exactly one row, holding that code between separators.
			assertTrue(rows.size() == 1 && rows.elementAt(0).toString().contains("|" + shown + "|"));
		} finally
		{
			server.stop(0);
		}
	}
}
