/*
 * Goods and checkout contract: the presenter loads a good or a special collection by id, creates
 * an order from an OrderInput and requests payment with a GoodPayInput. Results return as
 * GoodDetailBean, SpecialBean, CreateOrder and PayBean, and errors as text.
 */
package com.calnovex.online.contract;

import com.calnovex.online.bean.GoodDetailBean;
import com.calnovex.online.bean.SpecialBean;
import com.calnovex.online.bean.order.CreateOrder;
import com.calnovex.online.bean.order.GoodPayInput;
import com.calnovex.online.bean.order.OrderInput;
import com.calnovex.online.bean.order.PayBean;

/**
 * 商品详情、专题、下单与支付的 MVP 约定。
 */
public interface GoodDetailContract {

    interface View {
        void callBackDetail(GoodDetailBean bean);

        void callBackCollectionDetail(SpecialBean bean);

        void callBackCreateOrder(CreateOrder createOrder);

        void callBackPayBean(PayBean payBean);

        void callBackError(String errorInfo);
    }

    interface Presenter {
        void getGoodDetail(String id);

        void getCollectionDetail(String id);

        void createGoodOrder(OrderInput input);

        void createGoodPay(GoodPayInput input);
    }
}
