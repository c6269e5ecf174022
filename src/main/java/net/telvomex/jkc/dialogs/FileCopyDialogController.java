/*
 * Controller with show and dispose methods whose bodies are empty.
 */
package net.telvomex.jkc.dialogs;

public class FileCopyDialogController {
	public void show() {
		
	}
	public void dispose() {
		
	}
}
