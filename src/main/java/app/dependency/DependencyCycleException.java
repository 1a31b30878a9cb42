/*
 * Reports a dependency cycle: keeps the components that form it and lists them, via their
 * toString, in the exception message.
 */
package app.dependency;

import java.util.Arrays;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.DependencyException;

public class DependencyCycleException extends DependencyException {
  private final List<Component<?>> cycle;

  public DependencyCycleException(List<Component<?>> cycle) {
    super("Dependency cycle detected: " + Arrays.toString(cycle.toArray()));
    this.cycle = cycle;
  }

}
