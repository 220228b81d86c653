/*
 * Holds static Tink registration objects for ChaCha20Poly1305 keys, built once when the class
 * loads. It also converts proto output-prefix types to OutputVariant values. The o_2 and d_2
 * objects are built from the same type URL value, so changing that URL affects both.
 */
package tink.keys;

import com.google.crypto.tink.internal.d_2;
import com.google.crypto.tink.internal.f_2;
import com.google.crypto.tink.internal.o_2;
import com.google.crypto.tink.internal.p_2;

import java.security.GeneralSecurityException;

import mappers.ModifierMapper;
import tink.proto.OutputPrefixType;
import tink.util.KeyTypeUrl;

public abstract class KeyTemplateRegistry {
    public static final p_2 ChaCha20Poly1305Keys;
    public static final o_2 ChaCha20Poly1305Templates;
    public static final f_2 ChaCha20Poly1305Parser;
    public static final d_2 ChaCha20Poly1305Serializer;

    static {
        KeyTypeUrl chaCha20Poly1305TypeUrl =
                com.google.crypto.tink.internal.y.b("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        ChaCha20Poly1305Keys = new p_2(ChaCha20Poly1305Parameters.class);
        ChaCha20Poly1305Templates = new o_2(chaCha20Poly1305TypeUrl);
        ChaCha20Poly1305Parser = new f_2(ChaCha20Poly1305Key.class);
        ModifierMapper keyMapper = new ModifierMapper(26);
        ChaCha20Poly1305Serializer = new d_2(chaCha20Poly1305TypeUrl, keyMapper);
    }

    public static OutputVariant toOutputVariant(OutputPrefixType tinkProtoPrefix) throws GeneralSecurityException {
        // LEGACY and CRUNCHY both map to CRUNCHY, and RAW maps to NO_PREFIX. Any other value
        // throws GeneralSecurityException naming its proto number, and a null argument throws
        // NullPointerException from the switch.
        switch (tinkProtoPrefix) {
            case TINK:
                return OutputVariant.TINK;
            case LEGACY:
            case CRUNCHY:
                return OutputVariant.CRUNCHY;
            case RAW:
                return OutputVariant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + tinkProtoPrefix.getNumber());
        }
    }
}
