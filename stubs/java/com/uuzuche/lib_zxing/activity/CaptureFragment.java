// Stand-in for the zxing scanner library (com.uuzuche.lib_zxing), not served by any registry: the
// scanning view. The camera is the device's, and its view here is the image file that the system
// property camera.image names: the view shows it and, once shown, reads it (CodeUtils.analyzeBitmap)
// and hands what it read, or the failure, to the AnalyzeCallback. With camera.image unset nothing is
// in view and nothing is reported.
package com.uuzuche.lib_zxing.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView view = new ImageView(inflater.getContext());
        String path = System.getProperty("camera.image");
        if (path != null) {
            view.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String path = System.getProperty("camera.image");
        if (path != null && analyzeCallback != null) {
            CodeUtils.analyzeBitmap(path, analyzeCallback);
        }
    }
}
