// Stand-in for com.potyvideo.library.globalInterfaces.AndExoPlayerListener of the AndExoPlayer
// video-player library (not served here): the player's callbacks. It is a Kotlin interface with
// default bodies in the library, so Java implementers reach those bodies through DefaultImpls, as
// FileViewerActivity and VideoViewActivity do.
package com.potyvideo.library.globalInterfaces;

public interface AndExoPlayerListener {

    void onExoPlayerLoading();

    void onExoPlayerStart();

    void onExoPlayerFinished();

    void onExoPlayerError(String errorMessage);

    void onExoBuffering();

    /** The interface's default bodies: none of them does anything. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void onExoPlayerLoading(AndExoPlayerListener listener) {
        }

        public static void onExoPlayerStart(AndExoPlayerListener listener) {
        }

        public static void onExoPlayerFinished(AndExoPlayerListener listener) {
        }

        public static void onExoPlayerError(AndExoPlayerListener listener, String errorMessage) {
        }

        public static void onExoBuffering(AndExoPlayerListener listener) {
        }
    }
}
