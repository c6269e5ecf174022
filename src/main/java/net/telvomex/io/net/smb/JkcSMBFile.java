/*
 * Tags every subclass instance with JkcFileType.SMB through the superclass constructor.
 */
package net.telvomex.io.net.smb;

import net.telvomex.io.JkcAbstractFile;
import net.telvomex.io.JkcFileType;

public abstract class JkcSMBFile extends JkcAbstractFile {

    protected JkcSMBFile() {
        super(JkcFileType.SMB);
    }
    
}
