package jLink.engine;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

/**
 * JLink connects multiple LinkCheckers using multiple threads
 * to achieve the HTTP link checking.
 *
 * <OL>
 * <LI> Main Thread: Reads a list of links from the specified text file
 *                   and hands each link to the first LinkChecker in
 *                   the waitingPool.
 *
 * <LI> LinkChecker: When assigned a link, opens a connection to it,
 *                   reads the status line and logs the result.
 *                   Afterwards it removes itself from the workingPool
 *                   and adds itself back to the waitingPool.
 * <LI> Regulator: Every second compares each checker in the workingPool
 *                 with the time out threshold, stops the thread that timed
 *                 out, logs the time out status to the output file and puts
 *                 a new worker into the waitingPool.
 * </OL>
 */


public class JLink implements Runnable{

  public static String fileSeperator=System.getProperty("file.separator");

  //Output file name
  String ofn;

  //Time stamp
  Date td;

  // Define an HttpConstants object for
  // the Status Code Reference Search
  HttpConstants httpCon= new HttpConstants();

  //Writer for the output file
  PrintWriter log;

  //J-Link INI;
  protected Properties props = new Properties();

  Thread[] threads;

  // Idle checkers wait in waitingPool, busy ones are kept in workingPool.
  Vector waitingPool=new Vector();
  Vector workingPool=new Vector();

  //Definition of the time out threshold in seconds.
  int timeout;

  //Defination of number of workers.
  int workers=5;

  /**
   * Sequence number for log lines, starting at 1 and bumped by getOrder().
   */
  int order=1;
  BufferedReader lf;
  boolean isStandalone;

  public JLink(String linkFile, String ofn) {
         this(linkFile,ofn,true);
         }

  /**
   * Order matters: loadProps must run before the log calls, because it is loadProps that creates
   * the log writer and reads timeout and workers.
   */
  public JLink(String linkFile, String ofn, boolean isStandalone) {

         p("Input  File:"+linkFile);

         // Get rid of a trailing control character such as "\r".
         if (ofn.charAt(ofn.length()-1)<48){
               // Any final character below '0' (code 48), such as '\r' or a space, is dropped;
               // only one character is removed.
               ofn=ofn.substring(0,ofn.length()-1);
                                             }

         p("Output File:"+ofn);
         p("Working......");
         this.ofn=ofn;
         this.isStandalone=isStandalone;

         //Load the properties and set up the BufferedReader
         //for the input link list file.
         try{
               // When JLink.ini is absent, timeout stays 0 and workers stays 5.
               loadProps();
               lf=new BufferedReader(new FileReader(linkFile));
            } catch (IOException e) {
               System.out.println("Error during loading porperties and input file:"+e);
            }

         //Log the basic working situation.
         log(new StringBuffer("Input  File:").append(linkFile).toString());
         log(new StringBuffer("Output File:").append(ofn).toString());
         log(new StringBuffer("timeout=").append(timeout).toString());
         log(new StringBuffer("workers=").append(workers).toString());

         //Save a time stamp for further analysis.
         td = new Date();
         log(new StringBuffer("[START_TIME]: ").append(td.toString()).toString());

         // The checkers are started before being put into waitingPool; each one waits until
         // setPage gives it a link.
         threads=new Thread[workers];
         for (int i=0;i<workers;i++){
              //After creation, each worker's status is set
              //to ready and put into the waitingPool.
              LinkChecker lc= new LinkChecker(this,i);
              threads[i]=new Thread(lc,new StringBuffer("worker #").append(i).toString());
              threads[i].start();
              waitingPool.addElement(lc);
               }

         //Start the Regulator to supervise the working checkers.
         new Thread(new Regulator(this,threads,workingPool,timeout),"Regulator").start();
         }

  /**
   * Locks on the log writer, so checkers and the Regulator calling this together get different
   * numbers; not on this, which run holds until the check ends.
   */
  public  int getOrder(){
          synchronized (log){
          return order++;
          }
          }

  public synchronized void run(){

        int count=0;
        int a=0;
        int b=0;

        String incomingLine=null;
        String url=null;
        String key="";

      try{
          while (lf != null && (incomingLine = lf.readLine()) != null) {
                  //Skip empty lines.
                  if (incomingLine.length()>0){
                  //Matching left part analysis.
                  a=incomingLine.toUpperCase().indexOf("<A HREF=\"");
                   if (a!=-1) {
                      key=incomingLine.substring(0,a);
                    }

                  //Matching right part analysis; with no anchor, a is -1 and the search starts at 0.
                  b=incomingLine.toUpperCase().indexOf("HTTP://",a);

                  if(b!=-1){
                              //When left part is not matched,cut the string
                              //from the origin of incomingLine.
                              if(a==-1){
                                       // The key is taken from the line start only when no anchor
                                       // was found; a line that does have an anchor keeps the key
                                       // from the earlier step.
                                       key=incomingLine.substring(0,b);
                                       }

                              //End the link at the next quote or space, or at the end of the line.
                              int t=incomingLine.toUpperCase().indexOf("\"",b+1);

                              if (t!=-1){
                                       url=incomingLine.substring(b,t);
                                        }
                              else{
                                    t=incomingLine.toUpperCase().indexOf(" ",b+1);
                                    if(t!=-1)
                                      {
                                      url=incomingLine.substring(b,t);
                                      }
                                    else
                                      {
                                      url=incomingLine.substring(b);
                                      }
                                   }

                    // This loop polls once a second until signReturn puts a checker back into
                    // waitingPool.
                    LinkChecker working=null;

                    //While waitingPool is empty, wait for ready threads
                    while(waitingPool.isEmpty()){
                                  p(new StringBuffer("page:").append(url).toString());
                                  try{Thread.sleep(1000);}catch(Exception e){}
                                 }

                    // Give the request to the first thread in the
                    // waiting pool.
                    working=(LinkChecker)waitingPool.elementAt(0);

                    // Assign the link to the request checker.
                    // and order the checker to start working.
                    signWorking(working,key,url);
                    p(new StringBuffer("Processing Link#").append(count).toString());
                    count++;

                    // The 100 ms pause puts a gap between dispatches.
                    try{Thread.sleep(100);}catch(Exception e){}
                              }
                 }
      }
          }catch (IOException e) {
            System.out.println(e);
          }

          //Wait until all working checkers have returned.
          while(!workingPool.isEmpty()){
              try{Thread.sleep(1000);}catch(Exception e){}
              }

          td = new Date();
          log(new StringBuffer("[STOP_TIME]: ").append(td.toString()).toString());

        if (isStandalone){
        System.exit(0);
        }
    }

  public void signReturn(LinkChecker lc){
    // Leaves workingPool first, so a checker the Regulator stops meanwhile never joins waitingPool.
    workingPool.removeElement(lc);

    waitingPool.addElement(lc);
    p(new StringBuffer("RETURN, waitingPool size:").append(waitingPool.size()).append("   workingPool size:").append(workingPool.size()).toString());
  }

  /**
   * Used for a timeout: the new checker lc2 joins waitingPool and the stopped checker lc1 leaves
   * workingPool.
   */
  public void signReturn(LinkChecker lc1,LinkChecker lc2){
    waitingPool.addElement(lc2);
    workingPool.removeElement(lc1);
    p(new StringBuffer("worker#").append(lc1.getID()).append(" RETURN, waitingPool size:").append(waitingPool.size()).append("   workingPool size:").append(workingPool.size()).toString());
}

  //Move the checker from the ready pool to the busy pool
  //and assign a link to the current checker.
  public void signWorking(LinkChecker lc,String key, String link){
    // Pool moves happen before setPage, so the Regulator can see the checker in workingPool.
    waitingPool.removeElement(lc);
    workingPool.addElement(lc);
    lc.setPage(key, link);
    p(new StringBuffer("worker#").append(lc.getID()).append(" GO TO WORK, waitingPool size:").append(waitingPool.size()).append("   workingPool size:").append(workingPool.size()).toString());
}

  public String findMeaning(String keyword){

      return(httpCon.getString(keyword));

      }

  public static void p(String in){
        System.out.println(in);
        }

  protected void log(String msg){
        // Locks on the writer so lines written by different threads do not mix.
        synchronized (log){
           log.println(msg);
           log.flush();
        }
  }

    public void loadProps()  throws IOException {

        InputStream propsIn = null;
        File props_file=new File("JLink.ini");

      if (props_file.exists()) {

            propsIn = new BufferedInputStream(new FileInputStream(props_file));
            props.load(propsIn);
            propsIn.close();

            // Read the time out threshold
            String prop = props.getProperty("timeout");
            if (prop != null) {
                   timeout=Integer.parseInt(prop);
            }

            String prop2= props.getProperty("workers");
            if (prop2 != null) {
                   workers=Integer.parseInt(prop2);
            }

      } else {
                p("INI file not found!");
      }

      // The output file is opened whether or not the ini file exists.
      log=new PrintWriter(new BufferedOutputStream(new FileOutputStream(ofn)));
    }

    //Get time in ms
    public long getmsTime(){
          return new Date().getTime();
    }

  public static void main(String[] args) throws Exception{
        if(args.length!=2){
                            System.out.println("Usage: java jLink.engine.JLink links.txt output.txt");
                            return;}
            new Thread(new JLink(args[0],args[1]),"mainThread").start();
  }

}
