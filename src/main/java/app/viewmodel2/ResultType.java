/*
 * Marks whether a remote call succeeded or failed; each RemoteData carries one.
 */
package app.viewmodel2;

public enum ResultType {
    Success,
    Error
}
