package app.installation;

import com.google.firebase.installations.g_2;

import tasks.Task;

public interface InstallationClient {
  /**
   * forceRefresh asks for a fresh token instead of a cached one.
   */
  public Task<g_2> getToken(boolean forceRefresh);

  public Task<String> getId();

}
