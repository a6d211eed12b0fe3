package jLink.ui.sysRes;

import java.io.InputStream;
import java.util.Properties;

/**
 * The window's texts for one locale, read from SysPrompt_locale.properties beside this class.
 */
public class SysPrompt extends Properties
{
	public SysPrompt(String locale)
	{
		try
		{
			// The name is looked up in this class's package. A missing file gives a null stream,
			// load throws, and the prompts stay empty.
			InputStream in = SysPrompt.class.getResourceAsStream("SysPrompt_" + locale + ".properties");
			load(in);
			in.close();
		} catch (Exception e)
		{
			System.out.println("Error during loading prompts:" + e);
		}
	}
}
