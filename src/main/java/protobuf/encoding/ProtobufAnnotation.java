/*
 * Runtime value of the Protobuf annotation: a field tag plus its integer encoding, read by the
 * encoder through getTag and the intEncoding switch.
 */
package protobuf.encoding;

public final class ProtobufAnnotation implements Protobuf {
    public final int tag;
    public final IntEncoding intEncoding;

    public ProtobufAnnotation(int tag, IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public final Class annotationType() {
        return Protobuf.class;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Protobuf) {
                ProtobufAnnotation other = (ProtobufAnnotation) o;
                // Two values are equal when both tag and encoding match; identity short-circuits
                // to true first.
                if (this.tag == other.tag && intEncoding.equals(other.intEncoding)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the tag and the encoding's hash with fixed constants, so equal values give equal
        // hashes.
        return (0xde0d66 ^ tag) + (intEncoding.hashCode() ^ 0x79ad669e);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + tag + "intEncoding=" + intEncoding + ")";
    }
}
