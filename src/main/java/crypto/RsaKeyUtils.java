package crypto;

import com.obvador.vaves.utils.ConstentKeys;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * Turns the Base64 key text kept in the database (the encoded form of a generated key pair) back
 * into keys of the ConstentKeys key algorithm.
 */
public final class RsaKeyUtils {

    private RsaKeyUtils() {
    }

    public static PrivateKey toPrivateKey(String base64) {
        try {
            return KeyFactory.getInstance(ConstentKeys.companion.getECAlgo())
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static PublicKey toPublicKey(String base64) {
        try {
            return KeyFactory.getInstance(ConstentKeys.companion.getECAlgo())
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(base64)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
