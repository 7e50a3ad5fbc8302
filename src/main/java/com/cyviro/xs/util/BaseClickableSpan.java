/*
 * Clickable text span that draws its text in a color resource, with or without underline, and
 * passes clicks to an optional callback.
 */
package com.cyviro.xs.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class BaseClickableSpan extends ClickableSpan {

	/**
	 * Resource id, looked up through context each time the span is drawn.
	 */
	private int colorId;
	private Context context;
	/**
	 * Stays false in the two constructors that take no flag, so they draw no underline.
	 */
	private boolean underLine=false;
	private ClickSpanCallback clickSpanCallback;
	public interface ClickSpanCallback{
		public void onClick();
	}
	public BaseClickableSpan(Context mcontext,int colorid){
		this.context=mcontext;
		this.colorId=colorid;
	}
	public BaseClickableSpan(Context mcontext,int colorid,ClickSpanCallback callback){
		this.context=mcontext;
		this.colorId=colorid;
		this.clickSpanCallback = callback;
	}
	public BaseClickableSpan(Context mcontext,int colorid,boolean haveUnderLine){
		this.context=mcontext;
		this.colorId=colorid;
		this.underLine=haveUnderLine;
	}
	public BaseClickableSpan(Context mcontext,int colorid,boolean haveUnderLine,ClickSpanCallback callback){
		this.context=mcontext;
		this.colorId=colorid;
		this.clickSpanCallback = callback;
		this.underLine=haveUnderLine;
	}
	@Override
	public void onClick(View widget) {
		// The constructors without a callback leave it null, so those spans ignore clicks.
		if(clickSpanCallback != null){
			clickSpanCallback.onClick();
		}
	}

    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Replaces the link color set by super.updateDrawState; getColor throws if colorId is not
        // a color resource.
        ds.setColor(context.getResources().getColor(colorId));
        ds.setUnderlineText(underLine);     //是否显示下划线
    }

}
