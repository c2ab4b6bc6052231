/*
 * Plays back one recorded broadcast from the url extra with the Tencent VOD player, with a seek
 * bar, a tap-to-pause toggle and, for the owner, a delete action. onViewCreated reads the extras,
 * creates the player and the seek listener, then starts playback. The player's event callback
 * drives the loading spinner, the seek bar and the flags mVideoPlay and mVideoPause. The lifecycle
 * methods pause on stop and resume on return only if playback was running and the user had not
 * paused it. They release the player and the view on destroy, while mStartSeek keeps progress
 * events from moving the bar during a drag.
 */
package com.belromex.yutianxia.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.SuccessComm;
import com.belromex.yutianxia.net.NSCallback;

/**
 * 历史直播回放
 */
public class LiveHistoryPlayActivity extends CommonActivity {

    @BindView(R.id.video_view) TXCloudVideoView mPlayerView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.seekbar) SeekBar mSeekBar;
    @BindView(R.id.iv_paly) ImageView ivPaly;

    private TXVodPlayConfig mPlayConfig;
    /**
     * Created in initPlayView and nulled in exitPlay; startPlay uses it without a null check, so
     * initPlayView must run first.
     */
    private TXVodPlayer     mLivePlayer = null;
    String url,title;
    int videoId,userId;

    int mCurrentRenderRotation = TXLiveConstants.RENDER_ROTATION_PORTRAIT;  //设置画面的顺时针旋转角度
    int mCurrentRenderMode = TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN;      //设置画面的显示模式

    private boolean mVideoPause = false;    //暂停
    private boolean mVideoPlay = false;     //当前是否正在播放视频
    private boolean mStartSeek = false;     //是否正在拖动进度条


    @Override protected int getContentView() {
        return R.layout.activity_livehistoryplay;
    }

    @Override protected void onDestroy() {
        // stopPlay clears the listener and hides the spinner first; exitPlay then stops again,
        // drops the player and destroys the render view.
        stopPlay();
        exitPlay();
        super.onDestroy();
    }
    @Override protected void onStop() {
        // Pauses whether or not the user had paused; onResume decides whether to restart.
        super.onStop();
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }
    @Override  public void onResume(){
        super.onResume();
        // Resumes only when playback started and the user had not paused it, so a user pause holds
        // across leaving and returning.
        if (mVideoPlay && !mVideoPause) {
            if (mLivePlayer != null) {
                mLivePlayer.resume();
            }
        }
    }
    /**
     * Reachable only through the right-side action, which is set only for the owner. Confirming
     * deletes this video for userId and closes the screen on success.
     */
    @Override  public void onRightClick() {
        new AlertDialog.Builder(mActivity).setTitle("提醒").setMessage("是否删除历史记录？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        Api.deleteLiveHistory(userId,videoId,new NSCallback<SuccessComm>(mActivity, SuccessComm.class) {
                            @Override public void onSuccess(SuccessComm successComm) {
                                AppTips.showToast("删除成功");
                                finish();
                            }
                        });
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    @Override protected void onViewCreated() {
        super.onViewCreated();
        setTitle("直播历史");
        getExtra();
        initPlayView();
        startPlay(url);
        // The delete action appears only when the room owner's id equals the logged-in user's id.
        if(userId==HApplication.getInstance().getMyUserId()){
            setRightTxt("删除");
        }
        // A non-empty title extra replaces the default title set above.
        if(!TextUtils.isEmpty(title)){
            setTitle(title);
        }
    }

    private void getExtra() {
        Intent intent = getIntent();
        url=intent.getStringExtra("url");
        title=intent.getStringExtra("title");
        videoId=intent.getIntExtra("videoId",0);
        userId = intent.getIntExtra("userId" , 0);
    }

    private void initPlayView() {
        this.mPlayConfig = new TXVodPlayConfig();
        if (null == mLivePlayer) {
            mLivePlayer = new TXVodPlayer(this);
        }
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
            @Override public void onStartTrackingTouch(SeekBar seekBar) {mStartSeek = true;}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                if (mLivePlayer != null) {
                    // The bar's value goes straight to seek, in the same units the progress events
                    // use to fill the bar.
                    mLivePlayer.seek(seekBar.getProgress());
                }
                // Progress updates stay blocked for 500 ms after release, giving the seek time to
                // take effect before events move the bar again.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        mStartSeek = false;
                    }
                }, 500);
            }
        });
    }


    /**
     * Both the video surface and the play icon toggle pause; the icon is visible only while
     * paused.
     */
    @OnClick({R.id.video_view,R.id.iv_paly})
    public void stratAndStop() {
        if (!mVideoPause) {
            // With no player, neither branch changes the flags or the icon.
            if (mLivePlayer != null) {
                mLivePlayer.pause();
                mVideoPause = true;
                ivPaly.setVisibility(View.VISIBLE);
                ivPaly.setImageResource(R.drawable.ic_paser_play);
            }
        } else {
            if (mLivePlayer != null) {
                mLivePlayer.resume();
                mVideoPause = false;
                ivPaly.setVisibility(View.GONE);
                ivPaly.setImageResource(R.drawable.ic_start_play);
            }
        }
    }

    private void exitPlay() {
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        mPlayConfig = null;
    }

    private boolean startPlay(String playUrl) {
        boolean result = false;
        // With no url, it shows a toast and returns false without touching the player. mVideoPlay
        // then stays false, so onResume never resumes.
        if (TextUtils.isEmpty(playUrl)) {
            Toast.makeText(getApplicationContext(),"无播放地址",Toast.LENGTH_SHORT).show();
            return result;
        }
        mLivePlayer.setPlayerView(mPlayerView);
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override public void onPlayEvent(int event, Bundle param) {
                if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    // 播放进度
                    progressBar.setVisibility(View.GONE);
                    // While the user drags, progress events are ignored so the bar follows the
                    // finger.
                    if (mStartSeek) return;
                    int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                    int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                    if (mSeekBar != null) {
                        mSeekBar.setProgress(progress);
                        // The max is refreshed from every progress event, so the bar tracks the
                        // duration the player reports.
                        mSeekBar.setMax(duration);
                    }
                } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND) {
                    // 播放出错
                    stopPlay();
                    // After a network loss or a missing file, the bar and both flags are reset so
                    // onResume will not try to resume.
                    if (mSeekBar != null) mSeekBar.setProgress(0);
                    mVideoPlay = false;
                    mVideoPause = false;
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    // 播放结束
                    stopPlay();
                    // Reaching the end of the video closes the screen.
                    finish();
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
                    // 加载中
                    progressBar.setVisibility(View.VISIBLE);
                } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                    progressBar.setVisibility(View.GONE);
                } else if (event == 2009) {
                    progressBar.setVisibility(View.GONE);
                }
                // Negative event codes also show a failure toast, in addition to whatever branch
                // above ran.
                if (event < 0) {
                    AppTips.showToast("视频播放失败");
                }
            }
            @Override public void onNetStatus(Bundle bundle) { }
        });

        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);

        mPlayConfig.setCacheFolderPath(null);
        mLivePlayer.setConfig(mPlayConfig);

        // Auto-play starts playback as soon as the stream loads, without a separate resume call.
        mLivePlayer.setAutoPlay(true);

        int ret = mLivePlayer.startPlay(playUrl);
        // A zero return means startup was accepted. The spinner shows until a progress or
        // first-frame event hides it.
        if (ret == 0) {
            progressBar.setVisibility(View.VISIBLE);
            mVideoPlay = true;
            result = true;
        }
        return result;
    }

    private void stopPlay() {
        // Detaching the listener before stopping keeps further events from this playback away from
        // the handlers above.
        progressBar.setVisibility(View.GONE);
        if (mLivePlayer != null) {
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
        mVideoPause = false;
        mVideoPlay = false;
    }



}
