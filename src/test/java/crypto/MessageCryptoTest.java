package crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.obvador.vaves.utils.ConstentKeys;
import formatter.MessageTextFormatter;
import formatter.PhoneFormatter;
import java.security.KeyPair;
import java.util.Arrays;
import java.util.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A text message encrypted as MessagesFragment sends it, read back by the other user as GroupEventHandler stores it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageCryptoTest {
    private static String b64(byte[] b) { return Base64.getEncoder().encodeToString(b); }

    /** The shared secret of one side, from its stored Base64 private key and the other's Base64 public key. */
    private static String secret(KeyPair own, KeyPair other) {
        // Each side's keys are turned into Base64 and parsed back before agreeing on a secret, so
        // the test checks the round trip of the stored form.
        return b64(KeyExchange.sharedSecret(RsaKeyUtils.toPrivateKey(b64(own.getPrivate().getEncoded())),
                RsaKeyUtils.toPublicKey(b64(other.getPublic().getEncoded()))));
    }

    @Test
    public void textEncryptedWithOneUsersKeysIsReadByTheOther() {
        KeyPair a = KeyExchange.generateKeyPair(), b = KeyExchange.generateKeyPair();
        String secretA = secret(a, b);
        // Both sides must reach the same secret; otherwise the reader could not decrypt what the
        // sender wrote.
        assertEquals(secretA, secret(b, a));
        ConstentKeys.Companion k = ConstentKeys.companion;
        // The first 32 hex characters of the digest become the message key.
        String edKey = HashUtils.toHex(HashUtils.hash(Arrays.asList(k.getEKey().trim(), k.getEIV(), k.getEKey(), k.getEIV().trim()))).substring(0, 32);
        String content = CipherUtils.encrypt("hello there", MessageTextFormatter.decodeKey(edKey, secretA));
        // The reader gets the secret only as ssk, encrypted under edKey, and edKey only as
        // messageValue, so format must undo both before content opens.
        String ssk = CipherUtils.encrypt(secretA, edKey);
        String messageValue = PhoneFormatter.encode(edKey);
        assertFalse(content.contains("hello"));
        assertEquals("hello there", MessageTextFormatter.format(messageValue, ssk, content));
        // a row that was never encrypted (system and call messages) is shown as stored
        assertEquals("You blocked this contact", MessageTextFormatter.format("", "", "You blocked this contact"));
    }

    @Test
    public void aThirdKeyPairReachesAnotherSecret() {
        KeyPair a = KeyExchange.generateKeyPair(), b = KeyExchange.generateKeyPair(), c = KeyExchange.generateKeyPair();
        // With b's public key unchanged, another private key must not reach a's secret.
        assertNotEquals(secret(a, b), secret(c, b));
        // Agreement holds on the raw keys too, without the Base64 round trip.
        assertArrayEquals(KeyExchange.sharedSecret(a.getPrivate(), c.getPublic()), KeyExchange.sharedSecret(c.getPrivate(), a.getPublic()));
    }
}
