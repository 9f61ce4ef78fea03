// Stand-in for what the kotlin-android-extensions plugin generated for layout fragment_code_verification.xml: one property
// per view of the layout that the code uses, found by its id.
package kotlinx.android.synthetic.main.fragment_code_verification

import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import free.androidtv.vpn.proxy.purevpn.R

/**
 * Throws without a view or id; the plugin gives null.
 */
val Fragment.btnDone: Button get() = view!!.findViewById<Button>(R.id.btnDone)!!
val Fragment.txtResend: TextView get() = view!!.findViewById<TextView>(R.id.txtResend)!!
val Fragment.txtCode: EditText get() = view!!.findViewById<EditText>(R.id.txtCode)!!
val Fragment.progressBar: ProgressBar get() = view!!.findViewById<ProgressBar>(R.id.progressBar)!!
