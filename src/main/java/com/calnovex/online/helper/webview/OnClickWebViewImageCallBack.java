/*
 * Receives the tapped image's index and the list of collected image URLs.
 */
package com.calnovex.online.helper.webview;

import java.util.ArrayList;

public abstract class OnClickWebViewImageCallBack {
    public abstract void clickImageCallBack(int position, ArrayList<String> imagList);

}
