/*
 * Implements DownloadRequest.DownloadListener with empty handlers, for a caller that must pass a
 * listener but ignores start, progress, completion, error and cancel events; onError only rejects
 * a null message.
 */
package app.chat.group;

import app.download.DownloadRequest;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressNoOpListener implements DownloadRequest.DownloadListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
    }

    @Override
    public void onCancel() {
    }
}
