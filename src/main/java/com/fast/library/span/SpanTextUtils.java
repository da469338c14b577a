/*
 * Builds one styled text from SpanSetting entries, appended in list order, and puts it on a
 * TextView. An entry with a picture becomes a vertically centered image; any other non-empty entry
 * becomes text with an absolute size and a CustomClickSpan. The view is only changed when the
 * result is non-empty.
 */
package com.fast.library.span;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.fast.library.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class SpanTextUtils {

	private static float fontScale;
	
	/**
	 * 设置显示内容
	 * @param view
	 * @param contents
	 */
	public static void setText(TextView view,SpanSetting... contents){
		// With no arguments this returns at once and the view is left unchanged.
		if (contents.length > 0){
			List<SpanSetting> list = new ArrayList<SpanSetting>();
			for (int i=0; i<contents.length; i ++)
				list.add(contents[i]);
			setText(view, list);
		}
	}
	
	/**
	 * 按列表设置显示内容
	 * @param view
	 * @param contents
	 */
	public static void setText(TextView view,List<SpanSetting> contents){
		if (view ==null) return;
		fontScale = view.getContext().getResources().getDisplayMetrics().scaledDensity;
		SpannableStringBuilder builder = new SpannableStringBuilder();
		if (check(contents)) {
			for (int i=0; i<contents.size(); i++){
				// i also counts null and skipped entries, so the click position is the index in
				// the input list, not among the drawn runs.
				SpanSetting setting = contents.get(i);
				if (setting!=null){
					if (setting.getPic() > 0){
						// Overwrites the caller's text with a placeholder that the image span
						// covers; image entries get no click span, so taps on them do nothing.
						setting.setCharSequence("icon");
						SpannableString ss = new SpannableString(setting.getCharSequence());
						VerticalImageSpan vis = new VerticalImageSpan(view.getContext(),setting.getPic());
						ss.setSpan(vis, 0,setting.getCharSequence().length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						builder.append(ss);
					} else if (setting.getCharSequence() !=null && !TextUtils.isEmpty(setting.getCharSequence().toString())){
						SpannableString ss = new SpannableString(setting.getCharSequence());
						float fontSize = setting.getFontSize();
						// A size of 0 means unset and falls back to the view's current size in
						// pixels; other values go through UIUtils.sp2px.
						if (fontSize!=0) fontSize = UIUtils.sp2px(fontSize);
						else fontSize = view.getTextSize();
						AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int)fontSize);
						ss.setSpan(ass, 0,setting.getCharSequence().length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						// Color 0 is taken as unset and replaced in the caller's setting by the
						// view's text color, which CustomClickSpan paints; otherwise the text
						// would draw fully transparent.
						if (setting.getColor() == 0) setting.setColor(view.getCurrentTextColor());
						settingOnClickSpan(ss,setting,i);
						builder.append(ss);
					}
				} 
			}
		}
		if (builder.length() > 0){
			// A transparent highlight hides the color shown over a pressed span, and
			// LinkMovementMethod is what routes touches to the ClickableSpans.
			view.setHighlightColor(Color.TRANSPARENT);
			view.setClickable(true);
			view.setMovementMethod(LinkMovementMethod.getInstance());
			view.setText(builder);
		}
	}
	
	private static void settingOnClickSpan(SpannableString ss,SpanSetting setting,int position){
		CustomClickSpan cl_span = new CustomClickSpan(setting, position);
		ss.setSpan(cl_span, 0,setting.getCharSequence().length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	}
	
	private static boolean check(List<SpanSetting> contents){
		return contents!=null && !contents.isEmpty();
	}
}
