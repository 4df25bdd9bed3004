/*
 * Nests an empty Decode interface inside a BitmapFactory holder class.
 */
package com.tencent.tgalive.utils.editinput;

public final class BackwardSupportUtil {

    public static final class BitmapFactory {

        public interface Decode {
        }
    }
}
