// Stand-in for Matisse image picker (com.zhihu.matisse), not served by any registry: why a Filter
// refuses an item.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {

    public static final int DIALOG = 0x01;

    private final int form;
    private final String message;

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }
}
