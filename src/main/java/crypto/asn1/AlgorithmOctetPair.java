/*
 * ASN.1 value encoded as a two-element DER SEQUENCE of an AlgorithmIdentifier followed by an OCTET
 * STRING. getInstance parses a sequence through the private constructor, which rejects any other
 * size, and toASN1Primitive writes the same pair back in that order. The public constructor copies
 * the caller's bytes, while getOctets returns the stored array itself.
 */
package crypto.asn1;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * Pair of Algorithm Identifier and Octet String.
 */
public class AlgorithmOctetPair extends ASN1Object {

    private byte[] octets;
    private AlgorithmIdentifier algorithm;

    private AlgorithmOctetPair(ASN1Sequence seq) {
        // Element order matters: index 0 must be the algorithm and index 1 the octets.
        if (seq.size() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }
        this.algorithm = AlgorithmIdentifier.getInstance(seq.getObjectAt(0));
        this.octets = ASN1OctetString.getInstance(seq.getObjectAt(1)).getOctets();
    }

    public static AlgorithmOctetPair getInstance(Object obj) {
        // Null passes through as null and an existing instance is returned as is; anything other
        // than a sequence throws.
        if (obj instanceof AlgorithmOctetPair || obj == null) {
            return (AlgorithmOctetPair) obj;
        } else if (obj instanceof ASN1Sequence) {
            return new AlgorithmOctetPair((ASN1Sequence) obj);
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vec = new ASN1EncodableVector();
        vec.add(this.algorithm);
        vec.add(new DEROctetString(this.octets));
        return new DERSequence(vec);
    }

    public byte[] getOctets() {
        return octets;
    }

    public AlgorithmIdentifier getAlgorithm() {
        return algorithm;
    }

    public AlgorithmOctetPair(AlgorithmIdentifier algorithm, byte[] octets) {
        this.algorithm = algorithm;
        this.octets = new byte[octets.length];
        System.arraycopy(octets, 0, this.octets, 0, octets.length);
    }
}
