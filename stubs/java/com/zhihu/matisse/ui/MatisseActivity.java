// Stand-in for Matisse image picker (com.zhihu.matisse.ui.MatisseActivity), not served by any
// registry. Shows no gallery: it answers at once with the files of the folder named by the system
// property picker.dir (sorted by name, at most maxSelectable), or RESULT_CANCELED when that folder is
// not set, missing or empty.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MatisseActivity extends Activity {

    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1));
        OnSelectedListener listener = SelectionCreator.takeOnSelectedListener();
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        String dir = System.getProperty("picker.dir");
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && paths.size() < max) {
                    paths.add(file.getAbsolutePath());
                    uris.add(Uri.fromFile(file));
                }
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            if (listener != null) {
                listener.onSelected(uris, paths);
            }
            Intent result = new Intent();
            result.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris);
            result.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
            // Always false here; Matisse reports whether the user turned on the original-image
            // switch.
            result.putExtra(Matisse.EXTRA_RESULT_ORIGINAL_ENABLE, false);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
