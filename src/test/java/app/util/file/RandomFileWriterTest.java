package app.util.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RandomFileWriterTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void digestCoversExactlyTheBytesWritten() throws Exception {
        File file = tmp.newFile();
        byte[] digest = RandomFileWriter.writeRandomFileDigest(file, 20000);

        byte[] written = Files.readAllBytes(file.toPath());
        assertEquals(20000, written.length);
        assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(written), digest);
    }
}
