/*
 * A WebView that is its own touch listener and sets the public touched flag on any touch, which
 * nothing here resets; returning false lets the WebView handle the event as usual.
 */
package com.talrinia.tenchi2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public final class TouchWebView extends WebView implements View.OnTouchListener {
	
	public boolean touched = false;
	
	public TouchWebView(Context context) {
		super(context);
		
		this.setOnTouchListener (this);
		
	}

	@Override
	public final boolean onTouch(View v, MotionEvent motionEvent) {
		touched = true;
		GameApplication.NSLog (" webview touched! ");
		return false;
	}
}
