/*
 * Writes byte arrays to files, creating missing parent directories first, and deletes files
 * without throwing.
 */
package com.solnevik.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件读写
 */
public class FileUtil {

    /**
     * 写入字节，缺少的上级目录一并创建，已有文件被覆盖
     */
    public static void writeByteArrayToFile(File file, byte[] data) throws IOException {
        File parent = file.getParentFile();
        // Throws only when the parent is missing and mkdirs cannot create it. A path with no
        // parent skips the check entirely.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("无法创建目录 " + parent);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    /**
     * 删除文件，失败也不抛异常
     */
    public static boolean deleteQuietly(File file) {
        // A null file returns false instead of throwing.
        return file != null && file.delete();
    }
}
