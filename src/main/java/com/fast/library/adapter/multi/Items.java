/*
 * An ArrayList of Object, so one list can hold items of different classes.
 */
package com.fast.library.adapter.multi;

import java.util.ArrayList;

public class Items  extends ArrayList<Object> {
    public Items(){
        super();
    }
}
