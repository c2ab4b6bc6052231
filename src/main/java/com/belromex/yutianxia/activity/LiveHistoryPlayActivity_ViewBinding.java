/*
 * Connects LiveHistoryPlayActivity's annotated fields and its click handler to views in its
 * layout. The constructor looks up each required id, casts the view into the activity's field, and
 * gives the video view and the play icon click listeners that both call stratAndStop. unbind
 * reverses this by nulling the fields and detaching the listeners. A second unbind throws, because
 * target is already null.
 */
package com.belromex.yutianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.belromex.yutianxia.R;

public class LiveHistoryPlayActivity_ViewBinding implements Unbinder {
  private LiveHistoryPlayActivity target;

  /**
   * Kept separately so unbind can remove the listener after the target's fields are cleared.
   */
  private View videoViewClickable;
  private View ivPalyClickable;

  @UiThread
  public LiveHistoryPlayActivity_ViewBinding(LiveHistoryPlayActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveHistoryPlayActivity_ViewBinding(final LiveHistoryPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.video_view, "field 'mPlayerView' and method 'stratAndStop'");
    target.mPlayerView = Utils.castView(view, R.id.video_view, "field 'mPlayerView'", TXCloudVideoView.class);
    videoViewClickable = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // double tap does not pause and resume at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stratAndStop();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_paly, "field 'ivPaly' and method 'stratAndStop'");
    target.ivPaly = Utils.castView(view, R.id.iv_paly, "field 'ivPaly'", ImageView.class);
    ivPalyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stratAndStop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHistoryPlayActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear an already-released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerView = null;
    target.progressBar = null;
    target.mSeekBar = null;
    target.ivPaly = null;

    videoViewClickable.setOnClickListener(null);
    videoViewClickable = null;
    ivPalyClickable.setOnClickListener(null);
    ivPalyClickable = null;
  }
}
