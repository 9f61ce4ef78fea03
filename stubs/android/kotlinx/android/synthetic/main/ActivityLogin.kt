// Stand-in for what the kotlin-android-extensions plugin generated for layout activity_login.xml: one property
// per view of the layout that the code uses, found by its id.
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import free.androidtv.vpn.proxy.purevpn.R

/**
 * Throws at once if absent; the plugin's property gives null.
 */
val Activity.btnGetPure: Button get() = findViewById<Button>(R.id.btnGetPure)!!
val Activity.btnLogin: Button get() = findViewById<Button>(R.id.btnLogin)!!
val Activity.checkboxShowPassword: CheckBox get() = findViewById<CheckBox>(R.id.checkboxShowPassword)!!
val Activity.password: EditText get() = findViewById<EditText>(R.id.password)!!
val Activity.username: EditText get() = findViewById<EditText>(R.id.username)!!
val Activity.progressBar: ProgressBar get() = findViewById<ProgressBar>(R.id.progressBar)!!
