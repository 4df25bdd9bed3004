/*
 * Shows toasts in two ways. showCustomToast reuses one static Toast showing an inflated custom
 * layout and schedules ToastCanceler on a static Handler. showToast chooses a short or long
 * standard toast from a millisecond hint.
 */
package com.tencent.tgalive.utils;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tgalive.tgalive.R;

public class ToastUtil {
	
	static Toast toast;
    /**
     * A Handler built with no arguments binds to the looper of the thread that initialises this
     * class, so that thread needs a looper.
     */
    private static Handler handler = new Handler();
    private static Runnable 
    	cancelTask = new ToastCanceler();
    
	public static void showCustomToast(Context context, String message) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = inflater.inflate(R.layout.custom_toast, null);  
		TextView text = (TextView) view.findViewById(R.id.toast_message);  
		text.setText(message);  
		// Removing the pending cancel first keeps an earlier scheduled cancel from hiding or
		// clearing the toast being shown now.
		handler.removeCallbacks(cancelTask); //将之前的取消掉。  
		if (toast == null) {   
			toast = new Toast(context);  
			toast.setDuration(Toast.LENGTH_SHORT);  
	  		toast.setGravity(Gravity.BOTTOM | Gravity.LEFT, 0, 0);
		}
		toast.setView(view);
		handler.postDelayed(cancelTask, 1l);
		toast.show();
	}
	public static void showToast(Context context, String message, 
			int time) {
		// Example: time 2000 gives LENGTH_SHORT and time 3000 gives LENGTH_LONG.
		if(time < 3000)		
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();		
	}	
}
