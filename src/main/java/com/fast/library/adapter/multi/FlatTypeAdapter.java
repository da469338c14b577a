/*
 * Maps an item to the class used for dispatch and to the object that is actually bound.
 */
package com.fast.library.adapter.multi;

import androidx.annotation.NonNull;

/**
 * 描述：分类器、分发
 */

public interface FlatTypeAdapter {
    @NonNull
    Class onFlattenClass(@NonNull Object item);

    @NonNull
    Object onFlattenItem(@NonNull Object item);
}
