// Stand-in for what the kotlin-android-extensions plugin generated for layout fragment_sign_up.xml: one property
// per view of the layout that the code uses, found by its id.
package kotlinx.android.synthetic.main.fragment_sign_up

import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import free.androidtv.vpn.proxy.purevpn.R

/**
 * Throws without a view or id; the plugin's property gives null instead.
 */
val Fragment.btnNext: Button get() = view!!.findViewById<Button>(R.id.btnNext)!!
val Fragment.btnAlreadyHaveAnAccount: Button get() = view!!.findViewById<Button>(R.id.btnAlreadyHaveAnAccount)!!
val Fragment.termsAndCondition: TextView get() = view!!.findViewById<TextView>(R.id.termsAndCondition)!!
val Fragment.privacyPolicy: TextView get() = view!!.findViewById<TextView>(R.id.privacyPolicy)!!
val Fragment.txtEmail: EditText get() = view!!.findViewById<EditText>(R.id.txtEmail)!!
val Fragment.termsAndConditionState: CheckBox get() = view!!.findViewById<CheckBox>(R.id.termsAndConditionState)!!
val Fragment.progressBar: ProgressBar get() = view!!.findViewById<ProgressBar>(R.id.progressBar)!!
