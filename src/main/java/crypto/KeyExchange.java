package crypto;

import com.obvador.vaves.utils.ConstentKeys;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.KeyAgreement;

/**
 * Key agreement between two users: each side keeps its own key pair and the other's public key,
 * and both reach the same shared secret. The algorithm names come from ConstentKeys.
 */
public final class KeyExchange {

    private KeyExchange() {
    }

    /** A fresh key pair of the ConstentKeys key-pair algorithm (256-bit curve). */
    public static KeyPair generateKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(ConstentKeys.companion.getECDHKeyPair());
            // This is the key size in bits. Both sides need keys of the same size for the
            // agreement to succeed.
            generator.initialize(256);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The raw shared secret of one side's private key and the other side's public key. */
    public static byte[] sharedSecret(PrivateKey privateKey, PublicKey publicKey) {
        try {
            KeyAgreement agreement = KeyAgreement.getInstance(ConstentKeys.companion.getECDHAlgo());
            agreement.init(privateKey);
            // true marks the last phase, because a two-party agreement takes just the one other
            // public key.
            agreement.doPhase(publicKey, true);
            // A's private key with B's public key gives the same bytes as B's private key with A's
            // public key.
            return agreement.generateSecret();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
