/*
 * Wraps a list of HomeBannerBean entries held in a field named result.
 */
package com.calnovex.online.item.pojo;

import java.util.List;

public class HomeBannersBean {
    private List<HomeBannerBean> result;

    public List<HomeBannerBean> getResult() {
        return result;
    }

    public void setResult(List<HomeBannerBean> result) {
        this.result = result;
    }
}
