/*
 * Caches one root JkcFTPFile for each user, host and port, and creates a new FTPSession only on
 * the first request for that combination.
 */
package net.telvomex.io.net.ftp;

import java.util.HashMap;

import net.telvomex.io.net.JkcNetException;

import org.apache.commons.net.ftp.FTP;

/**
* FTPSessionManager
* when maintanin multiple instances of FTPSessions
*/
public class FTPSessionManager {

    HashMap map = new HashMap();

    public FTPSessionManager() {}

    public JkcFTPFile getFTPSession(String ip, int port, String username
            , String password) throws JkcNetException{

        // Normalised before the key is built, so a null user and anonymous share one cache entry.
        if (username == null) username = "anonymous";

        // The key has the form user@host:port, for example anonymous@host:21. The password is not
        // part of it, so a later call with another password returns the cached file. Port 0 and
        // port 21 make different keys, although both connect to 21.
        String key = username+"@"+ip+":"+port;
        if (map.containsKey(key)) return (JkcFTPFile) map.get(key);

        JkcFTPFile jcmdFtpFile = (new FTPSession(ip, port, username, password)).getJcmdFtpFile();
        map.put(key, jcmdFtpFile);
        return jcmdFtpFile;
    }

    public JkcFTPFile getFTPSession(String ip, int port) throws JkcNetException{
        return getFTPSession(ip, port, null, null);
    }

    public JkcFTPFile getFTPSession(String ip) throws JkcNetException{
        return getFTPSession(ip, FTP.DEFAULT_PORT, null, null);
    }

    public String[] getAllSessions(){
        return (String[]) map.keySet().toArray(new String[map.size()]);
    }
}
