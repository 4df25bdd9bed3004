/*
 * Single entry point for loading drawables: while no loader is installed it falls back to the
 * Context's Resources, otherwise every request goes to the loader.
 */
package com.tencent.tgalive.utils.editinput;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ResourceHelper {

    private static IResourceLoader loader = null;
    private static float cachedScale = -1;

    public static interface IResourceLoader {
        public Drawable loadDrawable(Context context, int resId);
    }

    private ResourceHelper() {}

    public static Drawable getDrawable(Context context, int resource) {
        return loader == null ? context.getResources().getDrawable(resource) : loader.loadDrawable(context, resource);
    }
}
