/*
 * Resolves file locations inside a folder, creating the folder when needed, and supports resumable
 * writes. It reports how many bytes already exist and writes a byte range at a given offset.
 * getFile and getTempFile share the same folder preparation, and getDownloadedLength checks the
 * finished file before its .temp counterpart.
 */
package app.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileUtils {
    public static File getTempFile(String path, String fileName) {
        File dir = new File(path);

        // A regular file sitting at the folder path is deleted so that mkdirs can create a
        // directory there.
        if (dir.isFile()) {
            dir.delete();
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Only a File object is returned; nothing is created on disk for the file itself.
        return new File(dir, fileName + ".temp");
    }

    /**
     * A finished file wins over a partial one: if both exist, the finished file's length is
     * returned, and with neither it returns 0. Both lookups create the folder as a side effect.
     */
    public static long getDownloadedLength(String folderPath, String fileName) {
        File file = FileUtils.getFile(folderPath, fileName);
        if (file.exists()) {
            return file.length();
        }

        file = FileUtils.getTempFile(folderPath, fileName);
        if (file.exists()) {
            return file.length();
        }

        return 0;
    }

    public static void writeBytesAt(RandomAccessFile randomAccessFile, byte[] bytes,
                                    int index, int size, String url) throws IOException {
        try {
            // Seeks to the offset first so the chunk lands at its own position; for example, index
            // 4096 writes bytes 4096 through 4096+size-1.
            randomAccessFile.seek(index);
            randomAccessFile.write(bytes,0, size);
        } catch (Throwable e) {
            // write errors are passed to the caller
            throw e;
        }
    }

    public static File getFile(String path, String fileName) {
        File dir = new File(path);

        if (dir.isFile()) {
            dir.delete();
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return new File(dir, fileName);
    }
}
