/*
 * Lists a fixed path's entries and prints the returned array reference.
 */
package net.telvomex.test;

import java.io.File;

public class TestJJG  {

	static public void main(String args[]) throws Exception  {
		// listFiles returns null if the path is not a directory.
		File[] files = new File("/home/user/synack.py").listFiles();
		System.out.println("fa = " + files);
	}
}
