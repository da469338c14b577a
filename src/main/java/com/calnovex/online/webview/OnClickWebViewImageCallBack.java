package com.calnovex.online.webview;

import java.util.ArrayList;

/**
 * Subclasses receive the position as an index into webImages, which is the whole list collected so
 * far, not a copy.
 */
public abstract class OnClickWebViewImageCallBack {

    /**
     * 回调js方法监听的图片
     *
     * @param position  点击第几个
     * @param webImages 所有的网页图片集合
     */
    public abstract void clickImageCallBack(int position, ArrayList<String> webImages);
}
