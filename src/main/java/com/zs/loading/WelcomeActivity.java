/*
 * Shows a background drawable as a splash screen for three seconds, then starts the main Activity
 * by class name in a new task and closes itself, consuming the back key meanwhile.
 */
package com.zs.loading;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

public class WelcomeActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState ) {

		super.onCreate(savedInstanceState);
		// The drawable is looked up by name at runtime instead of through a generated R field.
		int bg = getResources().getIdentifier("qudao_bg", "drawable",
				this.getPackageName());
		getWindow().setBackgroundDrawableResource(bg);
		// 3秒后进入主界面
		new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// The target is named by a string, so this class has no compile-time link
						// to it.
						Intent i = new Intent();
						i.setClassName(getPackageName(), "com.example.testapplication.MainActivity");
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i);
						// Finishing takes the splash off the back stack.
						finish();
					}
				}, 3000);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming back keeps the user on the splash until the 3000 ms handoff.
            return true;
        }
 
        return super.onKeyDown(keyCode, event);
    }
}
