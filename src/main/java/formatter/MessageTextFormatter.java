package formatter;

import com.obvador.vaves.utils.ConstentKeys;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import crypto.CipherUtils;
import crypto.HashUtils;

/**
 * Message text to and from its sent form. A sender cuts edKey from the ConstentKeys key/IV digest,
 * derives the message key from it and the shared secret (decodeKey), encrypts the text with that
 * key, and sends the secret encrypted with edKey (SSK) and edKey itself encoded (messageValue).
 * format(messageValue, SSK, content) undoes this on the other side. Rows that were never
 * encrypted (no messageValue or SSK: system and call messages) are shown as they are.
 */
public final class MessageTextFormatter {

    /**
     * Companion and companion are the same object, so both names reach format.
     */
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    private MessageTextFormatter() {
    }

    /** The message key: the hex HMAC of the shared secret under edKey, cut to 32 characters. */
    public static String decodeKey(String edKey, String secret) {
        try {
            Charset utf = Charset.forName(ConstentKeys.companion.getEUTF());
            String algorithm = ConstentKeys.companion.getEHmacKey();
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(edKey.getBytes(utf), algorithm));
            // The hex form has two characters per byte. Keeping 32 characters keeps the first 16
            // MAC bytes, and those characters become a 32-byte key in CipherUtils.
            return HashUtils.toHex(mac.doFinal(secret.getBytes(utf))).substring(0, 32);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text of a received or stored message. */
    public static String format(String messageValue, String ssk, String content) {
        // A null or empty messageValue or SSK returns content untouched, even when content is
        // itself null.
        if (messageValue == null || messageValue.isEmpty() || ssk == null || ssk.isEmpty()) {
            return content;
        }
        // The order is fixed: edKey opens the SSK, and the secret it yields together with edKey
        // gives the message key.
        String edKey = PhoneFormatter.format(messageValue);
        String secret = CipherUtils.decrypt(ssk, edKey);
        return CipherUtils.decrypt(content, decodeKey(edKey, secret));
    }

    public static final class Companion {
        private Companion() {
        }

        public String format(String messageValue, String ssk, String content) {
            return MessageTextFormatter.format(messageValue, ssk, content);
        }
    }
}
