/*
 * Push handler for the floating chat window. It accepts only connection push packets and unpacks
 * each PushNotify body into ExpressMsg items. Room chat items go to chatView.addChatMessage and
 * card notices go to chatView.handleGiveCard. Wire parses each nesting level in turn: PushNotify,
 * then ExpressMsg, then ChatMsg or PlayerGiveCardMsg.
 */
package com.tencent.tgalive.service;

import android.util.Log;

import com.tencent.common.pb.wire.WireHelper;
import com.tencent.protocol.tga.chatMsg.ChatMsg;
import com.tencent.protocol.tga.chatMsg.PlayerGiveCardMsg;
import com.tencent.protocol.tga.conn.conn_cmd_types;
import com.tencent.protocol.tga.conn.conn_subcmd;
import com.tencent.protocol.tga.expressmsg.BusinessType;
import com.tencent.protocol.tga.expressmsg.ExpressMsg;
import com.tencent.protocol.tga.expressmsg.PushNotify;
import com.tencent.qt.base.net.BroadcastHandler;
import com.tencent.qt.base.net.Message;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;
import com.tencent.tgalive.ui.MConstants;

import java.util.List;

import okio.ByteString;

/**
 * 收包广播
 */
class ChatBroadcastHandler implements BroadcastHandler {

    final FloatWindowChatView chatView;

    ChatBroadcastHandler(FloatWindowChatView chatView) {
        this.chatView = chatView;
    }


    @Override
    public boolean match(int cmdType, int subCmd, int magic) {
        // Both the command type and the push sub-command must match; the magic value is ignored.
        return cmdType == conn_cmd_types.CMD_CONN.getValue()
                && subCmd == conn_subcmd.SUBCMD_CONN_PUSH.getValue();
    }

    @Override
    public void onBroadcast(Message msg) {
        // A parse failure in the outer packet or in a chat item ends the whole loop, so later
        // items in the same packet are dropped; only card items have their own catch.
        try {
            Log.d(FloatWindowChatView.logTag, "onBroadcast msg.payload = " + msg.payload.length + " size ");
            PushNotify pushNotify = WireHelper.wire().parseFrom(msg.payload, PushNotify.class);
            List<ByteString> byteStrings = pushNotify.body;
            for (ByteString byteString : byteStrings) {
                Log.d(FloatWindowChatView.logTag, "onBroadcast byteString = " + byteString.toByteArray().length);
                ExpressMsg expressMsg = WireHelper.wire().parseFrom(byteString.toByteArray(), ExpressMsg.class);
                // Items with any other business type fall through both branches and are skipped.
                if (expressMsg.business_type == BusinessType.BUSINESS_TYPE_ROOM_CHAT_NOTIFY.getValue()) {
                    Log.d(FloatWindowChatView.logTag, "onBroadcast expressMsg.content.toByteArray().length = " + expressMsg.content.toByteArray().length);
                    // A chat entry is added only when uid is present; the log line after it runs
                    // either way.
                    ChatMsg chatMsg = WireHelper.wire().parseFrom(expressMsg.content.toByteArray(), ChatMsg.class);
                    // 处理聊天信息
                    if (null != chatMsg.uid)
                        chatView.addChatMessage(PBDataUtils.toStr(chatMsg.nick), PBDataUtils.toStr(chatMsg.text_msg), chatMsg.seq, PBDataUtils.toStr(chatMsg.uid));

                    Log.d(FloatWindowChatView.logTag, "onBroadcast chatMsg " + PBDataUtils.toStr(chatMsg.text_msg) + " name " + PBDataUtils.toStr(chatMsg.nick));
                    continue;
                } else if (expressMsg.business_type == BusinessType.BUSINESS_TYPE_NOTIFY_OTHER_PLAYER_CARD_SEND.getValue()) {
                    // Card notices count only when room_id matches the current session key. One
                    // that fails to parse is logged and skipped without ending the loop.
                    try {
                        PlayerGiveCardMsg giveFlowerMsg = WireHelper.wire().parseFrom(expressMsg.content.toByteArray(), PlayerGiveCardMsg.class);
                        // Both room ids are turned into strings with PBDataUtils.toStr and then
                        // compared with equals.
                        if (PBDataUtils.toStr(MConstants.getInstance().roomId).equals(PBDataUtils.toStr(giveFlowerMsg.room_id))) {
                            chatView.handleGiveCard(giveFlowerMsg);
                            Log.e(FloatWindowChatView.logTag, "PlayerGiveCardMsg  receive");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This log sits after the try, so it still prints when parsing failed.
        Log.d(FloatWindowChatView.logTag, "onBroadcast msg.payload.length = " + msg.payload.length);
    }
}
