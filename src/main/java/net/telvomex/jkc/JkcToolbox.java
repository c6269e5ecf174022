/*
 * Static helpers for the file browser. getRoot climbs from a File to the top of its absolute path.
 * findDirectory walks a "/"-separated path down a JkcFile tree by matching folder names.
 * getRowFromIOFile turns a JkcFile into a FileTableRowObject holding an icon, size, name, date and
 * the file itself. Icons fall back to the shared DIR and FILE3 icons unless system or application
 * icons are requested.
 */
package net.telvomex.jkc;

import java.io.File;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;

import net.telvomex.io.JkcFile;
import net.telvomex.jkc.icons.JkcIconFactory;
import net.telvomex.jkc.table.FileTableRowObject;

public class JkcToolbox
{
    private static FileSystemView fsv = FileSystemView.getFileSystemView();
    private static Icon dirIcon = JkcIconFactory.DIR;
    private static Icon fileIcon = JkcIconFactory.FILE3;

    public static File getRoot(File f)
    {
        if(f == null)
        {
            return null;
        }

        // Making the path absolute first lets a relative name climb past its first part: new
        // File("a/b") has parent "a", and the parent of "a" is null.
        f = new File(f.getAbsolutePath());

        while(f.getParentFile() != null)
        {
            f = f.getParentFile();
        }

        return f;
    }

    /**
     * The folder at path ("/"-separated names, or null) below root, or the deepest folder of the path that exists
     */
    public static JkcFile findDirectory(JkcFile root, String path)
    {
        // Empty names from a leading or doubled slash are skipped below, so "/pub//x" walks "pub"
        // then "x"; a null path returns root unchanged.
        String[] names = path == null ? new String[0] : path.split("/");

        for(int i = 0; i < names.length; i++)
        {
            if(names[i].length() == 0)
            {
                continue;
            }

            JkcFile[] files = root.listFiles();
            JkcFile next = null;

            // The loop does not stop at a match, so if several folders share the name, the last
            // one listed wins.
            for(int j = 0; j < files.length; j++)
            {
                if(files[j].isDirectory() && files[j].getName().equals(names[i]))
                {
                    next = files[j];
                }
            }

            // The walk stops at the first missing name: with "pub/x" where only "pub" exists, the
            // "pub" folder is returned.
            if(next == null)
            {
                break;
            }

            root = next;
        }

        return root;
    }

    /**
     * A null file gives a row with no icon, name, date or file; directories get an icon but no
     * size.
     */
    public static FileTableRowObject getRowFromIOFile(JkcFile f, boolean showSystemIcons, boolean showApplicationIcons)
    {
        FileTableRowObject ftro = new FileTableRowObject();

        if((f != null) && f.isDirectory())
        {                
            if(showSystemIcons)
            {
                ftro.setIcon(f.getIcon());
            }
            else
            {
                ftro.setIcon(dirIcon);
            }
        }
        else if((f != null) && f.isFile())
        {
            if(showApplicationIcons)
            {
                ftro.setIcon(f.getIcon());
            }
            else
            {
                ftro.setIcon(fileIcon);
            }

            ftro.setSize(new Long(f.length()));
        }
        else
        {
            ftro.setIcon(null);

            if(f != null)
            {
                ftro.setSize(new Long(f.length()));
            }
        }

        if(f != null)
        {                       
            ftro.setName(f.getName());
            // lastModified milliseconds are wrapped in a Date for the date column.
            ftro.setDate(new Date(f.lastModified()));
            ftro.setFile(f);
        }

        return ftro;
    }
}
