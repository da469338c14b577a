// Stand-in for Matisse image picker (com.zhihu.matisse), not served by any registry: the option chain.
// The stand-in picker uses maxSelectable and the selection listener; the other options are kept only.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {

    /** 当前选择的监听，供 MatisseActivity 回调。 */
    static OnSelectedListener sOnSelectedListener;

    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    private final List<Filter> mFilters = new ArrayList<>();
    private boolean mCountable;
    private boolean mCapture;
    private CaptureStrategy mCaptureStrategy;
    private int mMaxSelectable = 1;
    private int mGridExpectedSize;
    private int mOrientation;
    private float mThumbnailScale = 0.5f;
    private ImageEngine mImageEngine;
    private boolean mOriginalEnable;
    private int mMaxOriginalSize = Integer.MAX_VALUE;
    private OnSelectedListener mOnSelectedListener;
    private OnCheckedListener mOnCheckedListener;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        mCountable = countable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        mCapture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mCaptureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        mFilters.add(filter);
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        mGridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        mOrientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        mThumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        mImageEngine = imageEngine;
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        mOriginalEnable = enable;
        return this;
    }

    public SelectionCreator maxOriginalSize(int size) {
        mMaxOriginalSize = size;
        return this;
    }

    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        mOnSelectedListener = listener;
        return this;
    }

    public SelectionCreator setOnCheckedListener(OnCheckedListener listener) {
        mOnCheckedListener = listener;
        return this;
    }

    /**
     * Only maxSelectable reaches the picker, as an intent extra, and only the selection listener,
     * through the static field; Matisse puts every option into its shared selection spec, so here
     * filters, capture, countable, image engine and the other options change nothing the picker
     * does.
     */
    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        sOnSelectedListener = mOnSelectedListener;
        Intent intent = new Intent(activity, MatisseActivity.class);
        intent.putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, mMaxSelectable);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 交给 MatisseActivity：通知并清掉本次选择的监听。
     */
    public static OnSelectedListener takeOnSelectedListener() {
        OnSelectedListener listener = sOnSelectedListener;
        sOnSelectedListener = null;
        return listener;
    }
}
