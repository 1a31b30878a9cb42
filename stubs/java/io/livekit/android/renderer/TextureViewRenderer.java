// Stand-in for LiveKit's video renderer view io.livekit.android.renderer.TextureViewRenderer (it
// draws WebRTC frames; WebRTC's native libraries are a host not rebuilt here). A plain view that
// the call layouts can hold and video tracks can be attached to; no frames ever reach it.
package io.livekit.android.renderer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TextureViewRenderer extends View {

    public TextureViewRenderer(Context context) {
        super(context);
    }

    public TextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
