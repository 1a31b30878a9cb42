/*
 * Names the two places data can come from: remote or local.
 */
package app.viewmodel2;

public enum DataSource  {
    Remote,
    Local
}
