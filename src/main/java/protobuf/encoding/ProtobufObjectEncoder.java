/*
 * Writes objects as protobuf wire-format bytes to a stream. Each field is a varint key, the tag
 * shifted left by three and ORed with the wire type, followed by its payload. Nulls are always
 * omitted, and zero or empty values are omitted when skipDefault is set. encodeObject dispatches
 * on the runtime type: built-ins are written directly, while other classes go through the
 * registered object or value encoders. Nested messages pass through encodeNested, which first
 * redirects output to a counter to learn their length.
 */
package protobuf.encoding;

import app.encoding.EncodingException;
import app.encoding.FieldDescriptor;
import app.encoding.ObjectEncoderContext;
import app.encoding.ObjectEncoderHandle;
import app.encoding.TypeEncoder;
import app.solver.DialogBuilder;
import app.solver.ViewUtils;

import encoders.ProtoEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of ObjectEncoderContext capable of writing protobuf encoded data. Null values
 * are not written to the output stream.
 */
public final class ProtobufObjectEncoder implements ObjectEncoderContext {

    /**
     * @param output the stream the encoded data is written to.
     * @param objectEncoders registered object encoders, by class.
     * @param valueEncoders registered value encoders, by class.
     * @param fallbackEncoder the encoder used if a class could not be mapped using
     *     objectEncoders or valueEncoders.
     */
    public ProtobufObjectEncoder(
            ByteArrayOutputStream output,
            HashMap objectEncoders,
            HashMap valueEncoders,
            ProtoEncoder fallbackEncoder) {

        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Not final because encodeNested swaps in a CountingOutputStream during its first pass and
     * restores it afterwards.
     */
    public OutputStream output;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final ProtoEncoder fallbackEncoder;

    public static final Charset utf8Charset = Charset.forName("UTF-8");

    /**
     * A single context reused for every value-encoder call; encodeObject resets its fields before
     * each use.
     */
    public final ProtobufValueContext valueContext = new ProtobufValueContext(this);

    /**
     * Named key and value, with tags 1 and 2, and built in the static block below.
     */
    public static final FieldDescriptor keyDescriptor;
    public static final FieldDescriptor valueDescriptor;
    public static final ProtoEncoder mapEntryEncoder;

    static {
        DialogBuilder keyBuilder = DialogBuilder.builder();
        keyBuilder.tag = 1;
        HashMap keyProperties = ViewUtils.mapOf(Protobuf.class, keyBuilder.build());
        keyDescriptor = new FieldDescriptor("key", ViewUtils.unmodifiableCopy(keyProperties));
        DialogBuilder valueBuilder = DialogBuilder.builder();
        valueBuilder.tag = 2;
        HashMap valueProperties = ViewUtils.mapOf(Protobuf.class, valueBuilder.build());
        valueDescriptor = new FieldDescriptor("value", ViewUtils.unmodifiableCopy(valueProperties));
        mapEntryEncoder = new ProtoEncoder(1);
    }

    /**
     * Reads the tag from the field's Protobuf property; a field without one throws
     * EncodingException instead of writing an untagged value.
     */
    public static int getTag(FieldDescriptor field) {
        Protobuf annotation = (Protobuf) field.properties.get(Protobuf.class);
        if (annotation == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return ((ProtobufAnnotation) annotation).tag;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        // All the public add methods pass skipDefault true, so zero, false and empty values
        // produce no bytes.
        encodeObject(field, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext addBoolean(FieldDescriptor field, boolean value) throws IOException {
        encodeInt(field, value ? 1 : 0, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext addLong(FieldDescriptor field, long value) throws IOException {
        encodeLong(field, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext addInt(FieldDescriptor field, int value) throws IOException {
        encodeInt(field, value, true);
        return this;
    }

    public final void encodeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            // skip default
            return;
        }
        Protobuf annotation = (Protobuf) field.properties.get(Protobuf.class);
        if (annotation == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        ProtobufAnnotation protobuf = (ProtobufAnnotation) annotation;
        int tag = protobuf.tag;
        // Example: tag 1 with value 150 writes key 0x08, then 0x96 0x01. SIGNED zigzags -1 to 1
        // and 1 to 2, so small negatives stay short. FIXED writes a key with wire type 5 and four
        // little-endian bytes.
        switch (protobuf.intEncoding) {
            case DEFAULT:
                writeVarInt32(tag << 3 /* WIRETYPE_VARINT */);
                // A negative int goes through writeVarInt32 as unsigned 32 bits, so it takes five
                // bytes.
                writeVarInt32(value);
                break;
            case SIGNED:
                writeVarInt32(tag << 3 /* WIRETYPE_VARINT */);
                writeVarInt32((value << 1) ^ (value >> 31));
                break;
            case FIXED:
                writeVarInt32((tag << 3) | 5 /* WIRETYPE_FIXED32 */);
                output.write(
                        ByteBuffer.allocate(Integer.SIZE / Byte.SIZE)
                                .order(ByteOrder.LITTLE_ENDIAN)
                                .putInt(value)
                                .array());
                break;
        }
    }

    public final void encodeLong(FieldDescriptor field, long value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0L) {
            // skip default
            return;
        }
        Protobuf annotation = (Protobuf) field.properties.get(Protobuf.class);
        if (annotation == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        ProtobufAnnotation protobuf = (ProtobufAnnotation) annotation;
        int tag = protobuf.tag;
        // Same layout as encodeInt but with 64-bit payloads: varints up to ten bytes, zigzag using
        // a 63-bit shift, and FIXED with wire type 1 and eight bytes.
        switch (protobuf.intEncoding) {
            case DEFAULT:
                writeVarInt32(tag << 3 /* WIRETYPE_VARINT */);
                writeVarInt64(value);
                break;
            case SIGNED:
                writeVarInt32(tag << 3 /* WIRETYPE_VARINT */);
                writeVarInt64((value << 1) ^ (value >> 63));
                break;
            case FIXED:
                writeVarInt32((tag << 3) | 1 /* WIRETYPE_FIXED64 */);
                output.write(
                        ByteBuffer.allocate(Long.SIZE / Byte.SIZE)
                                .order(ByteOrder.LITTLE_ENDIAN)
                                .putLong(value)
                                .array());
                break;
        }
    }

    public final void encodeObject(FieldDescriptor field, Object obj, boolean skipDefault) throws IOException {
        if (obj == null) {
            // skip null
            return;
        }
        // Branch order matters: Double and Float are tested before the general Number case. That
        // case writes through encodeLong, so Integer, Long, Short and Byte become varints while
        // floating values keep a fixed width.
        if (obj instanceof CharSequence) {
            CharSequence str = (CharSequence) obj;
            if (skipDefault && str.length() == 0) {
                return;
            }
            // Example: tag 2 with "hi" writes key 0x12, length 0x02, then the two UTF-8 bytes.
            writeVarInt32((getTag(field) << 3) | 2 /* WIRETYPE_LENGTH_DELIMITED */);
            byte[] bytes = str.toString().getBytes(utf8Charset);
            writeVarInt32(bytes.length);
            output.write(bytes);
        } else if (obj instanceof Collection<?>) {
            // Each element becomes its own field with the same tag, passing skipDefault false so
            // zero or empty elements are kept.
            for (Object value : (Collection<?>) obj) {
                encodeObject(field, value, false);
            }
        } else if (obj instanceof Map<?, ?>) {
            for (Map.Entry<?, ?> value : ((Map<?, ?>) obj).entrySet()) {
                // Each entry is written as a nested message through mapEntryEncoder, again with
                // skipDefault false.
                encodeNested(mapEntryEncoder, field, value, false);
            }
        } else if (obj instanceof Double) {
            double d = (Double) obj;
            if (skipDefault && d == 0) {
                return;
            }
            writeVarInt32((getTag(field) << 3) | 1 /* WIRETYPE_FIXED64 */);
            output.write(
                    ByteBuffer.allocate(Double.SIZE / Byte.SIZE)
                            .order(ByteOrder.LITTLE_ENDIAN)
                            .putDouble(d)
                            .array());
        } else if (obj instanceof Float) {
            float f = (Float) obj;
            if (skipDefault && f == 0) {
                return;
            }
            writeVarInt32((getTag(field) << 3) | 5 /* WIRETYPE_FIXED32 */);
            output.write(ByteBuffer.allocate(Float.SIZE / Byte.SIZE).order(ByteOrder.LITTLE_ENDIAN).putFloat(f).array());
        } else if (obj instanceof Number) {
            encodeLong(field, ((Number) obj).longValue(), skipDefault);
        } else if (obj instanceof Boolean) {
            encodeInt(field, (Boolean) obj ? 1 : 0, skipDefault);
        } else if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            if (skipDefault && bytes.length == 0) {
                return;
            }
            writeVarInt32((getTag(field) << 3) | 2 /* WIRETYPE_LENGTH_DELIMITED */);
            writeVarInt32(bytes.length);
            output.write(bytes);
        } else {
            // Lookups use the exact runtime class, so a subclass of a registered type is not
            // matched here and falls through to the later checks.
            TypeEncoder objectEncoder = (TypeEncoder) objectEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                encodeNested(objectEncoder, field, obj, skipDefault);
                return;
            }
            ObjectEncoderHandle valueEncoder = (ObjectEncoderHandle) valueEncoders.get(obj.getClass());
            if (valueEncoder != null) {
                // Resets the shared context so the value encoder may add at most one value for
                // this field.
                valueContext.hasValue = false;
                valueContext.field = field;
                valueContext.skipDefault = skipDefault;
                valueEncoder.write(obj, valueContext);
                return;
            }

            // ProtocolEnum is tested before Enum so its own number, not the ordinal, is written;
            // both pass skipDefault true, so a number or ordinal of 0 is omitted even inside a
            // collection.
            if (obj instanceof ProtocolEnum) {
                encodeInt(field, ((ProtocolEnum) obj).getNumber(), true);
            } else if (obj instanceof Enum<?>) {
                encodeInt(field, ((Enum<?>) obj).ordinal(), true);
            } else {
                // Anything unregistered is handed to the fallback encoder as a nested message.
                encodeNested(fallbackEncoder, field, obj, skipDefault);
            }
        }
    }

    public final void encodeNested(
            TypeEncoder encoder, FieldDescriptor field, Object obj, boolean skipDefault)
            throws IOException {
        // The first pass only counts the bytes of the nested message, the second pass writes it.
        long n;
        // Output points at a counter while the encoder runs, and finally restores it even when the
        // encoder throws.
        try (CountingOutputStream cnt = new CountingOutputStream()) {
            OutputStream tempStream = output;
            try {
                output = cnt;
                encoder.write(obj, this);
            } finally {
                output = tempStream;
            }
            n = cnt.n;
        }
        // An empty nested message is dropped only when skipDefault is set; map entries and
        // collection elements keep it.
        if (skipDefault && n == 0) {
            return;
        }
        writeVarInt32((getTag(field) << 3) | 2 /* WIRETYPE_LENGTH_DELIMITED */);
        writeVarInt64(n);
        // The second pass writes the real bytes, so the encoder must produce the same output both
        // times; each nesting level doubles the work for the levels beneath it.
        encoder.write(obj, this);
    }

    /**
     * Emits seven bits per byte, lowest first, with the high bit marking that more bytes follow;
     * for example 300 gives 0xAC then 0x02.
     */
    public final void writeVarInt32(int n) throws IOException {
        while (true) {
            if ((n & ~0x7F) == 0) {
                output.write(n & 0x7F);
                return;
            } else {
                output.write((n & 0x7F) | 0x80);
                // The unsigned shift makes a negative value end after five bytes instead of
                // looping forever.
                n >>>= 7;
            }
        }
    }

    /**
     * 64-bit form of writeVarInt32; the unsigned shift ends any value within ten bytes, and the
     * cast keeps only the low seven bits of each byte.
     */
    public final void writeVarInt64(long n) throws IOException {
        while (true) {
            if ((n & ~0x7FL) == 0) {
                output.write((int) n & 0x7F);
                return;
            } else {
                output.write(((int) n & 0x7F) | 0x80);
                n >>>= 7;
            }
        }
    }
}
