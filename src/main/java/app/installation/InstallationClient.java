/*
 * Asynchronous access to an installation's identifier and to its token, with an option to force a
 * refresh.
 */
package app.installation;

import com.google.firebase.installations.InstallationTokenResult;

import com.google.android.gms.tasks.Task;

public interface InstallationClient {
  public Task<InstallationTokenResult> getToken(boolean forceRefresh);

  public Task<String> getId();

}
