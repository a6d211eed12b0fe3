/*
 * Adapts a Vector of row Vectors to a Swing table model and can show only the rows a SimpleFilter
 * selects. Row count, cell reads and cell writes all go through getShownData. Once a filter is
 * set, row indexes refer to the filtered list.
 */
package jLink.ui;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ETableModel extends AbstractTableModel
{
	Vector columnNames, data;
	boolean editable = false;
	SimpleFilter filter;

	public ETableModel(Vector columnNames, Vector data)
	{
		super();
		this.columnNames = columnNames;
		this.data = data;
	}

	/**
	 * The filtered rows are computed once, here; later changes to data show only after setFilter
	 * is called again.
	 */
	public void setFilter(SimpleFilter sf)
	{
		filter = sf;
		filter.setContent(data);
		fireTableDataChanged();
	}

	public int getColumnCount()
	{
		return columnNames.size();
	}

	public int getRowCount()
	{
		return getShownData().size();
	}

	public String getColumnName(int col)
	{
		return (String) columnNames.elementAt(col);
	}

	public void setIsCellEditable(boolean e)
	{
		editable = e;
	}

	public boolean isCellEditable(int row, int col)
	{
		return editable;
	}

	public Class getColumnClass(int column)
	{
		// The column class is taken from the first shown row.
		return getValueAt(0, column).getClass();
	}

	/**
	 * The rows the table shows: the filtered copy when a filter is set, else all of data.
	 */
	Vector getShownData()
	{
		return filter == null ? this.data : filter.getFilteredContent();
	}

	public Object getValueAt(int row, int col)
	{
		Vector filteredData = getShownData();
		// An empty list gives null for any cell instead of indexing.
		if (filteredData.size() < 1) return null;
		return ((Vector) filteredData.elementAt(row)).elementAt(col);
	}

	/**
	 * The filtered list holds the same row objects as data, so an edit here changes data too.
	 */
	public void setValueAt(Object value, int row, int col)
	{
		((Vector) getShownData().elementAt(row)).setElementAt(value, col);
	}
}
