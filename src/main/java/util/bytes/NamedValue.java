/*
 * Pairs a mutable name with a mutable value; the one-argument form leaves value null.
 */
package util.bytes;

public class NamedValue<T> {
    public String name;
    public T value;

    public NamedValue(String name) {
        this(name, null);
    }

    public NamedValue(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
