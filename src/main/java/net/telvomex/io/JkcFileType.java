package net.telvomex.io;

/**
 * The kinds of files that implement JkcFile
 */
public enum JkcFileType {
	IO, ZIP, FTP, SMB, CVS
}
