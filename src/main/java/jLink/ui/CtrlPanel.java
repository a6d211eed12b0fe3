/*
 * Lays out a frame with the same split-pane shape as the main window: an empty table on each side
 * and a combo box below. Every table and the combo box are created locally in their builder
 * methods and are not kept in fields. main opens the frame only when exactly two arguments are
 * given; otherwise it prints a usage line.
 */
package jLink.ui;

import jLink.engine.JLink;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;

public class CtrlPanel extends JFrame implements ActionListener
{
	JLink jl;
	JTable iTable;

	public CtrlPanel()
	{
		super();
		JPanel contentPane = new JPanel(new BorderLayout());
		getContentPane().add(contentPane);
		contentPane.add(getIOPanel(), BorderLayout.CENTER);
		contentPane.add(getCtrlPanel(), BorderLayout.SOUTH);
		// pack sizes the frame from the preferred sizes of the empty tables and combo box.
		pack();
		show();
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
		JTable iTable = new JTable();
		JScrollPane inTableScroller = new JScrollPane(iTable);
		JPanel inputPanel = new JPanel(new BorderLayout());
		inputPanel.add(inTableScroller, BorderLayout.CENTER);
		return inputPanel;
	}

	JPanel getOutputPanel()
	{
		JTable oTable = new JTable();
		JScrollPane outTableScroller = new JScrollPane(oTable);
		JPanel outputPanel = new JPanel(new BorderLayout());
		outputPanel.add(outTableScroller, BorderLayout.CENTER);
		return outputPanel;
	}

	JPanel getCtrlPanel()
	{
		JPanel cPanel = new JPanel();
		JComboBox jcbFilter = new JComboBox();
		jcbFilter.addActionListener(this);
		cPanel.add(jcbFilter);
		return cPanel;
	}

	public void actionPerformed(ActionEvent ae)
	{
	}

	public static void main(String args[]) throws Exception
	{
		// The arguments are only counted; they are not passed to the frame.
		if (args.length != 2)
			System.out.println("Usage: java jLink.engine.JLink links.txt output.txt");
		else
			new CtrlPanel();
	}
}
