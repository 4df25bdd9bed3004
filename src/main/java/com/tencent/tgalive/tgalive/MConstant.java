/*
 * Collects integer status codes for the live module and a lookup that turns numeric error codes
 * into Chinese messages.
 */
package com.tencent.tgalive.tgalive;

public class MConstant {

	/**
	 * The status values (-1 through 14, plus 100) are all distinct, so a single int identifies any
	 * one of them.
	 */
	public final static int STATUS_VALUE_FAIL = -1;
	public final static int STATUS_VALUE_COMPLETE = 1;
	public final static int STATUS_VALUE_PROGRESS = 2;
	public final static int STATUS_VALUE_AUDIO_FAIL = 3;
	/**
	 * Codes are grouped by stage. 9000 is network setup; 9001-9005 and 9010 cover the token
	 * exchange, 9011-9015 and 9020 the header, and 9021-9025 and 9030 the end-token. Within each
	 * group the codes cover send, prepare, receive, length mismatch and timeout in order, with the
	 * x0 code for an undefined receive error. 9031 is frame sending and 9100 a bad sync word.
	 */
	public static String getErrorInfo(int value){
		String info = "";
		switch(value){
		case 9000:
			info = "初始化网络失败";
			break;
		case 9001:
			info = "发送token失败";
			break;
		case 9002:
			info = "准备token数据失败";
			break;
		case 9003:
			info = "收取token回包失败";
			break;
		case 9004:
			info = "token回包长度与期望长度不一致";
			break;
		case 9005:
			info = "收取token回包超时";
			break;
			
		case 9010:
			info = "收取token回包发生未定义错误";
			break;
		case 9011:
			info = "发送header失败";
			break;
			
		case 9012:
			info = "准备header数据失败";
			break;
		case 9013:
			info = "收取header回包失败";
			break;
		case 9014:
			info = "header回包长度与期望长度不一致";
			break;
		case 9015:
			info = "收取header回包超时";
			break;
		case 9020:
			info = "收取header回包发生未定义错误";
			break;
		case 9021:
			info = "发送end-token失败";
			break;
			
		case 9022:
			info = "准备end-token数据失败";
			break;
		case 9023:
			info = "收取end-token回包失败";
			break;
		case 9024:
			info = "end-token回包长度与期望长度不一致";
			break;
		case 9025:
			info = "收取end-token回包超时";
			break;
		case 9030:
			info = "收取end-token回包发生未定义错误";
			break;
		case 9031:
			info = "发送数据帧失败";
			break;
		case 9100:
			info = "错误的同步字";
			break;
		default:
			// Unlisted values, including gaps such as 9006-9009, fall here. An input of 42 yields
			// the prefix text followed by "42".
			info = "错误码--"+value;
			break;
			
		}
		return info;
	}
	
	
	public final static int STATUS_VALUE_NOT_START_PROGRESS = 10;
	/** 网络上传速度 */
	public final static int STATUS_VALUE_UPLOADSPEED = 9;
	
	public final static int STATUS_VALUE_PROCESS_FAIL = 100;
	
	/** 直播模块的内部返回码，表示收取回包发生异常 ,比如网络断掉*/
	public final static int STATUS_NETWORK_RECEIVE_FAIL = 8;
	/** 直播模块的内部返回码，表示心跳失败*/
	public final static int STATUS_VALUE_HEARTBEAT_FAIL = 7;
	
	/** 直播模块的内部返回码，直播程序已经运行的时长*/
	public final static int STATUS_VALUE_LIVING_ELAPSE=12;
	
	/** 直播模块的内部返回码，表示码流量的*/
	public final static int STATUS_NETWORK_BITRATE = 6;
	
	/** 直播模块的内部返回码，返回直播程序已经发送了多少帧*/
	public final static int STATUS_VALUE_LVING_FRAME_COUNT=13;
	
	/** 直播模块的内部返回码，返回直播程序已经运行的时长*/
	public final static int STATUS_VALUE_LVING_SDK20_TIME=14;
	
	/** 直播模块的内部返回码，表示网络连接成功，可以开始发送数据了*/
	public final static int STATUS_NETWORK_CONNECT_SUCCESS = 11;
	
	/** 直播模块的内部返回码，表示发送数据失败*/
	public final static int STATUS_NETWORK_SENDDATA_FAIL = 5;
	
	/** 直播模块的内部返回码，表示初始化网络连接失败*/
	public final static int STATUS_NETWORK_CONNETCT_FAIL  = 4;
	
}
