package jLink.ui;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Vector;

public class LinkReader
{
	BufferedReader linkFile;
	Vector links = new Vector();

	public LinkReader(String linkFileName)
	{
		String line = null;
		try
		{
			this.linkFile = new BufferedReader(new FileReader(linkFileName));
			while ((line = linkFile.readLine()) != null)
			{
				// Blank lines are skipped; lines with no link are dropped.
				if ((line == null) || (line.length() <= 0)) continue;
				int jbStartPos = line.toUpperCase().indexOf("HTTP://");
				if (jbStartPos == -1) continue;
				String rv = null;
				// the link ends at a quote, else at a space, else at the end of the line
				int jbEndPos = line.toUpperCase().indexOf("\"", jbStartPos);
				if (jbEndPos == -1)
				{
					int posSpace = line.toUpperCase().indexOf(" ", jbStartPos);
					if (posSpace == -1)
						rv = line.substring(jbStartPos);
					else
						rv = line.substring(jbStartPos, posSpace);
				} else
				{
					rv = line.substring(jbStartPos, jbEndPos);
				}
				String key = line.substring(0, jbStartPos);
				Vector vTmp = new Vector();
				vTmp.addElement(key);
				vTmp.addElement(rv);
				this.links.addElement(vTmp);
			}
			linkFile.close();
		} catch (Exception e)
		{
			// A read error keeps the rows gathered so far and is only logged.
			System.out.println("Error during loading input file:" + e);
		}
	}

	public Vector getLinks()
	{
		return links;
	}
}
