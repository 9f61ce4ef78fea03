/*
 * Takes an email on the sign-up screen, checks it, requires the terms checkbox, then posts the
 * email with the device id and type to the register endpoint. A header code of "0" replaces the
 * activity's container with CodeVerificationFragment and passes the email under "email". Other
 * codes toast the server message, and request errors toast a generic failure. Subscriptions are
 * cleared with the view and disposed with the fragment.
 */
package com.quamelor.ui.authentication

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartedex.common.Utilities
import com.gartedex.common.retrofit.ApiError
import com.gartedex.domain.apiURLS.ApiURLSModel
import com.quamelor.AppController
import com.quamelor.ui.settings.BrowserActivity
import free.androidtv.vpn.proxy.purevpn.R
import kotlinx.android.synthetic.main.fragment_sign_up.*
import retrofit2.HttpException
import io.reactivex.disposables.CompositeDisposable
import unnamed.IoScheduler
import unnamed.MainThreadScheduler

class SignUpFragment : Fragment(), View.OnClickListener {

    private val disposables = CompositeDisposable()

    /**
     * The bag is cleared in onDestroyView, so no response reaches the progressBar lookup after the
     * view is torn down, and disposed in onDestroy.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_sign_up, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set here rather than in onCreateView because the synthetic view references
        // need the inflated view.
        btnNext.setOnClickListener(this)
        btnAlreadyHaveAnAccount.setOnClickListener(this)
        termsAndCondition.setOnClickListener(this)
        privacyPolicy.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnNext -> {
                submitEmail(txtEmail.text.toString())
            }
            R.id.btnAlreadyHaveAnAccount -> {
                startActivity(Intent(activity, LoginActivity::class.java))
                // Finishing the host activity means pressing back from the login screen does not
                // reopen sign-up.
                activity?.finish()
            }
            R.id.termsAndCondition -> {
                val intent = Intent(activity, BrowserActivity::class.java)
                // BrowserActivity gets code 2 from the terms link and 1 from the privacy link.
                intent.putExtra("code", 2)
                startActivity(intent)
            }
            R.id.privacyPolicy -> {
                val intent = Intent(activity, BrowserActivity::class.java)
                intent.putExtra("code", 1)
                startActivity(intent)
            }
        }
    }

    private fun submitEmail(email: String) {
        // The checks run in order. "  " gets fieldError, "abc" gets invalidEmailError, and only an
        // address that passes Utilities.isValidEmail clears the error.
        if (email.trim().isEmpty()) {
            txtEmail.error = getString(R.string.fieldError)
        } else if (!Utilities.isValidEmail(email)) {
            txtEmail.error = getString(R.string.invalidEmailError)
        } else {
            txtEmail.error = null

            // A valid email is still not sent until the terms checkbox is ticked. Without it, the
            // user only sees a toast.
            if (termsAndConditionState.isChecked) {
                val params = HashMap<String, String>()
                params["sEmail"] = email
                params["sDeviceId"] = Utilities.getDeviceId(activity)
                params["deviceType"] = Utilities.deviceType

                // The request is built only while the fragment has an activity. When it has none,
                // nothing is sent and the spinner stays hidden.
                activity?.let {activity ->
                    progressBar.visibility = View.VISIBLE
                    disposables.add(AppController.getInstance().getApiService(activity).register(ApiURLSModel.getInstance(activity).register, params)
                            .subscribeOn(IoScheduler.io()).observeOn(MainThreadScheduler.mainThread())
                            .subscribe({
                                progressBar.visibility = View.GONE
                                it.header?.run {
                                    if (this.code == "0") {
                                        val codeVerificationFragment = CodeVerificationFragment()
                                        val b = Bundle()
                                        b.putString("email", email)
                                        codeVerificationFragment.arguments = b

                                        // The email travels in the arguments bundle. Replacing the
                                        // container removes this fragment's view, and
                                        // onDestroyView then clears any remaining subscriptions.
                                        this@SignUpFragment.activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.container, codeVerificationFragment)?.commit()
                                    } else {
                                        Utilities.toast(this@SignUpFragment.activity, this.message)
                                    }
                                }
                            }, this::handleError))
                }
            } else {
                Utilities.toast(activity, getString(R.string.please_indicate))
            }
        }
    }

    /**
     * Every error type gets the same handling: the spinner is hidden, the trace is printed and the
     * generic request-failed toast is shown.
     */
    private fun handleError(e: Throwable?) {
        progressBar.visibility = View.GONE
        when (e) {
            is ApiError -> e.printStackTrace()
            is HttpException -> e.printStackTrace()
            else -> e?.printStackTrace()
        }
        Utilities.toast(activity, getString(R.string.error_request_failed))
    }

    override fun onDestroyView() {
        // Unlike dispose, clear leaves the bag able to take new requests if the fragment builds a
        // new view later.
        disposables.clear()
        super.onDestroyView()
    }
}
