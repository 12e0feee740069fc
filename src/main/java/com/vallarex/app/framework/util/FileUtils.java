package com.vallarex.app.framework.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * File helpers.
 */
public class FileUtils {

    /** Names of the files in dir that pass the filter; null when dir can't be listed. */
    public static String[] listFileNames(File dir, FilenameFilter filter) {
        return dir == null ? null : dir.list(filter);
    }
}
