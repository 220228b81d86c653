package protobuf.encoding;

/**
 * Encoding for proto int message fields
 */
public enum IntEncoding {

    /**
     * The default encoding for integer types, corresponds to protobuf int32, int64, uint32 and uint64.
     */
    DEFAULT,

    /**
     * Zigzag encoding for integer types, corresponds to protobuf sint32 and sint64.
     */
    SIGNED,

    /**
     * Fixed width encoding for integer types, corresponds to protobuf fixed32, fixed64, sfixed32
     * and sfixed64.
     */
    FIXED
}
