package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void downloadedLengthPrefersTheFinishedFileOverTheTempFile() throws Exception {
        String dir = new File(tmp.getRoot(), "downloads").getPath();
        assertEquals(0, FileUtils.getDownloadedLength(dir, "a.pdf"));

        File temp = FileUtils.getTempFile(dir, "a.pdf");
        try (RandomAccessFile raf = new RandomAccessFile(temp, "rw")) {
            FileUtils.writeBytesAt(raf, new byte[] {7, 8, 9}, 2, 3, "unused");
        }
        assertArrayEquals(new byte[] {0, 0, 7, 8, 9}, Files.readAllBytes(temp.toPath()));
        assertEquals(5, FileUtils.getDownloadedLength(dir, "a.pdf"));

        Files.write(FileUtils.getFile(dir, "a.pdf").toPath(), new byte[8]);
        assertEquals(8, FileUtils.getDownloadedLength(dir, "a.pdf"));
    }
}
