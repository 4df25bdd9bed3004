/*
 * Starts an activity of the given class from the context using an explicit intent.
 */
package com.tencent.tgalive.utils;

import android.content.Context;
import android.content.Intent;

public class LaunchAty {

	public static void launch(Context context, Class<?> clazz) {
		Intent intent = new Intent(context, clazz);
		context.startActivity(intent);
	}

}
