package jLink.ui.components;

import jLink.ui.SimpleFilter;

import java.util.Vector;

/**
 * Keeps rows whose value at position is in keep, or any value when keep is empty, and is not in
 * ignore.
 */
public class ListFilter extends SimpleFilter
{
	protected Vector keep, ignore;

	public ListFilter(int position, Vector keep, Vector ignore)
	{
		this.position = position;
		this.keep = keep;
		this.ignore = ignore;
	}

	public boolean isTarget(int numRow)
	{
		Object code = ((Vector) content.elementAt(numRow)).elementAt(position);
		// A value in both keep and ignore is dropped, because ignore is checked last.
		return (keep.isEmpty() || keep.contains(code)) && !ignore.contains(code);
	}
}
