/*
 * Caches the first value a delegate provider yields, using double-checked locking over a volatile
 * field so the delegate runs once.
 */
package app.dependency;

import com.google.firebase.inject.Provider;

public class MemoizedProvider<T> implements Provider<T> {
  /**
   * A sentinel distinct from null, so a null result is memoized too.
   */
  private static final Object UNINITIALIZED = new Object();
  private volatile Object value = UNINITIALIZED;
  // Null after value initialized.
  private volatile Provider<T> delegate;

  public MemoizedProvider(Provider<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  public T get() {
    Object value = this.value;
    if (value == UNINITIALIZED) {
      synchronized (this) {
        value = this.value;
        if (value == UNINITIALIZED) {
          // If this throws, the sentinel stays in place and the next get retries.
          value = delegate.get();
          this.value = value;

          // Let the delegate be GC'ed now that our value is memoized.
          delegate = null;
        }
      }
    }
    @SuppressWarnings("unchecked")
    T t = (T) value;
    return t;
  }

}
