/*
 * Stand-in for the shared Wire helper of an outside library: one Wire instance from the served
 * wire-runtime, for every message the app parses.
 */
package com.tencent.common.pb.wire;

import com.squareup.wire.Wire;

public class WireHelper {
    private static final Wire WIRE = new Wire();

    public static Wire wire() {
        return WIRE;
    }
}
