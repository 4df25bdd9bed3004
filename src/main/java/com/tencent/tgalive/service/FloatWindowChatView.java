/*
 * Runs the floating chat window for the current room. Its constructor inflates the layout, wires
 * the scroll and arrow listeners plus a reconnect listener, and sends a room-enter request.
 * Incoming chat lines and gift cards come through addChatMessage and handleGiveCard into
 * appendMessage, which drops repeated seq values, appends to the adapter's list, scrolls when
 * autoScroll is set and shows the newest line in contentText. Package-visible methods and fields
 * are reached by the helper objects built with this view. Dragging writes to the LayoutParams
 * given in setParams, and release() unregisters the broadcast handler, sends the room exit and
 * drops the handler; FloatWindowManager calls it before removing the view.
 */
package com.tencent.tgalive.service;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.common.log.TLog;
import com.tencent.protocol.tga.card.ENUM_CARD_TYPE;
import com.tencent.protocol.tga.chatMsg.PlayerGiveCardMsg;
import com.tencent.qt.base.net.BroadcastHandler;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgalive.adapter.CommonAdapter;
import com.tencent.tgalive.bean.ChatMsgEntity;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;
import com.tencent.tgalive.netWorkUitl.Sessions;
import com.tencent.tgalive.netproxy.HelloProxy;
import com.tencent.tgalive.netproxy.NetReconnect;
import com.tencent.tgalive.netproxy.RoomEnterProxy;
import com.tencent.tgalive.netproxy.RoomExitProxy;
import com.tencent.tgalive.tgalive.R;
import com.tencent.tgalive.ui.ActivityLiving;
import com.tencent.tgalive.ui.MConstants;
import com.tencent.tgalive.utils.ViewClickArea;
import com.tencent.tgalive.utils.editinput.Util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FloatWindowChatView extends LinearLayout {
	
	static String logTag = "FloatWindowChatView";
	/**
	 * 记录小悬浮窗的宽度
	 */
	public static int windowWidth;

	/**
	 * 记录小悬浮窗的高度
	 */
	public static int windowHeight;

	WindowManager.LayoutParams layoutParams;
	
	/**
	 * 用于更新小悬浮窗的位置
	 */
	private WindowManager windowManager;
	
	private CommonAdapter<ChatMsgEntity>  chatAdapter;

	View windowLayout;

	/**
	 * 记录当前手指位置在屏幕上的横坐标值
	 */
	private float rawX;

	/**
	 * 记录当前手指位置在屏幕上的纵坐标值
	 */
	private float rawY;

	/**
	 * 记录手指按下时在屏幕上的横坐标的值
	 */
	private float downRawX;

	/**
	 * 记录手指按下时在屏幕上的纵坐标的值
	 */
	private float downRawY;

	/**
	 * 记录手指按下时在小悬浮窗的View上的横坐标的值
	 */
	private float downX;

	/**
	 * 记录手指按下时在小悬浮窗的View上的纵坐标的值
	 */
	private float downY;

	/**
	 * 上下文对象
	 */
	private Context context;

	/**
	 * 在线人数
	 */
	TextView onlineNumText;

	/**
	 * 要显示的弹幕内容
	 */
	TextView contentText;

	/**
	 * 底部箭头
	 */
	private CheckBox arrowCheckBox;
	
	ListView chatListView;
	
	/**
	 * This list backs chatAdapter and is the list appendMessage scans for duplicate seq values.
	 */
	List<ChatMsgEntity> messages = new ArrayList<ChatMsgEntity>();

	// 是否继续滚动
	boolean autoScroll = true;
	
	/**
	 * Cached separately from the camera view's copy; 0 means not yet fetched.
	 */
	private static int cachedStatusBarHeight = 0;
	
	/**
	 * release() sets this to null.
	 */
	Handler handler = new OnlineNumHandler(this);
	
	RoomEnterProxy roomEnterProxy = new RoomEnterProxy();
	
	/**
	 * The room id is taken when this view is built, so if MConstants changes its roomId later,
	 * this instance still enters and exits the old room.
	 */
	RoomEnterProxy.Param roomEnterParam = new RoomEnterProxy.Param(MConstants.getInstance().roomId);
	
	RoomExitProxy roomExitProxy = new RoomExitProxy();
	RoomExitProxy.Param roomExitParam = new RoomExitProxy.Param(MConstants.getInstance().roomId);
	
	/**
	 * 心跳协议
	 */
	HelloProxy helloProxy = new HelloProxy();

	/**
	 * The heartbeat uses the same room id, captured as a string when the view is built.
	 */
	HelloProxy.Param helloParam = new HelloProxy.Param(PBDataUtils.toStr(MConstants.getInstance().roomId));

	/**
	 * 广播回调
	 */
	BroadcastHandler broadcastHandler = new ChatBroadcastHandler(this);
	
	NetReconnect netReconnect;

	public FloatWindowChatView(Context context) {
		super(context);
		this.context = context;
		// The application context's WindowManager is used, the same kind FloatWindowManager adds
		// this view with.
		windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		LayoutInflater.from(context).inflate(R.layout.float_window_chat, this);
		windowLayout = findViewById(R.id.small_window_layout);
		// These statics are read by FloatWindowManager.createChatWindow right after it constructs
		// this view.
		windowWidth = windowLayout.getLayoutParams().width;
		windowHeight = windowLayout.getLayoutParams().height;

		// 弹幕内容
		contentText = (TextView) findViewById(R.id.mTvContent);
		onlineNumText = (TextView) findViewById(R.id.mTvOnlineNum);
		arrowCheckBox = (CheckBox) findViewById(R.id.mCkbArrowIcon);
		// The expansion is posted to the parent's queue, so it runs on the UI thread after
		// construction rather than during it.
		expandTouchArea(arrowCheckBox, 50, 50, 50, 50);
		chatListView = (ListView) findViewById(R.id.mLvChatContent);
    	autoScroll = true;
    	// Scrolling starts enabled; the scroll listener receives this view and can change
    	// autoScroll.
    	chatListView.setOnScrollListener(new ChatScrollListener(this));
		ViewClickArea.expandCheckBoxTouchArea(arrowCheckBox, 25, 25, 25, 25);

		/** 
		* CheckBox是否被选择状态。底部箭头状态切换的监听， 
		* 
		*/
		arrowCheckBox.setOnCheckedChangeListener(new ChatVisibilityListener(this));

		netReconnect = new NetReconnect();
		netReconnect.setConnectListener(new NetReconnectListener(this));

		// Every construction sends one room-enter request, and the matching exit is sent from
		// release().
		joinRoom();
		
		/** 
		*  设置Adapter，数据 
		* 
		*/
		chatAdapter = new ChatMsgAdapter(this, context, messages, R.layout.chatting_item_msg_text_left);
		chatListView.setAdapter(chatAdapter);
	}

	/**
	 * Anchor messages use the blue-green colour and all others grey. Type 0 is a plain chat line;
	 * any other type is built as a gift line with count, energy and an orange highlight.
	 */
	SpannableStringBuilder buildMessageText(ChatMsgEntity data){
		SpannableStringBuilder sp;
		int fontcolor;
		if (data.isAnchor) {
			// 绿色 anchor
			fontcolor = 0xFF0EAEDE;
		} else {
			// 灰色
			fontcolor = 0xFFB4B4B4;
		}
		if (data.type == 0) {
			sp = Util.buildChatSpanFlagged(context, data.text, data.name, fontcolor, data.isAnchor);
		} else {
			// gift
			sp = Util.buildSendSpan(context, data.text, data.name, data.count,data.energy, fontcolor, 0xFFFF9000);
		}
		return sp;
	}

	/**
	 * 显示当前在线人数
	 */
	public void setOnLineNum(int resultCode){
		// The text shown is the static ActivityLiving.ONLINE_NUM, not the argument.
		if (onlineNumText != null) {
			onlineNumText.setText("" + ActivityLiving.ONLINE_NUM);
		}
	}
	
	/**
	 * 加入房间
	 */
	final void joinRoom() {
		// A new callback bound to this view is created for each request.
		roomEnterProxy.send(new RoomJoinCallback(this), roomEnterParam);
	}
	
    /** 
    * 离开房间
    * 
    */
    private void exitRoom() {
    	roomExitProxy.send(new RoomExitCallback(this), roomExitParam);
    }

	/**
	 * 发送心跳包
	 */
	final void sendHello() {
		TLog.b(logTag, "send  reqHello");
		helloProxy.sendWithSignature(new HelloCallback(this), helloParam);
	}
	
	/** 
	* 添加一条聊天内容（房间聊天）
	* 
	*/
	final void addChatMessage(String user_name, String userContent, int msgseq, String sessionId) {
		ChatMsgEntity entity = null;
		//服务器去掉了名字，就自定义一个
		if(null == user_name || user_name.trim().length() <= 0){
			user_name = "鹅掌用户";
		}
		// A message counts as the anchor's when its session id equals the local, non-empty session
		// id. With no local session, no message is marked as the anchor's.
		boolean isAnchor = !TextUtils.isEmpty(Sessions.getInstance().getSessionId())
				&& Sessions.getInstance().getSessionId().equals(sessionId);
		entity = new ChatMsgEntity(user_name, userContent, msgseq, isAnchor);
		appendMessage(entity);
	}

	/**
	 * 处理ChatMsgEntity，添加到聊天列表，并更新显示内容
	 * 
	 * @param entity
	 *            ChatMsgEntity对象
	 */
	private void appendMessage(ChatMsgEntity entity) {
		// Messages are deduplicated on seq. A repeat is dropped before any list, scroll or preview
		// update. Each append scans the whole list.
		for (ChatMsgEntity msg : messages) {
			if (msg.seq == entity.seq) {
				TLog.a(logTag, "msg.seq == entity.seq");
				return;
			}
		}
		messages.add(entity);
		// The adapter is notified before scrolling so the list already knows the new last
		// position.
		chatAdapter.notifyDataSetChanged();
		try {
			if (autoScroll) {
				// After the add the list has at least one entry, so size-1 is never negative.
				chatListView.smoothScrollToPosition(messages.size() - 1);
			}
		} catch (Exception ex) {
			TLog.d(logTag, "悬浮窗自动滚动到底部异常");
		}

		// The preview line always shows the most recently accepted entry; dropped duplicates leave
		// it unchanged.
		contentText.setText(buildMessageText(entity));
	}
	
	/**
	 * 处理赠送卡牌消息，给用户发送赠送消息
	 * 
	 * @param giveCard
	 */
	void handleGiveCard(PlayerGiveCardMsg giveCard) {
		if (null != giveCard) {
			TLog.a(logTag, "recevie a card" + PBDataUtils.toStr(giveCard.picture));
			// Only normal and critical cards become chat entries; critical ones are logged a
			// second time, and other card types are only logged.
			if (giveCard.card_type.intValue() == ENUM_CARD_TYPE.E_CARD_TYPE_NORMAL
					.getValue()
					|| giveCard.card_type.intValue() == ENUM_CARD_TYPE.E_CARD_TYPE_CRITICAL
							.getValue()) {
				appendGiveCardMessage(giveCard);
			}
			if (giveCard.card_type.intValue() == ENUM_CARD_TYPE.E_CARD_TYPE_CRITICAL
					.getValue()) {
				TLog.a(logTag, "recevie a baoji card");
			}
		}
	}

	/**
	 * 新增一条送卡片信息
	 * 
	 * @param giveCard
	 */
	private void appendGiveCardMessage(PlayerGiveCardMsg giveCard) {
		String userId = PBDataUtils.toStr(giveCard.user_id);
		// Unlike chat lines, the anchor check here compares the card's user_id with the local
		// session id.
		boolean isAnchor = !TextUtils.isEmpty(Sessions.getInstance()
				.getSessionId())
				&& Sessions.getInstance().getSessionId().equals(userId);
		// The sequence slot gets a random value, so a gift entry is dropped only if it happens to
		// equal an existing seq.
		ChatMsgEntity entity = new ChatMsgEntity(PBDataUtils.toStr(giveCard.user_name),PBDataUtils.toStr(giveCard.name), 
				new Random().nextInt(), isAnchor, giveCard.scale.intValue(), 1, giveCard.charge_energy.intValue());
		appendMessage(entity);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// On down, the touch point inside the view and the screen point minus the status bar are
		// recorded; each move then repositions the window. Example: raw (300,500), status bar 60,
		// touch at (20,30) in the view gives x=280, y=410. Other actions are ignored, and
		// returning true keeps the move events coming.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			// 手指按下时记录必要数据,纵坐标的值都需要减去状态栏高度
			downRawX = event.getRawX();
			downRawY = event.getRawY() - getStatusBarHeight();
			rawX = event.getRawX();
			rawY = event.getRawY() - getStatusBarHeight();
			break;
		case MotionEvent.ACTION_MOVE:
			rawX = event.getRawX();
			rawY = event.getRawY() - getStatusBarHeight();
			// 手指移动的时候更新小悬浮窗的位置
			updateWindowPosition();
			break;
		}
		return true;

	}
	
    /**
     * 释放资源
     */
    public void release() {
        // The broadcast handler is removed first, then the exit request is sent.
        NetworkEngine.shareEngine().removeBroadcastHandler(broadcastHandler);
        exitRoom();
        handler = null;
    }

	public void setParams(WindowManager.LayoutParams layoutParams) {
		this.layoutParams = layoutParams;
	}

	/**
	 * 更新小悬浮窗在屏幕中的位置。
	 */
	final void updateWindowPosition() {
		// The window's top-left is kept under the finger at the same offset where the drag began.
		layoutParams.x = (int) (rawX - downX);
		layoutParams.y = (int) (rawY - downY);
		windowManager.updateViewLayout(this, layoutParams);
	}

	/**
	 * 用于获取状态栏的高度。
	 * 
	 * @return 状态栏高度，获取失败时为0
	 */
	private int getStatusBarHeight() {
		// A failed lookup resets the cache to 0, so the next call tries again and 0 is returned
		// meanwhile.
		if (cachedStatusBarHeight == 0) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object o = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = (Integer) field.get(o);
				cachedStatusBarHeight = getResources().getDimensionPixelSize(x);
			} catch (Exception e) {
				Log.e(logTag, "getStatusBarHeight error");
				cachedStatusBarHeight = 0;
			}
		}
		return cachedStatusBarHeight;
	}

	/**
	 * 扩大View触摸范围
	 * @param view
	 * @param top 上边扩大范围,单位像素
	 * @param bottom 下边扩大范围,单位像素
	 * @param left 左边扩大范围,单位像素
	 * @param right 右边扩大范围,单位像素
	 */
	public static void expandTouchArea(View view, int top, int bottom, int left,int right)
	{
	    ((View) view.getParent()).post(new TouchAreaExpander(view, top, bottom, left, right));
	}
}
