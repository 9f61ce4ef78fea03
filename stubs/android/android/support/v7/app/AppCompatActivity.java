// Stand-in for the support library's AppCompatActivity (support-v7 is not served by Maven Central):
// the real support-v4 FragmentActivity, which gives the screens their fragment manager.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
