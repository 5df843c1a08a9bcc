package crypto.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.junit.Test;

public class AlgorithmOctetPairTest {
    @Test
    public void pairIsEncodedAndDecodedBack() throws Exception {
        ASN1ObjectIdentifier sha256 = new ASN1ObjectIdentifier("2.16.840.1.101.3.4.2.1");
        byte[] octets = {1, 2, 3, 4};

        byte[] der = new AlgorithmOctetPair(new AlgorithmIdentifier(sha256), octets).getEncoded();
        AlgorithmOctetPair decoded = AlgorithmOctetPair.getInstance(ASN1Primitive.fromByteArray(der));

        assertEquals(sha256, decoded.getAlgorithm().getAlgorithm());
        assertArrayEquals(octets, decoded.getOctets());
    }
}
