/*
 * Callback contract for day and scenic items: click handlers, plus checks that report whether an
 * item is already contained.
 */
package com.calnovex.online.business.interfaces;

import com.calnovex.online.item.provider.JingDianItem;

public interface JingDianInterface {
    void clickDay(JingDianItem.DayItem item);

    void clickAddress(JingDianItem.ScenicItem item);

    boolean hasContainsDay(JingDianItem.DayItem id);

    boolean hasContainsAddress(JingDianItem.ScenicItem id);
}
