/*
 * Copies a list of files into a target folder item by item, telling a listener the progress and
 * stopping between items once it reports a cancel.
 */
package net.telvomex.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Operations on many files at once
 */
public class JkcOperation {

	/**
	 * Copies each of files (as listRecursive gives them, folders first) to its place
	 * below copyTo, taken relative to root.
	 */
	public static void copy(JkcFile root, List files, JkcFile copyTo, JkcIOOperationListener listener)
			throws JkcIOException {
		listener.copyProcessStarted(files.size());
		for (int i = 0; i < files.size() && !listener.isCanceled(); i++) {
			JkcFile file = (JkcFile) files.get(i);
			JkcFile target = copyTo.changeRoot(root, file);
			// Folders are made, not copied, and count as one overall step; each must precede its
			// content so the target folder is made first.
			if (file.isDirectory()) {
				target.mkdir();
				listener.setProgressOfAllNext();
				continue;
			}
			// Size in KiB plus one: 2048 bytes give 3, an empty file gives 1.
			listener.copyOfFileStarted(file.getAbsolutePath(), target.getAbsolutePath(), (int) (file.length() / 1024) + 1);
			try {
				InputStream in = file.getIntputStream();
				OutputStream out = target.getOutputStream();
				if (in == null || out == null) {
					throw new JkcIOException("cannot copy " + file.getAbsolutePath() + " to " + target.getAbsolutePath());
				}
				byte[] buffer = new byte[1024];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
					listener.setProgressOfFileNext();
				}
			} catch (IOException e) {
				throw new JkcIOException(e);
			} finally {
				// Both streams are closed also when reading or writing fails.
				file.closeInputStream();
				target.closeOutputStream();
			}
			target.setLastModified(file.lastModified());
			listener.copyOfFileFinished();
		}
	}
}
