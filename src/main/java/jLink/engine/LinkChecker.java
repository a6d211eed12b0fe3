/*
 * Runs as a long-lived worker thread that waits until it is handed a URL, fetches that URL's
 * status line, logs one result line through the shared JLink object and then reports itself idle
 * again. The two-argument setPage, called from another thread, stores the page and key, records
 * the start time and wakes the worker. Each log line starts with a sequence number from getOrder,
 * then the key and the URL.
 */
package jLink.engine;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/** LinkChecker:
*   Infinite thread for handle HTTP link checking request.
*/

class LinkChecker implements Runnable {
       String page;
       String key;
       JLink jl;
       int id=-1;
       long latestStartTime;

       //Constructor
       LinkChecker(JLink jl, int id){
           this.jl=jl;
           this.id=id;
           }

    // Sets the page that this
    // thread will retrieve.
    public void setPage(String url) {
        this.page = url;
    }

    // Sets the page that this
    // thread will retrieve and wakes the thread up.
    public synchronized void setPage(String key, String url) {
        // The Regulator compares this start time with its timeout, so it is recorded before the
        // worker is woken.
        latestStartTime=jl.getmsTime();
        this.page = url;
        this.key = key;
        notify();
    }

    public synchronized void run() {
      while (true) {
        // Waits again after a spurious wakeup, until setPage gives a page.
        while (page == null) {
              try {
                wait();
              } catch (InterruptedException e) {
                continue;
              }
           }
        this.handleClient();
        // Clearing page before signReturn lets the loop wait again for the next assignment.
        page = null;
        jl.signReturn(this);
        JLink.p(new StringBuffer("worker#").append(id).append(" return").toString());
      }
    }

         void handleClient() {
        try {
          URL url=new URL(page);
          URLConnection connection=url.openConnection();

          String statusLine=connection.getHeaderField(0);
          ((HttpURLConnection)connection).disconnect();

          //Eliminate null header issue:
          if(statusLine==null){
              // A missing status line is logged with the marker [NULL_HEADER] and code 2, while
              // the catch below uses [BROKEN_HEADER] and 1.
              jl.log(new StringBuffer().append(jl.getOrder()).append(" ").append(key).append(" ").append(page).append(" ").append("[NULL_HEADER]").append(" ").append("HTTP/??").append(" ").append(2).append(" ").append("null").toString());
              return;
            }
          // Characters 9 to 11 of a line such as "HTTP/1.1 404 Not Found" give "404", which is
          // used as the bundle key; a shorter line or an unknown code throws, and the catch logs
          // it.
          String headCode=statusLine.substring(9,12);
          jl.log(new StringBuffer().append(jl.getOrder()).append(" ").append(key).append(" ").append(page).append(" ").append(jl.findMeaning(headCode)).append(" ").append(statusLine).toString());
          }catch(Exception e){
             jl.log(new StringBuffer().append(jl.getOrder()).append(" ").append(key).append(" ").append(page).append(" ").append("[BROKEN_HEADER]").append(" ").append("HTTP/??").append(" ").append(1).append(" ").append(e).toString());
          System.out.println(new StringBuffer("Link Checking Error:").append(e).toString());
    }
  }

       public int getID(){
       return id;
       }

       public String getKey(){
       return key;
       }

       public String getPage(){
       return page;
       }

}
