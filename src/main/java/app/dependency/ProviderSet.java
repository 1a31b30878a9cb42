/*
 * Collects the values of several providers into one set and calls none of them until the first
 * get. Before that, addProvider only queues a provider. Afterwards it resolves the new provider at
 * once and adds its value to the same set that earlier get calls wrapped.
 */
package app.dependency;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.inject.Provider;

class ProviderSet<T> implements Provider<Set<T>> {
  private volatile Set<T> result = null;
  private volatile Set<Provider<T>> pending =
      Collections.newSetFromMap(new ConcurrentHashMap<>());

  ProviderSet(Collection<Provider<T>> initialElements) {
    pending.addAll(initialElements);
  }

  static ProviderSet<?> create(Collection<Provider<?>> initialElements) {
    @SuppressWarnings({"unchecked", "rawtypes"})
    ProviderSet result = new ProviderSet((Set) initialElements);
    return result;
  }

  // Synchronize for all write access.
  private synchronized void resolveAll() {
    for (Provider<T> provider : pending) {
      result.add(provider.get());
    }
    pending = null;
  }

  synchronized void addProvider(Provider<T> provider) {
    if (result == null) {
      pending.add(provider);
    } else {
      result.add(provider.get());
    }
  }

  @Override
  public Set<T> get() {
    // Publish result by synchronizing for all write access.
    if (result == null) {
      synchronized (this) {
        if (result == null) {
          result = Collections.newSetFromMap(new ConcurrentHashMap<>());
          resolveAll();
        }
      }
    }
    // Wraps the live set, so values added later show through views returned earlier.
    return Collections.unmodifiableSet(result);
  }


}
