/*
 * hash digests the parts as one UTF-8 string; toHex turns any byte array into lower-case hex.
 */
package crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/** The digest the message keys are cut from: SHA-256 of the joined parts, as hex. */
public final class HashUtils {

    private HashUtils() {
    }

    public static byte[] hash(List<String> parts) {
        try {
            // Parts join with no separator, so ["ab","c"] and ["a","bc"] give the same 32-byte
            // digest.
            return MessageDigest.getInstance("SHA-256").digest(String.join("", parts).getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Two digits per byte, so a 32-byte digest gives 64 characters; a byte of -1 prints as
            // ff.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
