/*
 * Fixes JkcFileType.CVS on every subclass through the superclass constructor.
 */
package net.telvomex.io.net.vcs_cvs;

import net.telvomex.io.JkcAbstractFile;
import net.telvomex.io.JkcFileType;

public abstract class JkcCVSFile extends JkcAbstractFile {

    public JkcCVSFile(){
        super(JkcFileType.CVS);
    }
}
