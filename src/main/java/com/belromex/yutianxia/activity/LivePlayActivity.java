/*
 * Plays one live room's stream and runs that room's chat beside it. onViewCreated registers for
 * chat events, attaches the two list adapters, builds the player with the auto cache setup, and
 * then requests the room details by the "liveid" intent extra. Only the success callback of that
 * request fills in room, enters the chat room and starts playback. Until then, the send, like and
 * follow handlers return early. Incoming chat messages and the user's own sends are appended to
 * the same message adapter. onDestroy unregisters first, then leaves the chat room, then releases
 * the player and the video view.
 */
package com.belromex.yutianxia.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.anenn.flowlikeviewlib.FlowLikeView;
import com.lib.utils.AppTips;
import com.squareup.picasso.Picasso;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.LiveItemAdapter;
import com.belromex.yutianxia.adapter.LiveMsgAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.ChatMessage;
import com.belromex.yutianxia.model.LiveRoom;
import com.belromex.yutianxia.model.SuccessComm;
import com.belromex.yutianxia.net.NSCallback;

import java.util.ArrayList;
import java.util.List;

public class LivePlayActivity extends CommonActivity {
    @BindView(R.id.video_view)
    TXCloudVideoView mCaptureView;
    @BindView(R.id.profile_image)
    ImageView profileImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_v_status)
    TextView tvVStatus;
    @BindView(R.id.tv_warchers)
    TextView tvWarchers;
    @BindView(R.id.tv_nice)
    TextView tvNice;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.itemList)
    ListView itemList;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.msgList)
    ListView msgList;
    @BindView(R.id.ll_msg)
    LinearLayout llMsg;
    @BindView(R.id.ll_bottom_right)
    LinearLayout llBottomRight;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.inputLayout)
    RelativeLayout inputLayout;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.flowLikeView)
    FlowLikeView flowLikeView;

    /**
     * Ids accepted by setCacheStrategy. The two times are player cache lengths in seconds, used as
     * the cache, minimum and maximum values.
     */
    private static final int CACHE_STRATEGY_FAST = 1;   //极速
    private static final int CACHE_STRATEGY_SMOOTH = 2;  //流畅
    private static final int CACHE_STRATEGY_AUTO = 3;   //自动
    private static final float CACHE_TIME_FAST = 1.0f;  //极速 1s
    private static final float CACHE_TIME_SMOOTH = 5.0f; //流畅 5s

    private TXLivePlayer mLivePlayer = null;
    private boolean mIsPlaying;
    private TXLivePlayConfig mPlayConfig;
    /**
     * Holds the last strategy applied. It starts at 0, which matches none of the three ids, so the
     * first setCacheStrategy call always gets past its early return.
     */
    private int mCacheStrategy = 0;
    /**
     * This is only a starting value: checkPlayUrl overwrites it with RTMP or FLV before the
     * player's startPlay is reached.
     */
    private int mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
    private int mCurrentRenderRotation = TXLiveConstants.RENDER_ROTATION_PORTRAIT;
    private int mCurrentRenderMode = TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN;

    private LiveRoom room;

    private LiveItemAdapter adapter;
    private LiveMsgAdapter msgAdapter;
    /**
     * Local follow state; doFollow reads it to choose between the follow and unfollow requests.
     */
    private boolean isFollw;


    @Override
    protected int getContentView() {
        return R.layout.activity_livepaly;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Registering makes the chat client deliver ChatRoomMessageEvent to onEventMainThread.
        // onDestroy removes the registration.
        JMessageClient.registerEventReceiver(this);
        setTitle("观看直播");
        setTitleBarDisable();
        initView();
        // The player has to exist before loadData, because the request's callback calls startPlay
        // on it.
        initPlayView();
        loadData();

    }

    private void initView() {
        // The adapter is assigned inside the call so the field and the list share the same
        // instance.
        itemList.setAdapter(adapter = new LiveItemAdapter(mActivity));
        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final LiveRoom.ItemsEntity item = adapter.getItem(position);
            }
        });

        msgList.setAdapter(msgAdapter = new LiveMsgAdapter(mActivity));

    }

    private void initPlayView() {
        mPlayConfig = new TXLivePlayConfig();
        if (mLivePlayer == null) {
            mLivePlayer = new TXLivePlayer(this);
        }
        // mPlayConfig must be created first, since setCacheStrategy writes into it and hands it to
        // the player.
        setCacheStrategy(CACHE_STRATEGY_AUTO);
    }

    @Override
    public void onDestroy() {
        JMessageClient.unRegisterEventReceiver(this);
        // exitChat does nothing when the room never loaded. The player is released after chat
        // because exitPlay nulls mLivePlayer.
        exitChat();
        exitPlay();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLivePlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLivePlayer.resume();
    }

    @Override
    public void onBackPressed() {
        // Playback is stopped and the progress bar hidden before the default back handling closes
        // the activity.
        stopPlay();
        super.onBackPressed();
    }

    public void loadData() {

        // The value 0 is used when the extra is absent. The callback only acts on a room whose id
        // is above 0.
        int liveid = getIntent().getIntExtra("liveid", 0);
        Api.liveRoomDetails(liveid, new NSCallback<LiveRoom>(mActivity, LiveRoom.class) {
            @Override
            public void onSuccess(LiveRoom liveRoom) {
                // A null result or a non-positive id leaves the header empty, with no chat joined
                // and no playback started.
                if (liveRoom != null && liveRoom.getId() > 0) {
                    room = liveRoom;
                    // the chat room id is only known once the room details are loaded
                    initChat();
                    // The initial follow state comes from the server, and the icon and label are
                    // set to match it.
                    isFollw = liveRoom.isFollow();
                    if (liveRoom.isFollow()) {
                        ivFollow.setImageResource(R.drawable.ic_live_follow1);
                        tvFollow.setText("已关注");
                    } else {
                        ivFollow.setImageResource(R.drawable.ic_live_follow0);
                        tvFollow.setText("关注");
                    }
                    Picasso.with(mActivity).load(liveRoom.getImage() + "?roundPic/radius/1000")
                            .into(profileImage);
                    tvName.setText(liveRoom.getName());
                    // Concatenating with an empty string selects the CharSequence overload of
                    // setText; an int passed directly would be read as a resource id.
                    tvWarchers.setText(liveRoom.getWatchers() + "");
                    tvNice.setText(liveRoom.getNice() + "");
                    List<LiveRoom.ItemsEntity> itemsEntities = room.getItems();
                    adapter.setData(itemsEntities);

                    // startPlay may reject the URL with a toast; its boolean result is not used
                    // here.
                    startPlay(liveRoom.getUrlFLV());
                }
            }
        });
    }

    private void initChat() {
        // Enters the room's chat and then sends a join command to the same id. Neither response
        // code is checked, so the command is sent even if entering failed.
        ChatRoomManager.enterChatRoom(room.getId(), new RequestCallback<Conversation>() {
            @Override
            public void gotResult(int responseCode, String responseMessage, Conversation conversation) {
                JMessageClient.sendGroupTransCommand(room.getId(), "用户加入", new BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage) {

                    }
                });
            }
        });

    }


    /**
     * The chat client calls this on the main thread with each batch of chat room messages. Each
     * message becomes a nickname and text pair, and the content cast requires every message to be
     * text. After appending, the list jumps to its last row.
     */
    public void onEventMainThread(ChatRoomMessageEvent event) {
        List<Message> msgs = event.getMessages();
        List<ChatMessage> list = new ArrayList<>();
        for (Message message : msgs) {
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setNick(message.getFromUser().getNickname());
            chatMessage.setMsg(((TextContent) message.getContent()).getText());
            list.add(chatMessage);
        }
        msgAdapter.addData(list);
        msgList.setSelection(msgList.getAdapter().getCount() - 1);
    }

    private void exitChat() {
        if (room == null) {
            return;
        }
        // The leave result is ignored; the activity is already being destroyed.
        ChatRoomManager.leaveChatRoom(room.getId(), new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {

            }
        });
    }

    private void sendTextMessage(String content) {
        // Reuses the local conversation for the room id, or creates one, so a message can be built
        // even before any message has arrived.
        Conversation conv = JMessageClient.getChatRoomConversation(room.getId());
        if (conv == null) {
            conv = Conversation.createChatRoomConversation(room.getId());
        }
        Message msg = conv.createSendTextMessage(content);
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {

            }
        });
        // Sending is asynchronous and its result is ignored. The text is echoed into the list at
        // once under the current user's nickname, whether or not delivery succeeds.
        JMessageClient.sendMessage(msg);
        List<ChatMessage> list = new ArrayList<>();
        ChatMessage message = new ChatMessage();
        message.setMsg(content);
        message.setNick(HApplication.getInstance().getCurrentUser().getNickname());
        list.add(message);
        msgAdapter.addData(list);
        msgList.setSelection(msgList.getAdapter().getCount() - 1);
    }


    /**
     * Stops the stream, clearing the last frame, and tears down the video view. The player, view
     * and config are nulled, so nothing may call the player after this.
     */
    private void exitPlay() {
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
        if (mCaptureView != null) {
            mCaptureView.onDestroy();
            mCaptureView = null;
        }
        mPlayConfig = null;
    }

    /**
     * Returns true only when checkPlayUrl accepts the URL and the player's startPlay returns 0.
     * The do/while(false) lets each failed step break straight to the return. On success the
     * progress bar stays visible until the first I-frame event hides it.
     */
    private boolean startPlay(String playUrl) {
        boolean result = false;
        do {
            // 1. 先判断合法性
            if (!checkPlayUrl(playUrl)) {
                break;
            }
            // 2. 渲染View
            mLivePlayer.setPlayerView(mCaptureView);
            // The listener drives the progress bar: loading shows it, the first I-frame hides it,
            // and an end or disconnect hides it and stops playback. Separately, any negative event
            // code shows the ended toast.
            mLivePlayer.setPlayListener(new ITXLivePlayListener() {
                @Override
                public void onPlayEvent(int event, Bundle bundle) {
                    String playEventLog = "receive event: " + event + ", " + bundle.getString(TXLiveConstants.EVT_DESCRIPTION);

                    if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                        // playback started, nothing to update
                    } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END
                            || event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                        progressBar.setVisibility(View.GONE);
                        stopPlay();
                    } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
                        progressBar.setVisibility(View.VISIBLE);
                    } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (event < 0) {
                        AppTips.showToast("直播已结束");
                    }
                }

                @Override
                public void onNetStatus(Bundle bundle) {
                }
            });
            // 3. 开始播放
            mLivePlayer.setRenderRotation(mCurrentRenderRotation);
            mLivePlayer.setRenderMode(mCurrentRenderMode);
            // Re-applies the config that setCacheStrategy prepared, just before starting.
            mLivePlayer.setConfig(mPlayConfig);
            int ret = mLivePlayer.startPlay(playUrl, mPlayType); // 0 means success
            if (ret != 0) {
                break;
            }
            progressBar.setVisibility(View.VISIBLE);
            result = true;
        } while (false);
        return result;
    }

    /**
     * Hides the progress bar, then, if the player still exists, stops recording, detaches the
     * listener so no further events reach this activity, and stops the stream. The null check lets
     * it run after exitPlay.
     */
    private void stopPlay() {
        progressBar.setVisibility(View.GONE);
        if (mLivePlayer != null) {
            mLivePlayer.stopRecord();
            mLivePlayer.setPlayListener(null);
            // true代表清除最后一帧画面
            mLivePlayer.stopPlay(true);
        }
        mIsPlaying = false;
    }

    private boolean checkPlayUrl(final String playUrl) {
        boolean result = true;
        if (TextUtils.isEmpty(playUrl) || (playUrl.startsWith("http://") == false && playUrl.startsWith("https://") == false
                && playUrl.startsWith("rtmp://") == false && playUrl.startsWith("/") == false)) {
            result = false;
            AppTips.showToast("播放地址不合法，直播目前仅支持rtmp,flv播放方式!");
        } else {
            if (playUrl.startsWith("rtmp://")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            } else if ((playUrl.startsWith("http://") || playUrl.startsWith("https://")) && playUrl.contains(".flv")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
            } else {
                Toast.makeText(getApplicationContext(), "播放地址不合法，直播目前仅支持rtmp,flv播放方式!", Toast.LENGTH_SHORT).show();
                result = false;
            }
        }
        return result;
    }

    /**
     * Ignores a repeat of the current strategy. Fast pins the cache, minimum and maximum at 1 s
     * with auto-adjust on. Smooth uses a fixed 5 s cache with auto-adjust off. Auto starts at 5 s
     * and lets the player adjust between 1 s and 5 s. An unknown id is stored but changes nothing.
     */
    public void setCacheStrategy(int nCacheStrategy) {

        if (mCacheStrategy == nCacheStrategy) {
            return;
        }

        mCacheStrategy = nCacheStrategy;

        switch (nCacheStrategy) {
            case CACHE_STRATEGY_FAST:
                //极速
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setCacheTime(CACHE_TIME_FAST);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_FAST);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
                mLivePlayer.setConfig(mPlayConfig);
                break;

            case CACHE_STRATEGY_SMOOTH:
                //流畅
                mPlayConfig.setAutoAdjustCacheTime(false);
                mPlayConfig.setCacheTime(CACHE_TIME_SMOOTH);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
                mLivePlayer.setConfig(mPlayConfig);
                break;

            case CACHE_STRATEGY_AUTO:
                // 自动
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setCacheTime(CACHE_TIME_SMOOTH);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
                mLivePlayer.setConfig(mPlayConfig);
                break;
        }
    }

    /**
     * Shows the input bar, hides the item list and the bottom-right controls, and focuses the
     * field. The keyboard is requested through mHandler 50 ms later rather than at once.
     */
    @OnClick(R.id.ll_msg)
    public void showSendMessage() {
        inputLayout.setVisibility(View.VISIBLE);
        itemList.setVisibility(View.INVISIBLE);
        llBottomRight.setVisibility(View.INVISIBLE);
        etInput.requestFocus();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyborard(etInput);
            }
        }, 50L);

    }

    /**
     * Tapping the input overlay undoes showSendMessage: it hides the keyboard and brings back the
     * list and the controls.
     */
    @OnClick(R.id.inputLayout)
    public void doHideInput() {
        hideKeyboard(etInput);
        inputLayout.setVisibility(View.GONE);
        itemList.setVisibility(View.VISIBLE);
        llBottomRight.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_send)
    public void sendMessage() {
        String txt = etInput.getText().toString();
        // Empty text is not sent; whitespace-only text is, since isEmpty only checks length.
        // Before the room details load there is no chat room, and the text stays in the input.
        if (!TextUtils.isEmpty(txt) && room != null) {
            sendTextMessage(txt);
            etInput.setText("");
        }

    }

    @OnClick(R.id.ll_donice)
    public void doNice() {
        // The like animation plays locally right away; the "点赞" command is sent regardless of its
        // result. Before the room details load there is no room to like.
        if (room == null) return;
        flowLikeView.addLikeView();
        JMessageClient.sendGroupTransCommand(room.getId(), "点赞", new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {

            }
        });
    }

    @OnClick(R.id.ll_follow)
    public void doFollow() {
        // isFollw and the icon change only in the success callback, so a failed request leaves
        // both as they were. Before the room details load there is no room to follow.
        if (room == null) return;
        if (isFollw) {
            Api.liveUnFollow(HApplication.getInstance().getMyUserId(), room.getId(), new NSCallback<SuccessComm>(mActivity, SuccessComm.class) {
                @Override
                public void onSuccess(SuccessComm successComm) {
                    ivFollow.setImageResource(R.drawable.ic_live_follow0);
                    tvFollow.setText("关注");
                    isFollw = false;
                }
            });


        } else {
            Api.liveFollow(HApplication.getInstance().getMyUserId(), room.getId(), new NSCallback<SuccessComm>(mActivity, SuccessComm.class) {
                @Override
                public void onSuccess(SuccessComm successComm) {
                    ivFollow.setImageResource(R.drawable.ic_live_follow1);
                    tvFollow.setText("已关注");
                    isFollw = true;
                }
            });


        }

    }

    /**
     * Returns true when the input method manager reports itself active and a hide was requested
     * for the view's window; otherwise nothing is hidden and it returns false.
     */
    private boolean hideKeyboard(View view) {
        boolean flag = false;
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            flag = true;
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
        return flag;
    }

    private void showKeyborard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Always shows the keyboard for etInput with SHOW_FORCED; the view argument only supplies
        // the context.
        imm.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);
    }

}
