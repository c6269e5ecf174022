/*
 * Opens one logged-in FTP connection through Apache Commons Net and hands out root JkcFTPFile
 * objects that share its FTPClient. The constructor connects, checks the server's greeting reply,
 * logs in and switches to binary transfers. If any step fails before login completes, the finally
 * block drops the connection. closeSession disconnects that client, which every file obtained from
 * this session uses.
 */
package net.telvomex.io.net.ftp;

import java.io.IOException;

import net.telvomex.io.net.JkcNetException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
* This object represents an FTP session to a certain ip:port, with username password
*/
public class FTPSession {
	FTPClient client;

    public FTPSession(String ip, int port, String username, String password) throws JkcNetException {
        // Missing credentials fall back to anonymous login, with the same word as password.
        if (username == null) username ="anonymous";
        if (password == null) password="anonymous";

        // A port of zero or below means the standard FTP port.
        if (port <= 0) port = FTP.DEFAULT_PORT;

        client = new FTPClient();
        boolean loggedIn = false;
        try {
			client.connect(ip, port);
			if (!FTPReply.isPositiveCompletion(client.getReplyCode())) throw new JkcNetException("Connection interupted by following reason: " + client.getReplyString());
			if (! client.login(username, password)) throw new JkcNetException("Connection refused by following reason: " + client.getReplyString());

			// Set binary file type
			client.setFileType(FTP.BINARY_FILE_TYPE);
			// Set only after every step succeeds, so the finally block disconnects on any earlier
			// failure.
			loggedIn = true;

		} catch (IOException e) {
			throw new JkcNetException(e);
		} finally {
			// a session that failed gives its connection back
			if (!loggedIn && client.isConnected()) {
				try {
					client.disconnect();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
    }

    /**
     * An FTP session with anonymous access
     * @param ip
     * @param port
     * @throws JkcNetException
     */
    public FTPSession(String ip, int port) throws JkcNetException {
        this(ip, port, null, null);
    }


    public FTPSession(String ip) throws JkcNetException {
        this(ip, FTP.DEFAULT_PORT, null, null);
    }

    public JkcFTPFile getJcmdFtpFile(){
    	// Each call builds a new root object with no parent and no FTPFile, which JkcFTPFile
    	// treats as the directory /.
    	return new JkcFTPFile(null, null, client);
    }

    public void closeSession() throws JkcNetException{
		try {
			client.disconnect();
		} catch (IOException e) {
			throw new JkcNetException("Excception occured on closing connection", e);
		}

    }
}
