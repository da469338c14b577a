/*
 * Callback that receives the AtEvent of a tapped mention span.
 */
package com.calnovex.online.ui.at;

public interface OnAtSpanClick {
    void onClickUser(AtEvent atEvent);
}
