package jLink.ui.sysRes;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * The program's settings, read once from JLink.ini in the working directory, the file the engine
 * reads; getProperty gives null for a missing name.
 */
public class SysConfig extends Properties
{
	static SysConfig singleton;

	SysConfig()
	{
		// A missing or unreadable file is only printed. The settings then stay empty and every
		// getProperty gives null.
		try
		{
			InputStream in = new FileInputStream("JLink.ini");
			load(in);
			in.close();
		} catch (Exception e)
		{
			System.out.println("Error during loading JLink.ini:" + e);
		}
	}

	public static synchronized SysConfig getSingleton()
	{
		// Synchronized, so threads asking at once share one instance and the file is read once.
		if (singleton == null) singleton = new SysConfig();
		return singleton;
	}
}
