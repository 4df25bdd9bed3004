/*
 * Builds a loading dialog. It applies the dialog style and layout, sets the window to 70% of the
 * screen width, puts the message into the layout's text view, and sets a looping twelve-frame
 * animation as the image view's background. The animation is started before the dialog is
 * returned. The dialog is not shown here, so the caller must show it and later dismiss it.
 */
package com.tencent.tgalive.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tgalive.tgalive.R;

public class DialogFactory {
	public static Dialog createLoadingDialog(Context context,String msg) {
		Dialog loadingDialog = new Dialog(context,R.style.dialog);		
		loadingDialog.setContentView(R.layout.dialog_layout);
		WindowManager.LayoutParams attributes = loadingDialog.getWindow().getAttributes();
		// The width is truncated to whole pixels; for example, a screen width of 1080 gives 756.
		attributes.width=(int) (ScreenSize.getScreenWidth(context)*0.7);
		// The views can only be found after setContentView has inflated the layout, so this lookup
		// must stay below that call.
		TextView tv=(TextView) loadingDialog.findViewById(R.id.tvLoad);
		tv.setText(msg);
		ImageView iv=(ImageView) loadingDialog.findViewById(R.id.mIv);
		
		//通过AnimationDrawable动画显示
		final AnimationDrawable animationDrawable = new AnimationDrawable();
       // Each frame is shown for 150 ms, so one cycle through the twelve frames lasts 1800 ms.
       animationDrawable.addFrame(context.getResources()
               .getDrawable(R.mipmap.loading_01), 150);
       animationDrawable.addFrame(context.getResources()
               .getDrawable(R.mipmap.loading_02), 150);
       animationDrawable.addFrame(context.getResources()
               .getDrawable(R.mipmap.loading_03), 150);
       animationDrawable.addFrame(context.getResources()
               .getDrawable(R.mipmap.loading_04), 150);
       animationDrawable.addFrame(context.getResources()
               .getDrawable(R.mipmap.loading_05), 150);
       animationDrawable.addFrame(context.getResources()
               .getDrawable(R.mipmap.loading_06), 150);
       animationDrawable.addFrame(context.getResources()
               .getDrawable(R.mipmap.loading_07), 150);
       animationDrawable.addFrame(context.getResources()
               .getDrawable(R.mipmap.loading_08), 150);
       animationDrawable.addFrame(context.getResources()
               .getDrawable(R.mipmap.loading_09), 150);
       animationDrawable.addFrame(context.getResources()
               .getDrawable(R.mipmap.loading_10), 150);
       animationDrawable.addFrame(context.getResources()
               .getDrawable(R.mipmap.loading_11), 150);
       animationDrawable.addFrame(context.getResources()
               .getDrawable(R.mipmap.loading_12), 150);
       // Not one-shot, so the frames repeat from the first after the twelfth until the animation
       // is stopped.
       animationDrawable.setOneShot(false);
       iv.setBackground(animationDrawable);
       
       // The animation is started here, so it is already cycling when the caller shows the dialog.
       if (animationDrawable != null && !animationDrawable.isRunning())
 		   animationDrawable.start();
       
		return loadingDialog;
	}
}
