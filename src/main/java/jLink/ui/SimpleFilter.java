/*
 * Selects the rows whose cell at a given column, taken as a string, falls between from and to
 * inclusive by String.compareTo. setContent must run before getFilteredContent, which returns null
 * until then. The result is a new Vector that holds the original row objects.
 */
package jLink.ui;

import java.util.Vector;

public class SimpleFilter
{
	protected String from, to;
	protected int position;
	protected Vector content, filteredContent;

	public SimpleFilter()
	{
	}

	public SimpleFilter(int pos, Object filter)
	{
		// Equal bounds make this an exact string match.
		this(pos, filter, filter);
	}

	public SimpleFilter(int pos, Object f, Object t)
	{
		position = pos;
		from = f.toString();
		to = t.toString();
	}

	public Vector getFilteredContent()
	{
		return filteredContent;
	}

	public void setContent(Vector vsc)
	{
		content = vsc;
		filteredContent = new Vector();
		for (int i = 0; i < content.size(); i++)
			if (isTarget(i))
				filteredContent.addElement(content.elementAt(i));
	}

	public boolean isTarget(int numRow)
	{
		boolean r = false;
		Vector v = (Vector) content.elementAt(numRow);
		String code = v.elementAt(position).toString();
		// The comparison is lexicographic: with from 200 and to 299, the value 2000 passes while
		// 30 does not.
		if ((code.compareTo(from) >= 0) && (code.compareTo(to) <= 0))
			r = true;
		return r;
	}
}
