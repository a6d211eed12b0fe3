/*
 * Tests TableSorter over an ETableModel, and ETableModel's editing under a filter. The first test
 * sorts by clicking a header, then sets a filter on the model and checks that the sorted table
 * follows it; the second edits a row of a filtered view.
 */
package jLink.ui;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import org.junit.Test;

public class TableSorterTest
{
	static Vector row(String key, String code)
	{
		return new Vector(Arrays.asList(new String[] { key, code }));
	}

	@Test
	public void headerClickSortsAndAFilterSetLaterStillReachesTheTable()
	{
		Vector data = new Vector();
		data.addElement(row("c", "200"));
		data.addElement(row("a", "404"));
		data.addElement(row("b", "200"));
		ETableModel model = new ETableModel(new Vector(Arrays.asList(new String[] { "Key", "Code" })), data);
		TableSorter sorter = new TableSorter();
		sorter.setModel(model);
		JTable table = new JTable(sorter);
		sorter.addMouseListenerToHeaderInTable(table);
		// Until a header is clicked, the rows keep the model's order.
		assertEquals(Arrays.asList(new String[] { "c|200", "a|404", "b|200" }), CtrlCenterTest.rows(table));

		JTableHeader header = table.getTableHeader();
		// A click at 5,5 falls in the first column, Key, so the rows are ordered by key text: a,
		// b, c.
		header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
		assertEquals(Arrays.asList(new String[] { "a|404", "b|200", "c|200" }), CtrlCenterTest.rows(table));

		model.setFilter(new SimpleFilter(1, "200"));
		// The filter is set after the sorter is attached, yet the table shows only the rows with
		// 200, still sorted by key: the click's sort column stays set.
		assertEquals(Arrays.asList(new String[] { "b|200", "c|200" }), CtrlCenterTest.rows(table));
	}

	@Test
	public void anEditInAFilteredViewChangesTheRowShown()
	{
		Vector data = new Vector();
		data.addElement(row("c", "200"));
		data.addElement(row("a", "404"));
		ETableModel model = new ETableModel(new Vector(Arrays.asList(new String[] { "Key", "Code" })), data);
		model.setFilter(new SimpleFilter(1, "404"));
		// With the 404 filter, view row 0 is ("a", "404"); setting it to "x" leaves data row 0,
		// ("c", "200"), as it was.
		model.setValueAt("x", 0, 0);
		assertEquals("x", model.getValueAt(0, 0));
		assertEquals(row("c", "200"), data.elementAt(0));
	}
}
