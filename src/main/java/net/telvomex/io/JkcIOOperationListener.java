package net.telvomex.io;

/**
 * Is told about the progress of a copy
 */
public interface JkcIOOperationListener {
	public void copyProcessStarted(int files);

	public void copyOfFileStarted(String sName, String tName, int size);

	public void copyOfFileFinished();

	public void setProgressOfFileNext();

	public void setProgressOfAllNext();

	public boolean isCanceled();
}
