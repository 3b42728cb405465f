// Stand-in for the OK sign-in SDK's sign-in page (an outside sign-in service): there is no OK
// service here, so the page signs nobody in and closes at once, cancelled.
package ru.ok.android.sdk;

import android.app.Activity;
import android.os.Bundle;

public class OkAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
