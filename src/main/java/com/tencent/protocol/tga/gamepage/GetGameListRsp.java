/*
 * Wire protobuf reply carrying a required uint32 result and a repeated list of GameItem messages.
 * build() throws through checkRequiredFields when result is null, and the list setter passes its
 * input through checkForNulls. The constructor stores game_list through immutableCopyOf. equals
 * and hashCode combine result with the whole list.
 */
package com.tencent.protocol.tga.gamepage;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.protocol.tga.common.GameItem;

import java.util.Collections;
import java.util.List;

/**
 * The game list.
 */
public final class GetGameListRsp extends Message {

    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    /**
     * Shared empty list for readers to use when no items came back; Collections.emptyList is
     * immutable, so sharing it is harmless.
     */
    public static final List<GameItem> DEFAULT_GAME_LIST = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer result;

    @ProtoField(tag = 2, label = Label.REPEATED, messageType = GameItem.class)
    public final List<GameItem> game_list;

    public GetGameListRsp(Integer result, List<GameItem> game_list) {
        this.result = result;
        this.game_list = immutableCopyOf(game_list);
    }

    private GetGameListRsp(Builder builder) {
        this(builder.result, builder.game_list);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetGameListRsp)) return false;
        GetGameListRsp o = (GetGameListRsp) other;
        return equals(result, o.result)
                && equals(game_list, o.game_list);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            // A null list counts as 1, and an empty list also hashes to 1. So result 0 with no
            // games gives 0 * 37 + 1 = 1.
            result = result * 37 + (game_list != null ? game_list.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetGameListRsp> {

        public Integer result;
        public List<GameItem> game_list;

        public Builder() {
        }

        public Builder(GetGameListRsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            this.game_list = copyOf(message.game_list);
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        /**
         * Replaces any earlier list rather than appending to it.
         */
        public Builder game_list(List<GameItem> game_list) {
            this.game_list = checkForNulls(game_list);
            return this;
        }

        @Override
        public GetGameListRsp build() {
            checkRequiredFields();
            return new GetGameListRsp(this);
        }
    }
}
