package com.norvitor.util;

import java.io.File;
import java.io.FilenameFilter;

public class EPFileFilter implements FilenameFilter {
    private String extension;

    /**
     * Constructor
     * @param ext String file extention
     */
    public EPFileFilter(String ext){
        extension = new StringBuffer(".").append(ext).toString();
    }
    
    /**
     * accept
     * @param dir File
     * @param name String
     * @return boolean
     */
    public boolean accept(File dir, String name){
        return name.endsWith(extension);
    }
}
