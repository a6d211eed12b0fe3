package jLink.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Shows the rows of another TableModel sorted by the column whose header was clicked last, cells
 * compared as text; with no column clicked, in the model's order. Every change of the model is
 * passed on to the table.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener
{
	TableModel model;
	// Row indexes of the model, in the order shown.
	Vector rows = new Vector();
	int sortColumn = -1;

	public void setModel(TableModel model)
	{
		// The old model stops notifying this view, so its later changes no longer re-sort or
		// repaint the table.
		if (this.model != null) this.model.removeTableModelListener(this);
		this.model = model;
		model.addTableModelListener(this);
		// A new model always starts in its own order, even if a column was clicked for the
		// previous one.
		sortColumn = -1;
		sort();
		fireTableStructureChanged();
	}

	public void tableChanged(TableModelEvent e)
	{
		sort();
		fireTableDataChanged();
	}

	void sort()
	{
		// The index list is rebuilt from scratch each time, so its length always matches the
		// model's current row count.
		rows = new Vector();
		for (int i = 0; i < model.getRowCount(); i++)
			rows.addElement(Integer.valueOf(i));
		if (sortColumn < 0) return;
		Collections.sort(rows, new Comparator()
		{
			public int compare(Object a, Object b)
			{
				// Cells are compared as text, so "10" sorts before "9". Collections.sort is
				// stable, so rows with equal text keep the model's order.
				return cellText(a).compareTo(cellText(b));
			}
		});
	}

	String cellText(Object row)
	{
		return String.valueOf(model.getValueAt(((Integer) row).intValue(), sortColumn));
	}

	public void addMouseListenerToHeaderInTable(final JTable table)
	{
		table.getTableHeader().addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				int column = table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint()));
				// A click outside every column gives -1 and leaves the order as it is.
				if (column < 0) return;
				sortColumn = column;
				// The event is never read here; this re-sorts and redraws the rows.
				tableChanged(null);
			}
		});
	}

	public int getRowCount()
	{
		return rows.size();
	}

	public int getColumnCount()
	{
		return model.getColumnCount();
	}

	public String getColumnName(int col)
	{
		return model.getColumnName(col);
	}

	public Object getValueAt(int row, int col)
	{
		// Maps the row shown to the model's row through the sorted index list.
		return model.getValueAt(((Integer) rows.elementAt(row)).intValue(), col);
	}
}
