/*
 * Styles a text range from a SpanSetting and forwards taps to that setting's OnClickSpan with the
 * span's position. updateDrawState reads the setting on every draw, but the listener is captured
 * once in the constructor.
 */
package com.fast.library.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class CustomClickSpan extends ClickableSpan implements
		View.OnClickListener {

	private SpanSetting setting;
	private int          position;
	private OnClickSpan  onClickSpan;
	
	public CustomClickSpan(SpanSetting setting, int position) {
		this.setting = setting;
		this.onClickSpan = setting.getOnClickSpan();
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (onClickSpan!=null){
			onClickSpan.onClick(setting,position);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// super applies the default link color and underline; the lines below overwrite both with
		// the setting's values.
		super.updateDrawState(ds);
		ds.setAntiAlias(true);
		ds.setColor(setting.getColor());
		ds.setStrikeThruText(setting.isStrikeThrough());
		ds.setUnderlineText(setting.isUnderLine());
		ds.setFakeBoldText(setting.isBold());
	}

}
