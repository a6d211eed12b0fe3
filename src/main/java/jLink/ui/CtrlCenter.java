/*
 * Builds the main window: a split pane with the link table on the left and the result table on the
 * right, with a check button and a filter combo box below it. actionPerformed tells the buttons
 * apart by their action-command strings. Those strings are read from the prompt resources in the
 * constructor, before any panel is built. Loading an input file fills the left table through
 * LinkReader. Loading or producing a result file fills the right table through ResultReader and
 * rebuilds the filter choices from column 5 of each result row. Picking a choice narrows the right
 * table to rows with that code.
 */
package jLink.ui;

import jLink.engine.JLink;
import jLink.ui.sysRes.SysConfig;
import jLink.ui.sysRes.SysPrompt;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class CtrlCenter extends JFrame implements ActionListener
{
	/**
	 * Replaced by a new engine on each check.
	 */
	JLink jl;
	SysConfig sysConfig;
	SysPrompt sysPrompt;
	Dimension cSize = new Dimension(620, 440);
	JTextField inFile = new JTextField();
	/**
	 * The sorter is kept for the whole session, and each input load only swaps its model.
	 */
	TableSorter inTableSorter = new TableSorter();
	JScrollPane inTableScroller = new JScrollPane();
	JTextField outFile = new JTextField();
	TableSorter outTableSorter = new TableSorter();
	/**
	 * Kept so the combo box can apply a filter to it; null until a result file is loaded.
	 */
	ETableModel outETM;
	JScrollPane outTableScroller = new JScrollPane();
	/**
	 * Kept because setFilterItem reads its rows after each load.
	 */
	ResultReader resultReader;
	JComboBox jcbFilter;
	JFileChooser fc = new JFileChooser();
	/**
	 * Labels that double as action commands; compared in actionPerformed.
	 */
	String lbLoadIn, lbLoadOut, lbCheck;

	public CtrlCenter()
	{
		super();
		this.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				// Closing the window ends the whole JVM, not just this frame.
				System.exit(0);
			}
		});
		sysConfig = SysConfig.getSingleton();
		sysPrompt = new SysPrompt("en_US");
		// These must be set before getIOPanel and getCtrlPanel run, because the buttons take them
		// as command or text.
		lbLoadIn = getPrompt("ctrlCenter.action.loadIn");
		lbLoadOut = getPrompt("ctrlCenter.action.loadOut");
		lbCheck = getPrompt("ctrlCenter.action.checkLink");
		// The theme is set before the look and feel is installed, so Metal uses it when it builds
		// its defaults.
		MetalLookAndFeel.setCurrentTheme(new DesktopTheme());
		try
		{
			UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
		} catch (Exception e)
		{
			// A failure is only printed, and the window is still built.
			System.out.println("setLookAndFeel:" + e);
		}
		Container contentPane = new JPanel(new BorderLayout());
		getContentPane().add(contentPane);
		contentPane.add(getIOPanel(), BorderLayout.CENTER);
		contentPane.add(getCtrlPanel(), BorderLayout.SOUTH);
		this.setSize(cSize);
		this.show();
	}

	String getSysParam(String sParam)
	{
		return sysConfig.getProperty(sParam);
	}

	String getPrompt(String sel)
	{
		return sysPrompt.getProperty(sel);
	}

	JPanel getIOPanel()
	{
		JPanel IOPanel = new JPanel(new BorderLayout());
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, getInputPanel(), getOutputPanel());
		splitPane.setContinuousLayout(true);
		splitPane.setOneTouchExpandable(true);
		IOPanel.add(splitPane, BorderLayout.CENTER);
		return IOPanel;
	}

	JPanel getInputPanel()
	{
		Container inHeaderPane = new JPanel(new BorderLayout());
		inHeaderPane.add(new JLabel(getPrompt("ctrlCenter.inFile")), BorderLayout.WEST);
		inHeaderPane.add(inFile, BorderLayout.CENTER);
		JButton jbLoad = new JButton(new ImageIcon(
				"images" + JLink.fileSeperator + "inFile.gif"
		));
		// The button shows only an icon, so its command is set explicitly for actionPerformed to
		// match.
		jbLoad.setActionCommand(lbLoadIn);
		jbLoad.addActionListener(this);
		inHeaderPane.add(jbLoad, BorderLayout.EAST);
		JPanel inputPanel = new JPanel(new BorderLayout());
		inputPanel.add(inHeaderPane, BorderLayout.NORTH);
		inputPanel.add(inTableScroller, BorderLayout.CENTER);
		// Only the input side gets a fixed preferred size of 280 by 400; the output panel sets
		// none.
		Dimension d = new Dimension(280, 400);
		inputPanel.setSize(d);
		inputPanel.setPreferredSize(d);
		return inputPanel;
	}

	void setInputTable(JTable jtable)
	{
		inTableScroller.setViewportView(jtable);
		inTableScroller.repaint();
	}

	void setInputPanel()
	{
		int returnVal = fc.showOpenDialog(this);
		// Cancelling the dialog leaves the current table and path untouched.
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			File file = fc.getSelectedFile();
			inFile.setText(file.getPath());
			// Two columns to match the two-cell rows LinkReader builds: the text before the link,
			// then the link.
			Vector columnName = new Vector();
			columnName.addElement("Key");
			columnName.addElement("Link");
			LinkReader linkReader = new LinkReader(file.getPath());
			ETableModel linkData = new ETableModel(columnName, linkReader.getLinks());
			inTableSorter.setModel(linkData);
			// A new JTable is built on the same sorter each time, so the header click listener is
			// attached to that new table.
			JTable iTable = new JTable(inTableSorter);
			inTableSorter.addMouseListenerToHeaderInTable(iTable);
			setInputTable(iTable);
		}
	}

	void setOutputTable(JTable jtable)
	{
		outTableScroller.setViewportView(jtable);
		outTableScroller.repaint();
	}

	void setOutputPanel()
	{
		System.out.println("showOpenDialog:");
		int returnVal = fc.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			File file = fc.getSelectedFile();
			// Shares the loading path with checkLink, which passes the path typed in the field.
			setOutputPanel(file.getPath());
		}
	}

	void setOutputPanel(String fileName)
	{
		outFile.setText(fileName);
		Vector columnName = new Vector();
		columnName.addElement("Order");
		columnName.addElement("Key");
		columnName.addElement("Link");
		columnName.addElement("Code Definition");
		columnName.addElement("Protocol");
		columnName.addElement("Code");
		columnName.addElement("Others");
		// Seven cells, one per column name, passed to ResultReader as the sample row for every
		// parsed line.
		Vector blankRow = new Vector();
		blankRow.addElement(" ");
		blankRow.addElement(" ");
		blankRow.addElement(" ");
		blankRow.addElement(" ");
		blankRow.addElement(" ");
		blankRow.addElement(" ");
		blankRow.addElement("\n");
		resultReader = new ResultReader(fileName, blankRow);
		// A fresh model carries no filter, so all rows show until a combo choice is made.
		outETM = new ETableModel(columnName, resultReader.getResult());
		outTableSorter.setModel(outETM);
		JTable oTable = new JTable(outTableSorter);
		outTableSorter.addMouseListenerToHeaderInTable(oTable);
		setOutputTable(oTable);
		// Adding the first combo item selects it, which fires actionPerformed and sets a filter on
		// outETM, so outETM must already be assigned here.
		setFilterItem();
	}

	JPanel getOutputPanel()
	{
		Container outHeaderPane = new JPanel(new BorderLayout());
		outHeaderPane.add(new JLabel(getPrompt("ctrlCenter.outFile")), BorderLayout.WEST);
		outHeaderPane.add(outFile, BorderLayout.CENTER);
		JButton jbLoad = new JButton(new ImageIcon(
				"images" + JLink.fileSeperator + "outFile.gif"
		));
		jbLoad.setActionCommand(lbLoadOut);
		jbLoad.addActionListener(this);
		outHeaderPane.add(jbLoad, BorderLayout.EAST);
		JPanel outputPanel = new JPanel(new BorderLayout());
		outputPanel.add(outHeaderPane, BorderLayout.NORTH);
		outputPanel.add(outTableScroller, BorderLayout.CENTER);
		return outputPanel;
	}

	void checkLink()
	{
		// run is called directly, so the check completes before the output file named in the field
		// is read back.
		jl = new JLink(inFile.getText(), outFile.getText(), false);
		jl.run();
		setOutputPanel(outFile.getText());
	}

	void setFilterItem()
	{
		// Gathers the distinct values of column 5 (the Code column) in first-seen order; for
		// example, rows with codes 200, 404, 200 give the items 200 and 404.
		Vector allData = resultReader.getResult();
		Vector codes = new Vector();
		jcbFilter.removeAllItems();
		for (int i = 0; i < allData.size(); i++)
		{
			Vector theRow = (Vector) allData.elementAt(i);
			// Each result row needs at least six cells, or elementAt throws.
			String code = theRow.elementAt(5).toString();
			if (codes.indexOf(code) == -1) codes.addElement(code);
		}
		for (int i = 0; i < codes.size(); i++)
			jcbFilter.addItem(codes.elementAt(i));
	}

	JPanel getCtrlPanel()
	{
		JPanel ctrlPanel = new JPanel();
		// No command is set, so the button's action command defaults to its text, which is
		// lbCheck.
		JButton jbCheck = new JButton(lbCheck);
		jbCheck.addActionListener(this);
		ctrlPanel.add(jbCheck);
		jcbFilter = new JComboBox();
		jcbFilter.addActionListener(this);
		ctrlPanel.add(jcbFilter);
		return ctrlPanel;
	}

	public void actionPerformed(ActionEvent ae)
	{
		String cmd = ae.getActionCommand();
		if (cmd.equals(lbLoadIn)) setInputPanel();
		else if (cmd.equals(lbLoadOut)) setOutputPanel();
		else if (cmd.equals(lbCheck)) checkLink();
		else if (ae.getSource() instanceof JComboBox)
		{
			JComboBox jcb = (JComboBox) ae.getSource();
			// The selection is null while the combo box is empty, for example right after
			// removeAllItems, so no filter is set then.
			if (jcb.getSelectedItem() != null)
				outETM.setFilter(new SimpleFilter(5, jcb.getSelectedItem()));
		}
	}

	public static void main(String[] args) throws Exception
	{
		new CtrlCenter();
	}
}
