/*
 * Tests CtrlPanel's start-up through main and DesktopTheme's color schemes. showingPanels counts
 * the CtrlPanel frames that are showing, so the effect of each call to main can be read from that
 * count.
 */
package jLink.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.plaf.ColorUIResource;

import org.junit.Test;

public class CtrlPanelTest
{
	int showingPanels()
	{
		int n = 0;
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++)
			if (frames[i] instanceof CtrlPanel && frames[i].isShowing()) n++;
		return n;
	}

	@Test
	public void opensTwoEmptyTablesAndABoxOnlyWithTwoArguments() throws Exception
	{
		// With one argument no panel is showing; with two, exactly one is.
		CtrlPanel.main(new String[] { "a" });
		assertEquals(0, showingPanels());
		CtrlPanel.main(new String[] { "a", "b" });
		assertEquals(1, showingPanels());
		Frame[] frames = Frame.getFrames();
		// The last frame that getFrames returns is taken as the panel that main just opened.
		CtrlPanel panel = (CtrlPanel) frames[frames.length - 1];
		assertEquals(2, CtrlCenterTest.find(panel, JTable.class).size());
		assertEquals(1, CtrlCenterTest.find(panel, JComboBox.class).size());
		assertTrue(panel.getWidth() > 100 && panel.getHeight() > 100);
		panel.dispose();
	}

	@Test
	public void colorSchemeFallsBackToPurpleForAnUnknownName()
	{
		DesktopTheme theme = new DesktopTheme();
		theme.setColorScheme(DesktopTheme.BLUE_SCHEME);
		assertEquals(new ColorUIResource(80, 80, 100), theme.getPrimary1());
		theme.setColorScheme("Plaid");
		// After the blue scheme set primary1 to 80,80,100, an unknown name gives 102,102,153
		// instead of keeping the blue value.
		assertEquals(new ColorUIResource(102, 102, 153), theme.getPrimary1());
	}
}
