// Stand-in for com.potyvideo.library.globalEnums.EnumResizeMode of the AndExoPlayer video-player
// library (not served here): how the video fills the player view. The app uses ZOOM only.
package com.potyvideo.library.globalEnums;

public enum EnumResizeMode {
    /** Fills the whole view, cropping the video where its shape differs. */
    ZOOM
}
