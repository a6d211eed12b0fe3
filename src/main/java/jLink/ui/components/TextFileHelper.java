package jLink.ui.components;

import java.util.Vector;

/**
 * Helpers for the command line and for the lines of a result file.
 */
public class TextFileHelper
{
	/**
	 * The arguments that follow option, up to the next one that starts with "-"; empty when option
	 * is not given.
	 */
	public static Vector getOption(String[] args, String option)
	{
		Vector values = new Vector();
		// Values from every occurrence of option are appended. Any argument starting with "-" ends
		// the list, so it can never be a value.
		for (int i = 0; i < args.length; i++)
			if (args[i].equals(option))
				for (int j = i + 1; j < args.length && !args[j].startsWith("-"); j++)
					values.addElement(args[j]);
		return values;
	}

	/**
	 * Splits line into one field per element of sampleVector; element i is the delimiter that ends
	 * field i, and the end of the line ends a field too. Delimiters in a row count as one. A field
	 * with no text left is filler.
	 */
	public static Vector lineToVector(String line, Vector sampleVector, String filler)
	{
		Vector fields = new Vector();
		int pos = 0;
		for (int i = 0; i < sampleVector.size(); i++)
		{
			// Once the line is used up, every remaining field is filler. For example, "5 Key "
			// with seven delimiters gives "5", "Key" and five fillers.
			if (pos >= line.length())
			{
				fields.addElement(filler);
				continue;
			}
			String delimiter = sampleVector.elementAt(i).toString();
			int end = line.indexOf(delimiter, pos);
			// If the delimiter is missing, the rest of the line is one field, spaces and all.
			if (end == -1) end = line.length();
			fields.addElement(line.substring(pos, end));
			pos = end;
			while (line.startsWith(delimiter, pos))
				pos += delimiter.length();
		}
		return fields;
	}
}
