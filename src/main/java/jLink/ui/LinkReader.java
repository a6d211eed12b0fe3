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
				if ((line == null) || (line.length() <= 0)) continue;
				int linkStartPos = line.toUpperCase().indexOf("HTTP://");
				if (linkStartPos == -1) continue;
				String link = null;
				// the link ends at a quote, else at a space, else at the end of the line
				int linkEndPos = line.toUpperCase().indexOf("\"", linkStartPos);
				if (linkEndPos == -1)
				{
					int posSpace = line.toUpperCase().indexOf(" ", linkStartPos);
					if (posSpace == -1)
						link = line.substring(linkStartPos);
					else
						link = line.substring(linkStartPos, posSpace);
				} else
				{
					link = line.substring(linkStartPos, linkEndPos);
				}
				// The key is empty when a line starts with the link.
				String key = line.substring(0, linkStartPos);
				Vector vTmp = new Vector();
				vTmp.addElement(key);
				vTmp.addElement(link);
				this.links.addElement(vTmp);
			}
			linkFile.close();
		} catch (Exception e)
		{
			System.out.println("Error during loading input file:" + e);
		}
	}

	public Vector getLinks()
	{
		return links;
	}
}
