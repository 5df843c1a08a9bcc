package app.util.checksum;

/**
 * CRC32
 */
public class Crc32 {
  /**
   * Entry i is byte i run bit by bit through polynomial 0xedb88320, so update handles eight bits
   * per lookup.
   */
  private static final int[] crcTable = new int[256];

  static {
    for (int i = 0 ; i < 256 ; i++) {
      int c = i;
      for (int k = 0 ; k < 8 ; k++) c = ((c & 1) != 0) ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
      crcTable[i] = c;
    }
  }

  private Crc32() {}

  public static int update(int crc, byte[] buffer, int off, int len) {
    // A len that runs past the end of the buffer is shortened to the bytes after off rather than
    // causing an error.
    len = Math.min(buffer.length - off, len);
    for (int n = 0 ; n < len ; n++) crc = crcTable[(crc ^ buffer[off + n]) & 0xFF] ^ (crc >>> 8);
    return crc;
  }

  /**
   * Adds each of the first len bytes to a 16-bit sum and rotates it left by one bit after each byte.
   */
  public static short rotatingSum16(short sum16, byte[] buffer, int len) {
    len = Math.min(buffer.length, len);
    for (int n = 0 ; n < len ; n++) {
      sum16 += buffer[n] & 0xFF;
      sum16 = (short)(((sum16 & 0xFFFF) >>> 15) | (sum16 << 1));
    }
    return sum16;
  }
}
