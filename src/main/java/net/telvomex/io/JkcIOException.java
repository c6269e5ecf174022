package net.telvomex.io;

/**
 * Thrown when an operation on a JkcFile fails
 */
public class JkcIOException extends Exception {
	public JkcIOException() {
	}

	public JkcIOException(String msg) {
		super(msg);
	}

	public JkcIOException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public JkcIOException(Throwable cause) {
		super(cause);
	}
}
