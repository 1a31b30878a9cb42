// Stand-in for the finish listener of the Room backup/restore library that
// app/chat/group/DatabaseBackup.java uses (not served here): told whether the work succeeded, with
// a message.
package backup;

public interface OnWorkFinishListener {
    void onFinished(boolean success, String message);
}
