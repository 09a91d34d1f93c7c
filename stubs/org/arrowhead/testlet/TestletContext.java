/*
 * Stand-in for the testlet harness (org.arrowhead.testlet), which cannot be had here.
 * The testlets call nothing on it.
 */
package org.arrowhead.testlet;

/**
 * The context that the harness hands to each testlet.
 */
public class TestletContext {
}
