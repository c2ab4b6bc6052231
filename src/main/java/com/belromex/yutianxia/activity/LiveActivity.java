/*
 * Runs the broadcaster side of a live room: it fetches the user's own room from the server,
 * previews the camera through a TXLivePusher and, after a three-step countdown, pushes video to
 * the room's push URL. A JMessage chat room with the same id as the live room feeds text messages,
 * like commands and join commands into the message list and the like animation. The room field is
 * filled by loadData, which runs from onResume and from a timer, and start(), item deletion and
 * the push-begin report all read it. The pusher is paused in onStop and resumed in onResume only
 * while mVideoPublish is set and the source is the camera. onDestroy unregisters chat events,
 * stops the push and leaves the chat room.
 */
package com.belromex.yutianxia.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.CommandNotificationEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.anenn.flowlikeviewlib.FlowLikeView;
import com.lib.utils.AppTips;
import com.squareup.picasso.Picasso;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.LiveItemAdapter;
import com.belromex.yutianxia.adapter.LiveMsgAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.ChatMessage;
import com.belromex.yutianxia.model.CommonModel;
import com.belromex.yutianxia.model.LiveRoom;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.util.TimerUtil;
import com.belromex.yutianxia.view.dialog.SelectSetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The pusher, its config and the toggle fields below are shared by the lifecycle callbacks, the
 * push listener and the settings dialog; the pusher and config are built in onViewCreated.
 */
public class LiveActivity extends CommonActivity {

	@BindView(R.id.iv_close)
	ImageView ivClose;
	@BindView(R.id.itemList)
	ListView itemList;
	@BindView(R.id.msgList)
	ListView msgList;
	@BindView(R.id.video_view)
	TXCloudVideoView mCaptureView;

	@BindView(R.id.profile_image)
	ImageView profileImage;

	private LiveMsgAdapter msgAdapter;
	private LiveItemAdapter adapter;

	/**
	 * Null until loadData gets a room with an id above zero; each later refresh replaces it, so
	 * click handlers check it before use.
	 */
	private LiveRoom room;
	@BindView(R.id.tv_start)
	TextView tvStart;
	@BindView(R.id.tv_countdown)
	TextView tvCountdown;

	@Override
	protected int getContentView() {
		return R.layout.activity_live;
	}

	// 推流器实例
	private TXLivePusher mLivePusher;

	private TXLivePushConfig mLivePushConfig;

	// - 基础设置 ---
	private int mBeautyLevel = 5;
	private int mWhiteningLevel = 3;
	private int mRuddyLevel = 2;
	private int mBeautyStyle = 0;

	/**
	 * Chooses camera preview or screen capture in cameraPreview, and limits pausing, resuming and
	 * bitrate setup to the camera source.
	 */
	private int mVideoSrc = VIDEO_SRC_CAMERA;
	/**
	 * Records whether the encoder reported hardware encoding; stopPublishRtmp writes it back into
	 * the config as hardware acceleration 1 or 0.
	 */
	private boolean mHWVideoEncode = false;
	private static final int VIDEO_SRC_CAMERA = 0;
	private static final int VIDEO_SRC_SCREEN = 1;
	/**
	 * Set by start() from startPublishRtmp and cleared by stopPublishRtmp.
	 */
	private boolean mVideoPublish;
	/**
	 * Set at the end of cameraPreview and cleared by stopPublishRtmp, so start() rebuilds the
	 * preview and its listener after a stop.
	 */
	private boolean isPreview = false;
	/**
	 * These three toggles start at 0, flip between 0 and 1 in the settings dialog callbacks, and
	 * are passed to the dialog and read by updataLiveStatus.
	 */
	private int camarm = 0;
	private int beauty = 0;
	private int orgin = 0;

	@BindView(R.id.et_input)
	EditText etInput;
	@BindView(R.id.inputLayout)
	RelativeLayout inputLayout;

	@BindView(R.id.tv_v_status)
	TextView tvVstatus;
	@BindView(R.id.ll_bottom)
	RelativeLayout llBottom;
	@BindView(R.id.flowLikeView)
	FlowLikeView flowLikeView;

	/**
	 * Fetches the user's own room. A room with an id above zero refreshes the avatar, name,
	 * watcher and like counts and the item list; a null room or an id of zero or less shows a
	 * toast and opens the room creation screen.
	 */
	public void loadData() {
		Api.myLiveRoom(new NSCallback<LiveRoom>(mActivity, LiveRoom.class) {
			@Override
			public void onSuccess(LiveRoom liveRoom) {
				if (liveRoom != null && liveRoom.getId() > 0) {
					// first is read before the assignment, so initChat runs only on the change
					// from no room to a room, not on every timer refresh.
					boolean first = LiveActivity.this.room == null;
					LiveActivity.this.room = liveRoom;
					if (first) initChat();
					Picasso.with(mActivity).load(liveRoom.getImage() + "?roundPic/radius/1000").into(profileImage);
					tvName.setText(liveRoom.getName());
					tvWarchers.setText("" + liveRoom.getWatchers());
					tvWarchers.setVisibility(View.VISIBLE);

					tvNice.setText("" + liveRoom.getNice());
					tvNice.setVisibility(View.VISIBLE);

					// room was just set to liveRoom, so this is the fresh item list.
					List<LiveRoom.ItemsEntity> itemsEntities = room.getItems();
					adapter.setData(itemsEntities);
				} else {
					AppTips.showToast("你还没有创建直播间");
					startActivity(new Intent(mActivity, LiveCreateRoomActivity.class));
				}
			}
		});
	}

	Animation anim;

	/**
	 * Reloads the room whenever the screen returns, resumes a camera push that onStop paused, and
	 * restarts the refresh timer with 5000, which onPause stops.
	 */
	@Override
	public void onResume() {
		super.onResume();
		loadData();
		if (mCaptureView != null) {
			mCaptureView.onResume();
		}
		if (mVideoPublish) {
			if (mLivePusher != null && mVideoSrc == VIDEO_SRC_CAMERA) {
				mLivePusher.resumePusher();
				mLivePusher.resumeBGM();
			}
		}
		timerUtil.startTimer(5000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		timerUtil.stopTimer();
	}

	/**
	 * Pausing waits for onStop, so a push keeps running while only onPause has fired; onResume
	 * undoes this pause.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if (mCaptureView != null) {
			mCaptureView.onPause();
		}
		if (mVideoPublish) {
			if (mLivePusher != null && mVideoSrc == VIDEO_SRC_CAMERA) {
				mLivePusher.pausePusher();
				mLivePusher.pauseBGM();
			}
		}

	}

	/**
	 * Event delivery is unregistered before the chat room is left and the views go away;
	 * stopPublishRtmp also reports the stop when a room has loaded.
	 */
	@Override
	public void onDestroy() {
		JMessageClient.unRegisterEventReceiver(this);
		stopPublishRtmp();
		exitChat();
		if (mCaptureView != null) {
			mCaptureView.onDestroy();
		}
		super.onDestroy();
	}

	/**
	 * The pusher and config are built and the beauty filter set before cameraPreview, which
	 * installs the push listener and starts the preview right away, before any push.
	 */
	@Override
	protected void onViewCreated() {
		super.onViewCreated();
		setTitle("直播间");
		setTitleBarDisable();
		JMessageClient.registerEventReceiver(this);
		anim = AnimationUtils.loadAnimation(mActivity, R.anim.animation_cuntdown1);
		mLivePusher = new TXLivePusher(this);
		mLivePushConfig = new TXLivePushConfig();
		mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
		mLivePusher.setConfig(mLivePushConfig);
		initView();
		cameraPreview();

	}

	/**
	 * Creates both adapters that loadData and the chat handlers fill. The empty listener makes
	 * llBottom consume taps on itself.
	 */
	private void initView() {
		llBottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		itemList.setAdapter(adapter = new LiveItemAdapter(mActivity));
		itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LiveRoom.ItemsEntity item = adapter.getItem(position);
			}
		});
		itemList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				// position is final so the confirm handler reads the same row. The row is removed
				// only after the server confirms the delete, found again by its item id, since the
				// polling refresh may have reset the list meanwhile. Returning false leaves the long
				// press unconsumed.
				new AlertDialog.Builder(mActivity).setTitle("提醒").setMessage("是否删除商品 ?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						final LiveRoom.ItemsEntity itemsEntity = adapter.getItem(position);
						// Deletes by item id within this room's id; the row is touched only in
						// onSuccess.
						Api.liveDeleteItem(itemsEntity.getItem_id(), room.getId(), new NSCallback<CommonModel>(mActivity, CommonModel.class) {
							@Override
							public void onSuccess(CommonModel commonModel) {
								// Linear search; only the first row with a matching id is removed,
								// and nothing happens if none is left.
								for (int i = 0; i < adapter.getCount(); i++) {
									if (adapter.getItem(i).getItem_id() == itemsEntity.getItem_id()) {
										adapter.removeItem(i);
										break;
									}
								}
							}
						});
					}
				}).setNegativeButton("取消", null).show();
				return false;
			}
		});
		msgList.setAdapter(msgAdapter = new LiveMsgAdapter(mActivity));

	}

	@OnClick(R.id.tv_start)
	public void startClick() {
		// There is nothing to push to until the room has loaded.
		if (room == null) return;
		// The countdown begins 100 ms from now and calls start() when it ends.
		startCountAnim(100);

	}

	/**
	 * Each message the timer posts reloads the room from the server.
	 */
	TimerUtil timerUtil = new TimerUtil(new Handler() {
		@Override
		public void handleMessage(Message msg) {
			loadData();
		}
	});
	/**
	 * Current countdown value read and decremented by startCountAnim.
	 */
	int count = 3;

	/**
	 * Does nothing while already publishing. Otherwise it sets camera video quality, rebuilds the
	 * preview if a stop cleared it, starts pushing to the room's push URL and swaps the start
	 * button for the close button. room must be non-null, which startClick ensures.
	 */
	public void start() {
		if (!mVideoPublish) {
			if (mVideoSrc == VIDEO_SRC_CAMERA) {
				FixOrAdjustBitrate();
			}
			if (!isPreview) {
				cameraPreview();

			}
			mVideoPublish = startPublishRtmp(room.getUrlPUSH());
			tvStart.setVisibility(View.GONE);
			ivClose.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * After confirmation it stops a running push and finishes the activity, which leads to
	 * onDestroy and the rest of the teardown.
	 */
	@OnClick(R.id.iv_close)
	public void stop() {
		new AlertDialog.Builder(mActivity).setTitle("提醒").setMessage("是否结束直播").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (mVideoPublish) {
					stopPublishRtmp();
				}
				finish();
			}
		}).setNegativeButton("取消", null).show();
	}

	/**
	 * Without a room it offers to create one; otherwise it opens item adding with the room id
	 * under the "roomId" extra.
	 */
	@OnClick(R.id.iv_add)
	public void add() {
		if (room == null) {
			createRoom();
		} else {
			startActivity(new Intent(mActivity, LiveAddItemActivity.class).putExtra("roomId", room.getId()));
		}
	}

	/**
	 * Swaps the bottom bar for the input row and hides the item list; the keyboard is requested 50
	 * ms after focus, once the input row has been made visible.
	 */
	@OnClick(R.id.iv_msg)
	public void showSendMessage() {
		llBottom.setVisibility(View.GONE);
		inputLayout.setVisibility(View.VISIBLE);
		itemList.setVisibility(View.INVISIBLE);
		etInput.requestFocus();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showKeyborard(etInput);
			}
		}, 50);
	}

	/**
	 * Reverses showSendMessage: hides the keyboard, restores the bottom bar and item list, hides
	 * the input row.
	 */
	@OnClick(R.id.inputLayout)
	public void doHideInput() {
		hideKeyboard(etInput);
		llBottom.setVisibility(View.VISIBLE);
		itemList.setVisibility(View.VISIBLE);
		inputLayout.setVisibility(View.GONE);
	}

	@OnClick(R.id.tv_send)
	public void sendMessage() {
		String txt = etInput.getText().toString();
		// Without a loaded room there is no chat room to send to; the text stays in the input.
		if (!TextUtils.isEmpty(txt) && room != null) {
			sendTextMessage(txt);
			etInput.setText("");
		}
	}

	/**
	 * Opens the settings dialog with the current toggles. Each callback flips one toggle, applies
	 * it to the pusher and refreshes the status line; edit passes the room, which may still be
	 * null, to the creation screen.
	 */
	@OnClick(R.id.tv_set)
	public void set() {
		new SelectSetDialog(mActivity, camarm, beauty, orgin) {
			@Override
			public void onEdit() {
				super.onEdit();
				startActivity(new Intent(mActivity, LiveCreateRoomActivity.class).putExtra("room", room));
			}

			@Override
			public void onCamarm() {
				super.onCamarm();
				// Going from 0 to 1 switches the camera and records the back camera in the config;
				// going back records the front camera.
				if (camarm == 0) {
					camarm = 1;
					mLivePusher.switchCamera();
					mLivePushConfig.setFrontCamera(false);
				} else {
					camarm = 0;
					mLivePusher.switchCamera();
					mLivePushConfig.setFrontCamera(true);
				}
				updataLiveStatus();

			}

			@Override
			public void onBeatity() {
				super.onBeatity();
				// Off passes zero levels; on restores the stored levels, 5, 3 and 2 by default.
				if (beauty == 0) {
					beauty = 1;
					mLivePusher.setBeautyFilter(mBeautyStyle, 0, 0, 0);
				} else {
					beauty = 0;
					mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
				}
				updataLiveStatus();
			}

			@Override
			public void onOgrin() {
				super.onOgrin();
				// Flipping to 1 renders at rotation 0 and flipping back to 0 renders at rotation
				// 90.
				if (orgin == 0) {
					orgin = 1;
					mLivePusher.setRenderRotation(0);
				} else {
					orgin = 0;
					mLivePusher.setRenderRotation(90);
				}
				updataLiveStatus();
			}
		}.show();
	}

	/**
	 * For each toggle, 0 selects the first label and 1 the second, giving one status line for
	 * camera, orientation and beauty.
	 */
	private void updataLiveStatus() {
		String c = camarm == 0 ? "前置摄像头" : "后置摄像头";
		String o = orgin == 0 ? "竖屏录制" : "横屏录制";
		String b = beauty == 0 ? "美颜开启" : "美颜关闭";
		tvVstatus.setText("直播状态：" + c + " " + o + " " + b);
	}

	@BindView(R.id.tv_warchers)
	TextView tvWarchers;
	@BindView(R.id.tv_nice)
	TextView tvNice;
	@BindView(R.id.tv_name)
	TextView tvName;

	/**
	 * Enters the chat room whose id is the live room id; the result is ignored. Runs once, from
	 * the first successful loadData.
	 */
	private void initChat() {
		ChatRoomManager.enterChatRoom(room.getId(), new RequestCallback<Conversation>() {
			@Override
			public void gotResult(int responseCode, String responseMessage, Conversation conversation) {
			}
		});
	}

	/**
	 * Turns each incoming chat room message into a nickname and text pair, appends the batch and
	 * scrolls to the last row. The content is cast to TextContent, so a message of any other kind
	 * throws here.
	 */
	public void onEventMainThread(final ChatRoomMessageEvent event) {
		List<cn.jpush.im.android.api.model.Message> msgs = event.getMessages();
		List<ChatMessage> list = new ArrayList<>();
		for (cn.jpush.im.android.api.model.Message message : msgs) {
			ChatMessage chatMessage = new ChatMessage();
			chatMessage.setNick(message.getFromUser().getNickname());
			chatMessage.setMsg(((TextContent) message.getContent()).getText());
			list.add(chatMessage);
		}
		msgAdapter.addData(list);
		msgList.setSelection(msgList.getAdapter().getCount() - 1);
	}

	/**
	 * A like command adds a like view; a join command fetches the sender and, on response code 0,
	 * adds a join entry with their nickname. Any other command is ignored.
	 */
	public void onEventMainThread(final CommandNotificationEvent event) {
		String msg = event.getMsg();
		if ("点赞".equals(msg)) {
			showNice();
		} else if ("用户加入".equals(msg)) {
			event.getSenderUserInfo(new GetUserInfoCallback() {
				@Override
				public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
					if (responseCode == 0) sendUserEntertMessage(userInfo.getNickname());
				}
			});
		}

	}

	private void exitChat() {
		// Without a loaded room no chat room was entered.
		if (room == null) {
			return;
		}
		ChatRoomManager.leaveChatRoom(room.getId(), new BasicCallback() {
			@Override
			public void gotResult(int responseCode, String responseMessage) {
			}
		});
	}

	/**
	 * Each run either shows count, replays the animation, schedules itself 1000 ms later and
	 * decrements, or, once count is below 1, hides the view and calls start(). With count 3 and a
	 * first delay of 100: 3 at 100 ms, 2 at 1100, 1 at 2100, start() at 3100.
	 */
	public void startCountAnim(int postDelayed) {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (count < 1) {
					tvCountdown.setVisibility(View.GONE);
					start();
				} else {
					tvCountdown.setVisibility(View.VISIBLE);
					tvCountdown.setText("" + count);
					anim.reset();
					tvCountdown.startAnimation(anim);
					startCountAnim(1000);
					count--;
				}
			}
		}, postDelayed);

	}

	public void showNice() {
		flowLikeView.addLikeView();

	}

	/**
	 * Reuses the chat room conversation or creates one for the room id, sends the text with an
	 * ignored completion callback, then echoes it locally under the current user's nickname right
	 * away, whatever the send result.
	 */
	private void sendTextMessage(String content) {
		Conversation conv = JMessageClient.getChatRoomConversation(room.getId());
		if (conv == null) {
			conv = Conversation.createChatRoomConversation(room.getId());
		}
		cn.jpush.im.android.api.model.Message msg = conv.createSendTextMessage(content);
		msg.setOnSendCompleteCallback(new BasicCallback() {
			@Override
			public void gotResult(int responseCode, String responseMessage) {
			}
		});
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
	 * Adds one entry of type 1 with empty text and the joiner's nickname, then scrolls to it.
	 */
	private void sendUserEntertMessage(String nickName) {
		List<ChatMessage> list = new ArrayList<>();
		ChatMessage message = new ChatMessage();
		message.setMsg("");
		message.setType(1);
		message.setNick(nickName);
		list.add(message);
		msgAdapter.addData(list);
		msgList.setSelection(msgList.getAdapter().getCount() - 1);
	}

	/**
	 * Asks for confirmation before opening the room creation screen.
	 */
	public void createRoom() {
		new AlertDialog.Builder(mActivity).setTitle("提醒").setMessage("你还没有创建直播间，是否创建 ?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				startActivity(new Intent(mActivity, LiveCreateRoomActivity.class));
			}
		}).setNegativeButton("取消", null).show();
	}

	/**
	 * 摄像头预览相关
	 */
	private void cameraPreview() {
		int customModeType = 0;
		mLivePushConfig.setCustomModeType(customModeType);
		// Negative events show their description as a toast; -1301, -1302, -1308, -1309 and a
		// network disconnect stop the push. Event 1103 turns hardware acceleration off and
		// reapplies the config. Encoder start records hardware encoding when EVT_PARAM1 is 1, and
		// push begin reports "start" for the room.
		mLivePusher.setPushListener(new ITXLivePushListener() {
			@Override
			public void onPushEvent(int event, Bundle param) {
				if (event < 0) {
					Toast.makeText(getApplicationContext(), param.getString(TXLiveConstants.EVT_DESCRIPTION), Toast.LENGTH_SHORT).show();
					if (event == -1301 || event == -1302) {
						stopPublishRtmp();
					}
				}
				if (event == TXLiveConstants.PUSH_ERR_NET_DISCONNECT) {
					stopPublishRtmp();
				} else if (event == 1103) {
					Toast.makeText(getApplicationContext(), param.getString(TXLiveConstants.EVT_DESCRIPTION), Toast.LENGTH_SHORT).show();
					mLivePushConfig.setHardwareAcceleration(0);
					mLivePusher.setConfig(mLivePushConfig);
					mHWVideoEncode = false;
				} else if (event == -1309) {
					stopPublishRtmp();
				} else if (event == -1308) {
					stopPublishRtmp();
				} else if (event == 1005 || event == 1006 || event == 1101) {
					// these events need no handling
				} else if (event == TXLiveConstants.PUSH_EVT_START_VIDEO_ENCODER) {
					int rate = param.getInt(TXLiveConstants.EVT_PARAM1);
					if (rate == 1) {
						mHWVideoEncode = true;
					} else {
						mHWVideoEncode = false;
					}
				} else if (event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN) {
					// A push begins only after start(), which needs a loaded room, so room is set
					// here.
					Api.setLiveStatus("start", room.getId(), new NSCallback<CommonModel>(mActivity, CommonModel.class) {
						@Override
						public void onSuccess(CommonModel commonModel) {
							super.onSuccess(commonModel);
						}
					});
				}
			}

			@Override
			public void onNetStatus(Bundle status) {

			}
		});
		mLivePushConfig.setPauseFlag(3);
		// For the camera, the front camera and beauty levels go into the config before the preview
		// starts in mCaptureView; the screen source starts screen capture instead.
		if (mVideoSrc != VIDEO_SRC_SCREEN) {
			mLivePushConfig.setFrontCamera(true);
			mLivePushConfig.setBeautyFilter(mBeautyLevel, mWhiteningLevel, mRuddyLevel);
			mLivePusher.setConfig(mLivePushConfig);
			mLivePusher.startCameraPreview(mCaptureView);
		} else {
			mLivePusher.setConfig(mLivePushConfig);
			mLivePusher.startScreenCapture();
		}
		isPreview = true;
	}

	/**
	 * Trims the URL and always returns true, so mVideoPublish is set as soon as the push is
	 * requested.
	 */
	private boolean startPublishRtmp(String rtmpUrl) {
		mLivePusher.startPusher(rtmpUrl.trim());
		return true;
	}

	/**
	 * Clears both flags first, so onResume and onStop stop resuming or pausing the pusher, and
	 * start() re-runs cameraPreview() to install the listener removed below. The server is then
	 * told the room has stopped, once a room has loaded.
	 */
	private void stopPublishRtmp() {
		mVideoPublish = false;
		isPreview = false;
		mLivePusher.stopBGM();
		mLivePusher.stopCameraPreview(true);
		mLivePusher.stopScreenCapture();
		mLivePusher.setPushListener(null);
		mLivePusher.stopPusher();

		// Carries the last reported encoder type into the config for the next push.
		mLivePushConfig.setHardwareAcceleration(mHWVideoEncode ? 1 : 0);
		if (mLivePushConfig != null) {
			mLivePushConfig.setPauseImg(null);
		}
		if (room == null) return;
		Api.setLiveStatus("stop", room.getId(), new NSCallback<CommonModel>(mActivity, CommonModel.class) {
			@Override
			public void onSuccess(CommonModel commonModel) {
				super.onSuccess(commonModel);
			}
		});

	}

	/**
	 * Returns early without a config or pusher. mode is set to 1, so the first case runs: video
	 * quality 2 with both flags true, and hardware encoding marked off.
	 */
	public void FixOrAdjustBitrate() {
		if (mLivePushConfig == null) {
			return;
		}

		if (mLivePusher == null) {
			return;
		}
		int mode = 1;
		switch (mode) {
		case 1:
			if (mLivePusher != null) {
				mLivePusher.setVideoQuality(2, true, true);
				mHWVideoEncode = false;
			}
			break;
		case 2:
			if (mLivePusher != null) {
				mLivePusher.setVideoQuality(1, true, false);
				mLivePushConfig.setAutoAdjustBitrate(false);
				mLivePushConfig.setVideoBitrate(700);
				mLivePusher.setConfig(mLivePushConfig);
				mHWVideoEncode = false;
			}
			break;
		case 3:
			if (mLivePusher != null) {
				mLivePusher.setVideoQuality(2, false, false);
				mHWVideoEncode = false;
			}
			break;
		case 4:
			if (mLivePusher != null) {
				mLivePusher.setVideoQuality(3, false, false);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					mHWVideoEncode = true;
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Asks to hide the soft keyboard for v's window only when the input method is active, and
	 * returns whether it did.
	 */
	private boolean hideKeyboard(View v) {
		boolean keyboardIsHided = false;
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(v.getContext().INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			keyboardIsHided = true;
		}
		return keyboardIsHided;
	}

	// show与hide对应
	private void showKeyborard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(v.getContext().INPUT_METHOD_SERVICE);
		// The keyboard is forced for etInput whatever view is passed; v only supplies the context.
		imm.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);
	}

}
