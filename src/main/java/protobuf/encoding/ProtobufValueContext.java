/*
 * One instance per ProtobufObjectEncoder is reused for every value-encoder call, so encodeObject
 * resets hasValue and sets field and skipDefault before each write.
 */
package protobuf.encoding;

import app.encoding.EncodingException;
import app.encoding.FieldDescriptor;
import app.encoding.ValueEncoderContext;

import java.io.IOException;

/**
 * {@code ValueEncoderContext} for encoding a single proto field.
 */
public final class ProtobufValueContext implements ValueEncoderContext {
    public final ProtobufObjectEncoder encoder;
    public FieldDescriptor field;
    public boolean skipDefault = false;
    /**
     * Stops a value encoder from writing more than one value for a field; a second add throws
     * EncodingException.
     */
    public boolean hasValue = false;

    public ProtobufValueContext(ProtobufObjectEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public final ValueEncoderContext addString(String value) throws IOException {
        if (hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        hasValue = true;
        // Goes through encodeObject, so a null string is dropped, and an empty one is dropped when
        // skipDefault is set.
        encoder.encodeObject(field, value, skipDefault);
        return this;
    }

    @Override
    public final ValueEncoderContext addBoolean(boolean value) throws IOException {
        if (hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        hasValue = true;
        // False becomes 0, which is omitted when skipDefault is set.
        encoder.encodeInt(field, value ? 1 : 0, skipDefault);
        return this;
    }
}
