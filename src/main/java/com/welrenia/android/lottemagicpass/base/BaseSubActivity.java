/*
 * Base for secondary screens that, on every resume, finds the title-bar back button and title text
 * in the current layout and makes the back button close the screen as cancelled.
 */
package com.welrenia.android.lottemagicpass.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welrenia.android.lottemagicpass.R;

public class BaseSubActivity extends BaseActivity {
    public ImageButton backButton;
    public TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back button in title bar
        backButton = (ImageButton) findViewById(R.id.titleBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(RESULT_CANCELED );
                finish();
            }
        });

        // Title
        titleText = (TextView) findViewById(R.id.titleText);
    }
}
