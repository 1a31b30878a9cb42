/*
 * Encrypts and decrypts message text with a symmetric cipher whose transformation, algorithm, IV
 * and charset all come from ConstentKeys, built per call by one helper so that decrypt undoes
 * encrypt given the same key text. Checked security failures come out as IllegalStateException.
 */
package crypto;

import com.obvador.vaves.utils.ConstentKeys;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Message encryption with the ConstentKeys message cipher: the key text's bytes are the key, the
 * message IV the IV; the result is Base64. decrypt reverses it.
 */
public final class CipherUtils {

    private CipherUtils() {
    }

    public static String encrypt(String text, String key) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(charset())));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String base64, String key) {
        try {
            // Malformed Base64 throws IllegalArgumentException from the decoder, which this catch
            // does not wrap.
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(base64)), charset());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        ConstentKeys.Companion keys = ConstentKeys.companion;
        Cipher cipher = Cipher.getInstance(keys.getEMessageCipherMode());
        // The key text's byte length must suit the algorithm, or init fails; every message uses
        // the same configured IV.
        cipher.init(mode, new SecretKeySpec(key.getBytes(charset()), keys.getEMessageAlgo()),
                new IvParameterSpec(keys.getEMessageIV().getBytes(charset())));
        return cipher;
    }

    private static Charset charset() {
        return Charset.forName(ConstentKeys.companion.getEUTF());
    }
}
