/*
 * Joins several byte arrays into one.
 */
package util.bytes;

import java.nio.ByteBuffer;

class ByteArrays {
    public static byte[] concat(byte[][] arr) {
        int size = 0;
        for (byte[] a: arr) {
            size += a.length;
        }
        return concatWithSize(arr, size);
    }

    /**
     * size must be at least the total input length or put overflows the buffer, and any extra
     * bytes stay zero. A single input is returned as is, not copied.
     */
    public static byte[] concatWithSize(byte[][] arr, int size) {
        if (arr.length == 0) {
            return new byte[0];
        } else if (arr.length == 1) {
            return arr[0];
        } else {
            ByteBuffer buffer = ByteBuffer.allocate(size);
            for (byte[] b: arr) {
                buffer.put(b);
            }
            return buffer.array();
        }
    }
}
