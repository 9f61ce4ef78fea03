// Stand-in for what the kotlin-android-extensions plugin generated for layout activity_connecting.xml: one property
// per view of the layout that the code uses, found by its id.
package kotlinx.android.synthetic.main.activity_connecting

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import free.androidtv.vpn.proxy.purevpn.R

/**
 * Throws if absent; the plugin's property gives null.
 */
val Activity.btnCancel: Button get() = findViewById<Button>(R.id.btnCancel)!!
val Activity.toFlag: ImageView get() = findViewById<ImageView>(R.id.toFlag)!!
val Activity.to: TextView get() = findViewById<TextView>(R.id.to)!!
