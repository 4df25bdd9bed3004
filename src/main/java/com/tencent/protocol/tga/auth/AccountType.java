/*
 * Lists account kinds as a Wire protobuf enum; getValue returns the fixed number each constant
 * carries on the wire.
 */
package com.tencent.protocol.tga.auth;

import com.squareup.wire.ProtoEnum;

/**
 * Kinds of account signed in with.
 */
public enum AccountType implements ProtoEnum {
    AccountType_QQ(1);

    private final int value;

    private AccountType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
