/*
 * Fills a file with size random bytes from SecureRandom and returns the SHA-1 hash of exactly
 * those bytes, computed as they pass through a DigestOutputStream on their way to the file.
 */
package app.util.file;

import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

@RestrictTo(RestrictTo.Scope.TESTS)
@VisibleForTesting(otherwise = VisibleForTesting.NONE)
public abstract class RandomFileWriter {
  @RestrictTo(RestrictTo.Scope.TESTS)
  @VisibleForTesting(otherwise = VisibleForTesting.NONE)
  public static byte[] writeRandomFileDigest(@NonNull File file, int size) throws IOException {
    Random random = new SecureRandom();
    MessageDigest digest;
    try {
      digest = MessageDigest.getInstance("SHA-1");
    } catch (NoSuchAlgorithmException e) {
      throw new IOException("SHA-1 implementation not found");
    }

    FileOutputStream outputStream = new FileOutputStream(file);
    OutputStream output = new DigestOutputStream(outputStream, digest);

    byte[] part;
    // With size zero or below no chunk is written, and the file is left empty.
    for (int i = 0 ; i < size ; i += part.length) {
      // Chunks hold at most 8192 bytes and the last one is trimmed; for example, size 20000 gives
      // 8192, 8192, then 3616.
      part = new byte[i + 8192 > size ? size - i : 8192];
      random.nextBytes(part);
      output.write(part);
    }
    output.flush();
    output.close();
    return digest.digest();
  }
}
