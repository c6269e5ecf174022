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

        f = new File(f.getAbsolutePath());

        while(f.getParentFile() != null)
        {
            f = f.getParentFile();
        }

        return f;
    }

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
            ftro.setDate(new Date(f.lastModified()));
            ftro.setFile(f);
        }

        return ftro;
    }
}
