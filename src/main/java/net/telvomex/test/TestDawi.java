/*
 * Defines a program entry point whose main method does nothing.
 */
package net.telvomex.test;

public class TestDawi  {

	static public void main(String[] args) throws Exception  {
	}
}
