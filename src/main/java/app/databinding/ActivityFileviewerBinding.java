/*
 * Builds a typed holder for the file viewer from activity_fileviewer: a LinearLayout root with a
 * toolbar, a PDF view, a web view, an image view, a video player view, and an audio block of play,
 * rewind and forward images, a seek bar and two duration texts. Callers use one of the two inflate
 * methods or pass an existing root to bind. Both paths finish in bind, which finds each of the
 * thirteen child views by id and fails at once if one is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;
import com.obvador.vaves.R;
import com.potyvideo.library.AndExoPlayerView;

/** Binds activity_fileviewer: one viewer per file kind (PDF, web view, image, video, audio player) under a toolbar. */
public final class ActivityFileviewerBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts the given view to LinearLayout, so it must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnRev;

  @NonNull
  public final TextView currentDuration;

  @NonNull
  public final ImageView imgDisplayView;

  @NonNull
  public final LinearLayout llOpendoc;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final RelativeLayout rlAudioplayerview;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView totalDuration;

  @NonNull
  public final AndExoPlayerView videoDisplayView;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private ActivityFileviewerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnForward, @NonNull ImageView btnPlay, @NonNull ImageView btnRev, @NonNull TextView currentDuration, @NonNull ImageView imgDisplayView, @NonNull LinearLayout llOpendoc, @NonNull PDFView pdfView, @NonNull RelativeLayout rlAudioplayerview, @NonNull SeekBar seek, @NonNull MaterialToolbar toolbar, @NonNull TextView totalDuration, @NonNull AndExoPlayerView videoDisplayView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnForward = btnForward;
    this.btnPlay = btnPlay;
    this.btnRev = btnRev;
    this.currentDuration = currentDuration;
    this.imgDisplayView = imgDisplayView;
    this.llOpendoc = llOpendoc;
    this.pdfView = pdfView;
    this.rlAudioplayerview = rlAudioplayerview;
    this.seek = seek;
    this.toolbar = toolbar;
    this.totalDuration = totalDuration;
    this.videoDisplayView = videoDisplayView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileviewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileviewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here. When asked, attaching happens below through addView, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_fileviewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileviewerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the first view that was not
    // found.
    int id;
    // Labeled block: each failed lookup breaks out of it to the error path, and only a full run
    // through reaches the return inside.
    missingId: {
      id = R.id.btnForward;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches.
      ImageView btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }
      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }
      id = R.id.btnRev;
      ImageView btnRev = ViewBindings.findChildViewById(rootView, id);
      if (btnRev == null) {
        break missingId;
      }
      id = R.id.currentDuration;
      TextView currentDuration = ViewBindings.findChildViewById(rootView, id);
      if (currentDuration == null) {
        break missingId;
      }
      id = R.id.imgDisplayView;
      ImageView imgDisplayView = ViewBindings.findChildViewById(rootView, id);
      if (imgDisplayView == null) {
        break missingId;
      }
      id = R.id.llOpendoc;
      LinearLayout llOpendoc = ViewBindings.findChildViewById(rootView, id);
      if (llOpendoc == null) {
        break missingId;
      }
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }
      id = R.id.rlAudioplayerview;
      RelativeLayout rlAudioplayerview = ViewBindings.findChildViewById(rootView, id);
      if (rlAudioplayerview == null) {
        break missingId;
      }
      id = R.id.seek;
      SeekBar seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.totalDuration;
      TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }
      id = R.id.videoDisplayView;
      AndExoPlayerView videoDisplayView = ViewBindings.findChildViewById(rootView, id);
      if (videoDisplayView == null) {
        break missingId;
      }
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      // Casts the root to LinearLayout; a layout whose root is another type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityFileviewerBinding((LinearLayout) rootView, btnForward, btnPlay, btnRev, currentDuration, imgDisplayView, llOpendoc, pdfView, rlAudioplayerview, seek, toolbar, totalDuration, videoDisplayView, webView);
    }
    // Reached only through a break. It turns the numeric id into its resource name and throws; for
    // example, a layout without webView gives a message ending with id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
