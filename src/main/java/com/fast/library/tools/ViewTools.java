/*
 * Static helpers that apply common operations to views and dialogs while ignoring null arguments:
 * text, text color and size, compound drawables, visibility, enabled state, dismissal and lookup
 * by id. The text overloads all end in setText(View, CharSequence), which dispatches on the view's
 * class; Direction supplies the side codes that setTextDrawable switches on.
 */
package com.fast.library.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import androidx.annotation.DrawableRes;
import androidx.annotation.Size;
import androidx.annotation.StringRes;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fast.library.utils.StringUtils;
import com.fast.library.utils.UIUtils;

public final class ViewTools {

    private ViewTools() {}
    
    /**
     * 设置点击事件监听 
     */
    public static void setOnClickListener(View view,View.OnClickListener listener){
    	if (view !=null && listener !=null)
    		view.setOnClickListener(listener);
    }
    
    /**
     * 设置改变文本
     * @param view
     * @param resId
     */
    @SuppressLint("ResourceType") 
    public static void setText(View view,@StringRes int resId){
    	// Ids of 0 or below are ignored and the view keeps its text.
    	if (resId>0) setText(view, UIUtils.getString(resId));
    }
    
    public static void setText(View view,CharSequence text){
    	if (view==null) return;
    	// Text that StringUtils.isEmpty reports as empty is replaced by "", which the setSelection
    	// call below can measure.
    	if (StringUtils.isEmpty(text)) text = "";
        // Every branch ends in TextView.setText, since all these widgets are TextViews; views that
        // are not TextViews are ignored.
        if (view instanceof Button)
            ((Button) view).setText(text);
        else if (view instanceof CheckBox)
            ((CheckBox) view).setText(text);
        else if (view instanceof EditText) {
        	EditText edt = (EditText) view;
            edt.setText(text);
            // Moves the cursor to the end of the new text, e.g. after setting "abc" it sits at 3.
            edt.setSelection(text.length());
        } else if (view instanceof RadioButton)
            ((RadioButton) view).setText(text);
        else if (view instanceof TextView)
            ((TextView) view).setText(text);
    }
    
    /**
     * 设置改变文本
     * @param view
     * @param pattern
     * @param args
     */
    public static void setText(View view,String pattern,Object... args){
    	// String.format throws when the pattern does not match its arguments; e.g. ("%d left", 3)
    	// gives "3 left".
    	setText(view, String.format(pattern, args));
    }
    
    /**
     * 设置文本 
     */
    public static void setText(View view,@StringRes int resId,Object... args){
    	setText(view, UIUtils.getString(resId, args));
    }
    
    /**
     * 设置文本字体
     * @param view
     * @param size
     */
    public static void setTextSizeUnitMM(TextView view,float size){
    	// Size is in millimetres; zero or negative sizes leave the view unchanged.
    	if (view != null && size > 0)
    		view.setTextSize(TypedValue.COMPLEX_UNIT_MM, size);
    }
    
    /**
     * 设置文本颜色
     * @param view
     * @param color
     */
    public static void setTextColor(View view,int color){
    	if (view==null) return;
        if (view instanceof Button) {
            ((Button) view).setTextColor(color);
        } else if (view instanceof CheckBox) {
            ((CheckBox) view).setTextColor(color);
        } else if (view instanceof EditText) {
            ((EditText) view).setTextColor(color);
        } else if (view instanceof RadioButton) {
            ((RadioButton) view).setTextColor(color);
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }
    
    /**
     * 设置图片
     * 
     * @param imageView
     * @param resId
     *            图片资源id
     */
    public static void setImageResource(ImageView imageView,@DrawableRes int resId){
    	if (imageView!=null){
    		imageView.setImageResource(resId);
    	}
    }
    
    public static void setTextDrawable(TextView v,@DrawableRes int res,int direction){
        if (v!=null){
        	Drawable drawable = v.getContext().getResources().getDrawable(res);
            // setCompoundDrawables draws using the drawable's own bounds, which are empty by
            // default, so they are set first from its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        	// Each case replaces all four compound drawables, clearing any drawable on another
        	// side; a direction outside 0 to 3 sets nothing.
        	switch (direction){
        	case Direction.Left:
        		v.setCompoundDrawables(drawable, null, null, null);
        		break;
        	case Direction.Right:
        		v.setCompoundDrawables(null, null, drawable, null);
        		break;
        	case Direction.Top:
        		v.setCompoundDrawables(null, drawable, null, null);
        		break;
        	case Direction.Bottom:
        		v.setCompoundDrawables(null, null, null, drawable);
        		break;
        	}
        }
    }
    
    public static void setVisibleOrGone(View view,boolean isShow){
    	if ( isShow ){
    		VISIBLE(view);
    	} else {
    		GONE(view);
    	}
    }
    
    /**
     * 将多个视图隐藏
     * @param views View... 
     */
    public static void GONE(View... views){
    	// Null arrays and null entries are skipped, and setVisibility is only called when the
    	// state actually changes.
    	if (views!=null)
    		for (View v : views){
    			if (v!=null && v.getVisibility()!=View.GONE)
    				v.setVisibility(View.GONE);
    		}
    }
    
    public static void VISIBLE(@Size(min=1) View... views){
    	if (views!=null)
    		for (View v : views){
    			if (v!=null && v.getVisibility()!=View.VISIBLE)
    				v.setVisibility(View.VISIBLE);
    		}
    }
    
    public static void INVISIBLE(View...views){
    	if (views!=null)
    		for (View v : views){
    			if (v!=null && v.getVisibility()!=View.INVISIBLE)
    				v.setVisibility(View.INVISIBLE);
    		}
    }
    
    public static boolean isHide(View view){
    	return !isShow(view);
    }
    
    public static boolean isShow(View view){
    	// Null, INVISIBLE and GONE all count as hidden, so isHide is true for each of them.
    	return view!=null && view.getVisibility()==View.VISIBLE;
    }
    
    /**
     * Enables the view for interaction {@see android.view.View#setEnabled(boolean)}
     */
    public static void enable(View v, boolean enable) {
        if (v != null) v.setEnabled(enable);
    }
    
    /**
     * 对话框消失 
     */
    public static void dismiss(Dialog...dialogs){
    	if (dialogs!=null && dialogs.length>0){
    		for (Dialog dialog : dialogs){
    			// Only dialogs that are showing are dismissed; null entries are skipped.
    			if (dialog!=null && dialog.isShowing())
    				dialog.dismiss();
    		}
    	}
    }
    
    public static <T extends View> T find(Activity activity,int id){
    	// Unchecked cast: a wrong target type fails with ClassCastException where the result is
    	// assigned, and a null activity throws NullPointerException.
    	return (T) activity.findViewById(id);
    }

    public static <T extends View> T find(View view,int id){
        return find(view, id, null);
    }

    public static <T extends View> T find(View view,int id,View.OnClickListener listener){
        T t = (T) view.findViewById(id);
        // The listener is attached only when the view was found and a listener was given; a
        // missing id returns null.
        if (t!=null && listener!=null) t.setOnClickListener(listener);
        return t;
    }
    
    public interface Direction {
    	/**
    	 * Side codes matched by the switch in setTextDrawable.
    	 */
    	int Left = 0,Right = 1,Top = 2,Bottom = 3;
    }
}
