// Stand-in for the Pix image picker (com.fxn769:pix), which no registry serves. Pix.start opens
// this picker screen for a result; with no camera or gallery here, the picker returns the image
// file it is given (the path in its intent data) under IMAGE_RESULTS, or cancels when given none.
package com.fxn.pix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class Pix extends AppCompatActivity {

    public static final String IMAGE_RESULTS = "image_results";
    private static final String OPTIONS = "options";

    /**
     * Unlike the library's picker, no camera or gallery screen opens; start() sets no intent data,
     * so a launch through it always cancels.
     */
    public static void start(Activity context, Options options) {
        Intent intent = new Intent(context, Pix.class);
        intent.putExtra(OPTIONS, options);
        context.startActivityForResult(intent, options.getRequestCode());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri given = getIntent().getData();
        if (given != null && given.getPath() != null) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(given.getPath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(IMAGE_RESULTS, paths));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
