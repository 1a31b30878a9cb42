package app.dependency;

import java.util.Arrays;
import java.util.List;

import com.google.firebase.components.Dependency;
import com.google.firebase.components.DependencyException;

/**
 * Thrown when dependencies form a cycle; the message lists the cycle's members in order.
 */
public class DependencyCycleException extends DependencyException {
  private final List<Dependency<?>> cycle;

  public DependencyCycleException(List<Dependency<?>> cycle) {
    super("Dependency cycle detected: " + Arrays.toString(cycle.toArray()));
    this.cycle = cycle;
  }

}
