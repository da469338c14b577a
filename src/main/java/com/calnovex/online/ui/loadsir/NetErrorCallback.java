/*
 * Network-error state page for LoadSir built on the HTTP error layout. The static helpers register
 * a Transport for this callback with the given LoadService and then switch the service to it. The
 * Transport fills the status text with the caller's message, or with the default config-error
 * string when that message is null or empty.
 */
package com.calnovex.online.ui.loadsir;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fast.library.tools.ViewTools;
import com.fast.library.utils.StringUtils;
import com.calnovex.online.R;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.Transport;

public class NetErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.load_sir_http_error;
    }


    public static void showCallBack(LoadService mLoadService){
        // Passing null makes the Transport fall back to the default error text.
        mLoadService.setCallBack(NetErrorCallback.class,getTransport(null));
        mLoadService.showCallback(NetErrorCallback.class);
    }

    public static void showCallBack(LoadService mLoadService, final String msg){
        mLoadService.setCallBack(NetErrorCallback.class,getTransport(msg));
        mLoadService.showCallback(NetErrorCallback.class);
    }
    public static Transport getTransport(final String msg){
        return new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView mTvErrorState =view.findViewById(R.id.tv_error_state);
                if (StringUtils.isNotEmpty(msg)){
                    ViewTools.setText(mTvErrorState,msg);
                }else{
                    ViewTools.setText(mTvErrorState,R.string.str_load_config_error);
                }
            }
        };
    }

}
