/*
 * Routes events to handlers registered for each exact event class, running each delivery on the
 * executor given at subscription or on the bus default. The bus monitor guards the outer map,
 * while each inner map is concurrent so publish can iterate it without holding the lock. Events
 * published before the first drainPending call are queued, then replayed once that call swaps the
 * queue out for null.
 */
package app.dependency;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import com.google.firebase.components.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

class EventBus implements Subscriber, Publisher {

  private final Executor executor;

  /**
   * Subscribing the same handler to a type again keeps a single entry, which takes the newer
   * executor.
   */
  private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>>
      subscribers = new HashMap<>();

  /**
   * Null once drained, which switches publish to immediate dispatch.
   */
  private Queue<Event<?>> pendingEvents = new ArrayDeque<>();

  EventBus(Executor executor) {
    this.executor = executor;
  }

  /**
   * Hands back the live view of the concurrent inner map, whose iteration tolerates concurrent
   * subscribe and unsubscribe calls.
   */
  private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> findSubscribers(Event<?> event) {
    Map<EventHandler<Object>, Executor> eventSubscribers = subscribers.get(event.getType());
    if (eventSubscribers == null) {
      return Collections.emptySet();
    }
    return eventSubscribers.entrySet();
  }

  private static void deliver(Map.Entry entry, Event<?> event) {
    ((EventHandler) entry.getKey()).handle(event);
  }

  @Override
  public synchronized <T> void subscribe(
      Class<T> eventType, Executor executor, EventHandler<? super T> handler) {
    Preconditions.checkNotNull(eventType);
    Preconditions.checkNotNull(handler);
    Preconditions.checkNotNull(executor);

    // The map for a type is created the first time anything subscribes to that type.
    if (!subscribers.containsKey(eventType)) {
      subscribers.put(eventType, new ConcurrentHashMap<>());
    }

    //noinspection unchecked
    subscribers.get(eventType).put((EventHandler<Object>) handler, executor);
  }

  /**
   * Uses the executor passed to the constructor.
   */
  @Override
  public <T> void subscribe(Class<T> eventType, EventHandler<? super T> handler) {
    subscribe(eventType, executor, handler);
  }

  @Override
  public synchronized <T> void unsubscribe(Class<T> eventType, EventHandler<? super T> handler) {
    Preconditions.checkNotNull(eventType);
    Preconditions.checkNotNull(handler);

    if (!subscribers.containsKey(eventType)) {
      return;
    }

    ConcurrentHashMap<EventHandler<Object>, Executor> eventSubscribers = subscribers.get(eventType);
    // Removing a handler that was never registered leaves the map unchanged.
    eventSubscribers.remove(handler);

    // A type with no handlers left is dropped from the map.
    if (eventSubscribers.isEmpty()) {
      subscribers.remove(eventType);
    }
  }

  /**
   * Only the first caller gets the queue; later calls find null and do nothing. Replay runs
   * outside the lock, in the order the events were queued.
   */
  void drainPending() {
    Queue<Event<?>> drain = null;
    synchronized (EventBus.this) {
      if (pendingEvents != null) {
        drain = pendingEvents;
        pendingEvents = null;
      }
    }
    if (drain != null) {
      for (Event<?> event : drain) {
        publish(event);
      }
    }
  }

  public void publish(Event<?> event) {
    Preconditions.checkNotNull(event);
    synchronized (EventBus.this) {
      // Events are queued until the pending queue has been drained.
      if (pendingEvents != null) {
        pendingEvents.add(event);
        return;
      }
    }
    // Findsubscribers is synchronized so we shouldn't be holding any other locks here.
    for (Map.Entry entry : findSubscribers(event)) {
      ((Executor) entry.getValue()).execute(() -> EventBus.deliver(entry, event));
    }
  }

}
