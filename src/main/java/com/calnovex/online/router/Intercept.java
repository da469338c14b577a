/*
 * Interceptor added through EasyRouter.intercept; it receives the launching activity and the
 * router.
 */
package com.calnovex.online.router;

import android.app.Activity;

public interface Intercept {
    boolean onIntercept(Activity activity, EasyRouter router);
}
