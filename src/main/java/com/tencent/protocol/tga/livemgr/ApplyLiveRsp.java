/*
 * Carries one seven-field protobuf reply whose values are fixed once built. Callers fill the
 * nested Builder and call build(), which checks the required result tag before the private
 * constructor takes every builder field. equals compares all seven fields and hashCode caches its
 * value in an inherited slot; the two repeated UINT32 fields are the only lists.
 */
package com.tencent.protocol.tga.livemgr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class ApplyLiveRsp extends Message {

    /**
     * None of the constructors applies these defaults: an unset field stays null, so a reader must
     * fall back to the matching DEFAULT_ constant itself.
     */
    public static final Integer DEFAULT_RESULT = 0;
    public static final ByteString DEFAULT_ROOMID = ByteString.EMPTY;
    public static final ByteString DEFAULT_VID = ByteString.EMPTY;
    public static final ByteString DEFAULT_LIVE_TOKEN = ByteString.EMPTY;
    public static final List<Integer> DEFAULT_MEDIASVR_IP = Collections.emptyList();
    public static final List<Integer> DEFAULT_MEDIASVR_PORT = Collections.emptyList();
    public static final ByteString DEFAULT_MEDIASVR_URL = ByteString.EMPTY;

    /**
     * UINT32 is carried in a signed Integer, so a wire value above 2147483647 reads back negative,
     * for example 4294967295 becomes -1; build() fails if this field is null.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer result;

    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString roomid;

    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString vid;

    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString live_token;

    @ProtoField(tag = 5, type = Datatype.UINT32, label = Label.REPEATED)
    public final List<Integer> mediasvr_ip;

    @ProtoField(tag = 6, type = Datatype.UINT32, label = Label.REPEATED)
    public final List<Integer> mediasvr_port;

    @ProtoField(tag = 7, type = Datatype.BYTES)
    public final ByteString mediasvr_url;

    public ApplyLiveRsp(Integer result, ByteString roomid, ByteString vid, ByteString live_token, List<Integer> mediasvr_ip, List<Integer> mediasvr_port, ByteString mediasvr_url) {
        this.result = result;
        this.roomid = roomid;
        this.vid = vid;
        this.live_token = live_token;
        // Only the list fields pass through immutableCopyOf; the ByteString fields are okio values
        // that cannot be changed, so they are kept by reference.
        this.mediasvr_ip = immutableCopyOf(mediasvr_ip);
        this.mediasvr_port = immutableCopyOf(mediasvr_port);
        this.mediasvr_url = mediasvr_url;
    }

    private ApplyLiveRsp(Builder builder) {
        this(builder.result, builder.roomid, builder.vid, builder.live_token, builder.mediasvr_ip, builder.mediasvr_port, builder.mediasvr_url);
        // Runs only after this(...) has set every field, because Java requires the delegating
        // constructor call to come first.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ApplyLiveRsp)) return false;
        ApplyLiveRsp o = (ApplyLiveRsp) other;
        return equals(result, o.result)
                && equals(roomid, o.roomid)
                && equals(vid, o.vid)
                && equals(live_token, o.live_token)
                && equals(mediasvr_ip, o.mediasvr_ip)
                && equals(mediasvr_port, o.mediasvr_port)
                && equals(mediasvr_url, o.mediasvr_url);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the value and 0 means not yet computed, so a message
        // whose hash really is 0 recomputes it on each call. Null lists add 1 rather than 0: with
        // result 0 and every other field null the steps give 0, 0, 0, 0, then 1, 38 and finally
        // 1406.
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (roomid != null ? roomid.hashCode() : 0);
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (live_token != null ? live_token.hashCode() : 0);
            result = result * 37 + (mediasvr_ip != null ? mediasvr_ip.hashCode() : 1);
            result = result * 37 + (mediasvr_port != null ? mediasvr_port.hashCode() : 1);
            result = result * 37 + (mediasvr_url != null ? mediasvr_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging area whose public fields and chained setters can be set in any order before
     * build().
     */
    public static final class Builder extends Message.Builder<ApplyLiveRsp> {

        public Integer result;
        public ByteString roomid;
        public ByteString vid;
        public ByteString live_token;
        public List<Integer> mediasvr_ip;
        public List<Integer> mediasvr_port;
        public ByteString mediasvr_url;

        public Builder() {
        }

        /**
         * Starts from an existing message for editing; a null message returns right after super,
         * leaving every field unset, and otherwise the lists go through copyOf while ByteStrings
         * are shared.
         */
        public Builder(ApplyLiveRsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            this.roomid = message.roomid;
            this.vid = message.vid;
            this.live_token = message.live_token;
            this.mediasvr_ip = copyOf(message.mediasvr_ip);
            this.mediasvr_port = copyOf(message.mediasvr_port);
            this.mediasvr_url = message.mediasvr_url;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder roomid(ByteString roomid) {
            this.roomid = roomid;
            return this;
        }

        public Builder vid(ByteString vid) {
            this.vid = vid;
            return this;
        }

        public Builder live_token(ByteString live_token) {
            this.live_token = live_token;
            return this;
        }

        /**
         * checkForNulls rejects a list that contains a null element, so the bad entry is caught at
         * this call.
         */
        public Builder mediasvr_ip(List<Integer> mediasvr_ip) {
            this.mediasvr_ip = checkForNulls(mediasvr_ip);
            return this;
        }

        public Builder mediasvr_port(List<Integer> mediasvr_port) {
            this.mediasvr_port = checkForNulls(mediasvr_port);
            return this;
        }

        public Builder mediasvr_url(ByteString mediasvr_url) {
            this.mediasvr_url = mediasvr_url;
            return this;
        }

        @Override
        public ApplyLiveRsp build() {
            // Throws if result is still null, the only REQUIRED field here; the other six may stay
            // unset.
            checkRequiredFields();
            return new ApplyLiveRsp(this);
        }
    }

}
