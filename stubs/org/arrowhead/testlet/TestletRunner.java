/*
 * Stand-in for the testlet harness (org.arrowhead.testlet), which cannot be had here.
 * It does the harness's part and no more.
 */
package org.arrowhead.testlet;

/**
 * Creates each testlet class named on the command line, in order, and calls its initialize with
 * a context. The first exception stops the run.
 */
public class TestletRunner {

  public static void main(String[] args) throws Exception {
    for(int i = 0; i < args.length; i++) {
      System.out.println("Running testlet: "+args[i]);
      AbstractTestlet testlet = (AbstractTestlet)Class.forName(args[i]).getDeclaredConstructor().newInstance();
      testlet.initialize(new TestletContext());
    }
  }
}
