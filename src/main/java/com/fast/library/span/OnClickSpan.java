/*
 * Callback receiving the tapped span's SpanSetting and its index in the content list.
 */
package com.fast.library.span;

public interface OnClickSpan {

	void onClick(SpanSetting span, int position);
}
