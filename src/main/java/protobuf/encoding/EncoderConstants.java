/*
 * Holds one shared ProtoEncoder, built with argument 2, as a default.
 */
package protobuf.encoding;

import config.Configurator;
import encoders.ProtoEncoder;

public abstract class EncoderConstants implements Configurator {
    public static final ProtoEncoder defaultEncoder = new ProtoEncoder(2);
}
