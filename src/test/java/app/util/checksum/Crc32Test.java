package app.util.checksum;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class Crc32Test {
    @Test
    public void crcOfTheCheckStringWithInversionIsTheStandardValue() {
        byte[] data = "123456789".getBytes(StandardCharsets.US_ASCII);
        assertEquals(0xCBF43926, ~Crc32.update(~0, data, 0, data.length));
    }

    @Test
    public void rotatingSumCarriesTheTopBitRound() {
        assertEquals((short) 8, Crc32.rotatingSum16((short) 0, new byte[] {1, 2}, 2));
        assertEquals((short) 1, Crc32.rotatingSum16((short) 0x8000, new byte[] {0}, 1));
    }
}
