package jLink.engine;

import java.util.Vector;

/**
 * Regulator checks the working checkers every second;
 * a checker that exceeds the time out threshold is stopped,
 * its link is logged as timed out, and a new worker
 * with the same id is started and put into the waitingPool.
*/

public class Regulator implements Runnable {

     JLink jl;

     Thread[] threads;

     Vector workingPool;

     long msTimeout;

     public Regulator(JLink jl,Thread[] threads,Vector workingPool,int timeout){
             this.jl=jl;
             this.threads=threads;
             this.workingPool=workingPool;
             // The timeout is in seconds, so timeout 30 gives 30000 ms.
             msTimeout=timeout*1000L;
             JLink.p("Regulator is up!");
             }

    /**
     * The pool is scanned once a second, holding its lock so other threads cannot change it meanwhile.
     */
    public void run(){
           while (true) {
           //Check once per second

              try{Thread.sleep(1000);}catch(Exception e){}

          synchronized(workingPool){
          for(int i=0;i<workingPool.size();i++){
                    LinkChecker lc = (LinkChecker)workingPool.elementAt(i);

                    if((jl.getmsTime()-lc.latestStartTime)>msTimeout) {
                             // A checker that has already finished has page set to null, so it is
                             // not stopped.
                             if (lc.getPage()!=null) {
                                 //Get location and related info. of the time out thread.
                                 int tid=lc.getID();
                                 String key=lc.getKey();
                                 String page=lc.getPage();
                                 // Thread.stop ends the worker; the old LinkChecker object is
                                 // dropped and a new one with the same id takes its thread slot.
                                 threads[tid].stop();
                                 lc.setPage(null);
                                 JLink.p(new StringBuffer().append(key).append(" ").append(page).append(" ").append("[TIMEOUT]").append(" ").append("HTTP/??").append(" ").append(0).toString());
                                 jl.log(new StringBuffer().append(jl.getOrder()).append(" ").append(key).append(" ").append(page).append(" ").append("[TIMEOUT]").append(" ").append("HTTP/??").append(" ").append(0).append(" ").append("Quit by Regulator").toString());
                                 //Add a new checker to replace the timeout one
                                 LinkChecker newLc= new LinkChecker(jl,tid);
                                 threads[tid]=new Thread(newLc,new StringBuffer("worker #").append(tid).toString());
                                 threads[tid].start();
                                 // The replacement goes into waitingPool and the stopped checker
                                 // leaves workingPool, which lets the wait at the end of JLink.run
                                 // finish.
                                 jl.signReturn(lc,newLc);
                                                        }
                            }
                         }
          }
    }
}
}
