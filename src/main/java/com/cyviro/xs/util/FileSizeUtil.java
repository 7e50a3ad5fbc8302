package com.cyviro.xs.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Sizes of cache files and folders, and their display text.
 */
public class FileSizeUtil {

    /** Size in bytes of a file, or of everything inside a folder. */
    public static long getFileDirOrFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileDirOrFileSize(child);
            }
        }
        return size;
    }

    /** The size of the file or folder at path as display text, e.g. "12.50KB". */
    public static String getAutoFileOrFilesSize(String path) {
        return FormetFileSize(getFileDirOrFileSize(new File(path)));
    }

    /** e.g. 0 gives "0B", 1536 gives "1.50KB", 3145728 gives "3.00MB". */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size == 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        }
        return df.format((double) size / 1073741824) + "GB";
    }
}
