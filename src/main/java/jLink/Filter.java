/*
 * Reads a link-check result file into a six-column table model, attaches a filter built from the
 * keep and ignore code lists, and writes each row the model then reports to both standard output
 * and an output file. All the work happens in the constructor, and main only parses the -keep,
 * -ignore, -i and -o options before exiting.
 */
package jLink;

import jLink.ui.ETableModel;
import jLink.ui.ResultReader;
import jLink.ui.components.ListFilter;
import jLink.ui.components.TextFileHelper;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * Filter: filter the check result by using user-defined parameters.
 */

public class Filter {
  public Filter(String linkFile, String ofn, Vector keep, Vector ignore) {

    Vector fieldName=new Vector();

    fieldName.addElement("pre1");
    fieldName.addElement("pre2");
    fieldName.addElement("pre3");
    fieldName.addElement("pre4");
    fieldName.addElement("pre5");
    fieldName.addElement("Code");

    Vector blankBuffer=new Vector();
    // One blank entry per field name, so the buffer has the same six slots as fieldName.
    blankBuffer.addElement(" ");
    blankBuffer.addElement(" ");
    blankBuffer.addElement(" ");
    blankBuffer.addElement(" ");
    blankBuffer.addElement(" ");
    blankBuffer.addElement(" ");

    ResultReader resultReader=new ResultReader(linkFile, blankBuffer);

    ETableModel model= new ETableModel(fieldName,resultReader.getResult());

    // The filter is given column index 5, which is the last field, Code.
    model.setFilter(new ListFilter(5, keep, ignore));

    PrintWriter log=null;

    try {
         log=new PrintWriter(new BufferedOutputStream(new FileOutputStream(ofn)));
         }catch(Exception e){
          }

    // Each value is followed by a space, so every printed line ends with a trailing space before
    // its line break.
    for (int i=0;i<model.getRowCount();i++){

          for(int j=0;j<model.getColumnCount();j++){
             System.out.print(model.getValueAt(i,j).toString()+" ");
             log.print(model.getValueAt(i,j).toString()+" ");
          }
          System.out.println();
          log.println();

        }
      log.close();
      }

  public static void main(String[] args)
   throws Exception{
    if (args.length<2) {
       System.out.println("Usage: java jLink.Filter [-keep code1 code2 ...][-ignore code1 code2....] -i inputFile -o outputFile");
       System.exit(0);
    }
    Vector keep=TextFileHelper.getOption(args, "-keep");
    Vector ignore=TextFileHelper.getOption(args, "-ignore");
    // Element 0 is read without a check, so -i and -o must each be followed by a value.
    String linkFile=TextFileHelper.getOption(args, "-i").elementAt(0).toString();
    String ofn=TextFileHelper.getOption(args, "-o").elementAt(0).toString();
    new Filter(linkFile, ofn, keep, ignore);
    System.exit(0);
  }
}
