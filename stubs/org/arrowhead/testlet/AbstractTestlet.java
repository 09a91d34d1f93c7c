/*
 * Stand-in for the testlet harness (org.arrowhead.testlet), which cannot be had here.
 * It holds only what the testlets in talon.tests call.
 */
package org.arrowhead.testlet;

/**
 * A testlet: the harness creates it and calls initialize.
 */
public abstract class AbstractTestlet {

  public abstract void initialize(TestletContext context) throws Exception;
}
