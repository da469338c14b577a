/*
 * Operations a view uses to track mentions: setup and teardown with a field, inserting and listing
 * events, handling selection, a length limit and reading the text.
 */
package com.calnovex.online.ui.at;

import android.widget.EditText;

import java.util.ArrayList;

public interface IAtHandler {

    void onSelectionChanged(int start, int end);

    void setAtList(ArrayList<AtEvent> atList);

    boolean insert(AtEvent event);

    ArrayList<AtEvent> getAtList();

    void initAtHandler(EditText v);

    void onDetachedFromWindow(EditText v);

    String getText();

    void setMaxLen(int atMaxLen);
}
