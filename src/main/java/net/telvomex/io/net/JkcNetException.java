/*
 * Marks a failed network operation as a JkcIOException subtype, passing the usual message and
 * cause constructors to the superclass.
 */
package net.telvomex.io.net;

import net.telvomex.io.JkcIOException;

/**
* Thrown when a network operation fails
*/
public class JkcNetException extends JkcIOException {
    public JkcNetException() {
    }

    public JkcNetException(String msg) {
        super(msg);
    }

    public JkcNetException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public JkcNetException(Throwable cause) {
        super(cause);
    }
}
