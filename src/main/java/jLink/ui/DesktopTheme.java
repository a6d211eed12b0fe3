/*
 * Supplies a Metal theme with a selectable set of three primary colours and one plain 12-point
 * dialog font for every text role. There are five schemes, each held as three ColorUIResource
 * constants. setColorScheme copies one set into color1 to color3, and the getPrimary methods
 * return those. Secondary colours come unchanged from DefaultMetalTheme. addCustomEntriesToTable
 * also sizes the internal-frame title icons and the scroll bar width to FONTSIZE. Metal reads
 * these values when the look and feel is installed, so a scheme change shows only after that
 * happens again.
 */
package jLink.ui;

import java.awt.Font;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalIconFactory;

public class DesktopTheme extends DefaultMetalTheme
{
	public String getName()
	{
		return "Default";
	}

	/**
	 * Public and not final, and read when the fonts are created; a later change affects only
	 * themes built afterwards and entries added afterwards.
	 */
	public static int FONTSIZE = 12;
	/**
	 * Matched with equals in setColorScheme, where any other name, including Purple, falls to the
	 * default set.
	 */
	public static String BLUE_SCHEME = "Blue";
	public static String PURPLE_SCHEME = "Purple";
	public static String RED_SCHEME = "Red";
	public static String ORANGE_SCHEME = "Orange";
	public static String GREEN_SCHEME = "Green";
	private final ColorUIResource pColor1 = new ColorUIResource(102, 102, 153);
	private final ColorUIResource pColor2 = new ColorUIResource(153, 153, 204);
	private final ColorUIResource pColor3 = new ColorUIResource(204, 204, 255);
	private final ColorUIResource oColor1 = new ColorUIResource(87, 87, 47);
	private final ColorUIResource oColor2 = new ColorUIResource(255, 230, 140);
	private final ColorUIResource oColor3 = new ColorUIResource(255, 150, 20);
	private final ColorUIResource bColor1 = new ColorUIResource(80, 80, 100);
	private final ColorUIResource bColor2 = new ColorUIResource(105, 145, 170);
	private final ColorUIResource bColor3 = new ColorUIResource(160, 185, 200);
	private final ColorUIResource rColor1 = new ColorUIResource(100, 100, 0);
	private final ColorUIResource rColor2 = new ColorUIResource(160, 95, 110);
	private final ColorUIResource rColor3 = new ColorUIResource(255, 175, 180);
	private final ColorUIResource gColor1 = new ColorUIResource(87, 87, 47);
	private final ColorUIResource gColor2 = new ColorUIResource(90, 150, 100);
	private final ColorUIResource gColor3 = new ColorUIResource(170, 200, 170);
	/**
	 * The theme starts on the p set, the same set setColorScheme picks for an unknown name.
	 */
	private ColorUIResource color1 = pColor1;
	private ColorUIResource color2 = pColor2;
	private ColorUIResource color3 = pColor3;

	protected ColorUIResource getPrimary1()
	{
		return color1;
	}

	protected ColorUIResource getPrimary2()
	{
		return color2;
	}

	protected ColorUIResource getPrimary3()
	{
		return color3;
	}

	/**
	 * All four fonts are identical; the menu and window title getters reuse controlFont.
	 */
	private final FontUIResource controlFont = new FontUIResource("dialog", Font.PLAIN, FONTSIZE);
	private final FontUIResource systemFont = new FontUIResource("dialog", Font.PLAIN, FONTSIZE);
	private final FontUIResource userFont = new FontUIResource("dialog", Font.PLAIN, FONTSIZE);
	private final FontUIResource smallFont = new FontUIResource("dialog", Font.PLAIN, FONTSIZE);

	public FontUIResource getControlTextFont()
	{
		return controlFont;
	}

	public FontUIResource getSystemTextFont()
	{
		return systemFont;
	}

	public FontUIResource getUserTextFont()
	{
		return userFont;
	}

	public FontUIResource getMenuTextFont()
	{
		return controlFont;
	}

	public FontUIResource getWindowTitleFont()
	{
		return controlFont;
	}

	public FontUIResource getSubTextFont()
	{
		return smallFont;
	}

	/**
	 * The secondary values printed here come from DefaultMetalTheme, since this class does not
	 * override them.
	 */
	public void showColors()
	{
		System.out.println("PC1:" + this.getPrimary1());
		System.out.println("PC2:" + this.getPrimary2());
		System.out.println("PC3:" + this.getPrimary3());
		System.out.println("SC1:" + this.getSecondary1());
		System.out.println("SC2:" + this.getSecondary2());
		System.out.println("SC3:" + this.getSecondary3());
	}

	/**
	 * A null name throws NullPointerException on the first equals call.
	 */
	public void setColorScheme(String schemeName)
	{
		if (schemeName.equals(GREEN_SCHEME))
		{
			color1 = gColor1;
			color2 = gColor2;
			color3 = gColor3;
		} else if (schemeName.equals(ORANGE_SCHEME))
		{
			color1 = oColor1;
			color2 = oColor2;
			color3 = oColor3;
		} else if (schemeName.equals(BLUE_SCHEME))
		{
			color1 = bColor1;
			color2 = bColor2;
			color3 = bColor3;
		} else if (schemeName.equals(RED_SCHEME))
		{
			color1 = rColor1;
			color2 = rColor2;
			color3 = rColor3;
		} else
		{
			color1 = pColor1;
			color2 = pColor2;
			color3 = pColor3;
		}
	}

	public void addCustomEntriesToTable(UIDefaults table)
	{
		// The superclass entries go in first, so the puts below override any of the same keys.
		super.addCustomEntriesToTable(table);
		table.put("InternalFrameTitlePane.closeIcon",
				MetalIconFactory.getInternalFrameCloseIcon(FONTSIZE)
		);
		table.put("InternalFrameTitlePane.maximizeIcon",
				MetalIconFactory.getInternalFrameMaximizeIcon(FONTSIZE)
		);
		table.put("InternalFrameTitlePane.iconizeIcon",
				MetalIconFactory.getInternalFrameMinimizeIcon(FONTSIZE)
		);
		table.put("InternalFrameTitlePane.altMaximizeIcon",
				MetalIconFactory.getInternalFrameAltMaximizeIcon(FONTSIZE)
		);
		// The scroll bar width equals FONTSIZE, so it is 12 pixels by default.
		table.put("ScrollBar.width", new Integer(FONTSIZE));
	}

}
