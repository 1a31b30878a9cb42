package app.common;

 /**
  * Mutable public flag with no synchronization; a write on one thread has no guaranteed visibility
  * on another.
  */
 public final class FeatureToggle{


 public boolean enabled;
 }
