// Stand-in for TakePhoto (com.jph.takephoto), not served by any registry: the real handler wraps
// TakePhoto in a proxy that asks for camera/storage permissions first; there is nothing to ask here, so
// bind() hands back the TakePhoto it is given.
package com.jph.takephoto.permission;

import android.app.Activity;

public class TakePhotoInvocationHandler {

    private TakePhotoInvocationHandler() {
    }

    public static TakePhotoInvocationHandler of(Activity activity) {
        return new TakePhotoInvocationHandler();
    }

    public Object bind(Object delegate) {
        return delegate;
    }
}
