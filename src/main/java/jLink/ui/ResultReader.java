/*
 * Parses a result file into rows for the output table. It skips five header lines, converts each
 * remaining non-empty line with TextFileHelper.lineToVector using the sample row and "null", and
 * then drops the last row parsed. Any error is printed, and the rows read so far stay in result.
 */
package jLink.ui;

import jLink.ui.components.TextFileHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Vector;

public class ResultReader
{
	BufferedReader resultFile;
	Vector result = new Vector();

	public ResultReader(String resultFileName, Vector sampleVector)
	{
		String line = null;
		try
		{
			this.resultFile = new BufferedReader(new FileReader(resultFileName));
			// skip the five header lines
			for (int i = 0; i < 5; i++)
				resultFile.readLine();
			while ((line = resultFile.readLine()) != null)
			{
				// Empty lines are skipped, so they do not become rows.
				if (line.length() > 0)
					result.addElement(TextFileHelper
							.lineToVector(line, sampleVector, "null"));
			}
			resultFile.close();
			result.removeElementAt(result.size() - 1);
		} catch (Exception e)
		{
			System.out.println("Error during loading input file:" + e);
		}
	}

	public Vector getResult()
	{
		return result;
	}
}
