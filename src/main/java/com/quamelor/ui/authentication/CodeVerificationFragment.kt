/*
 * Runs the screen where a user confirms sign-up with an emailed code and is then logged in. Done
 * first sends the typed code, the email from the fragment arguments and the device id to the
 * verify endpoint. On success it stores the returned VPN username and password in UserModel, sets
 * signedUp, and starts login either after a delay or on the next Done tap. Each request runs on
 * IoScheduler, is observed on the main thread and is held in disposables. The loginStarted flag
 * makes those two login paths run once between them.
 */
package com.quamelor.ui.authentication

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartedex.common.Utilities
import com.gartedex.common.retrofit.ApiError
import com.gartedex.domain.apiURLS.ApiURLSModel
import com.gartedex.domain.models.authentication.UserModel
import com.quamelor.AppController
import com.quamelor.mixpanel.MixPanelHelper
import com.quamelor.ui.MainActivity
import free.androidtv.vpn.proxy.purevpn.R
import kotlinx.android.synthetic.main.fragment_code_verification.*
import retrofit2.HttpException
import io.reactivex.disposables.CompositeDisposable
import unnamed.IoScheduler
import unnamed.Logger
import unnamed.MainThreadScheduler

/**
 * Reads an "email" string from its arguments; while signedUp is false, Done and Resend do nothing
 * if there are no arguments.
 */
class CodeVerificationFragment : Fragment(), View.OnClickListener {


    /**
     * Holds every request started here; onDestroyView clears them and onDestroy disposes them, so
     * no callback touches the view or activity after they are gone.
     */
    private val disposables = CompositeDisposable()
    /**
     * After dispose the container stays disposed, so no later request can outlive the fragment.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }


    // Set once the code is verified; the Done button then logs in with the stored credentials
    private var signedUp = false

    // Set when that login starts, so Done and the delayed login run it once
    private var loginStarted = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_code_verification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The synthetic view references exist only once the view is inflated, so the listeners are
        // set here rather than in onCreateView.
        btnDone.setOnClickListener(this)
        txtResend.setOnClickListener(this)

    }




    /**
     * Done has two meanings chosen by signedUp: before verification it submits the code, after it
     * retries login with the stored credentials.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnDone -> {
                // Reads the credentials saved by verify; if no stored user is found, the tap does
                // nothing.
                if (signedUp) {
                    val activity = activity
                    if (activity != null) {
                        val user = UserModel.getInstance(activity)
                        if (user != null) {
                            login(user.username, user.password)
                        }
                    }
                } else {
                    if(arguments != null) {

                        val code = txtCode.text.toString()
                        val email = arguments!!.getString("email")

                        verify(code, email)
                    }
                }

            }
            R.id.txtResend -> {
                if (arguments != null) {
                    val email = arguments!!.getString("email")
                    resendCode(email)
                }

            }

        }

    }


    /**
     * Asks the server to send the code again for the same email and device id used by verify.
     */
    private fun resendCode(email: String) {
        val params = HashMap<String, String>()
        params["sEmail"] = email
        params["sDeviceId"] = Utilities.getDeviceId(activity)
        val activity = activity


        if (activity != null) {
            // Hidden again either in the success callback or in handleError.
            progressBar.visibility = View.VISIBLE
            val resendDisposable = AppController.getInstance().getApiService(activity).resend(
                ApiURLSModel.getInstance(activity).resend,
                params
            )
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe({ response ->
                    progressBar.visibility = View.GONE
                    val headerApi = response.header
                    Handler().post {
                        if (headerApi != null) {
                            // Only code "0" shows a confirmation; any other code just hides the
                            // progress bar without a message. The text comes from the activity,
                            // which the fragment may have left by now.
                            if (headerApi.code == "0") {
                                Utilities.toast(activity, activity.getString(R.string.code_sent_successfully))
                            }
                        }
                    }

                }) { error -> handleError(error) }
            disposables.add(resendDisposable)
        }
    }



    private fun verify(code: String, email: String) {

        // The check trims spaces and control characters, so "   " counts as empty and no request
        // is sent; the request itself still carries the untrimmed text.
        if (code.trim { it <= ' ' }.isEmpty()) {
            txtCode.error = getString(R.string.fieldError)


        } else {
            val params = HashMap<String, String>()
            params["sEmail"] = email
            params["sDeviceId"] = Utilities.getDeviceId(activity)
            params["iCode"] = code
            params["deviceType"] = Utilities.deviceType
            val activity = activity
            if (activity != null) {
                progressBar.visibility = View.VISIBLE
                val verifyDisposable = AppController.getInstance().getApiService(activity).verify(
                    ApiURLSModel.getInstance(activity).verify,
                    params
                )
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe({ response ->
                        val headerApi = response.header
                        if (headerApi != null) {
                            // Verify and resend treat "0" as success, while login treats "1" as
                            // success.
                            if (headerApi.code == "0") {
                                val apiVerify = response.body
                                if (apiVerify != null) {

                                    Logger.log(apiVerify.token)
                                    val user = UserModel()
                                    user.username = apiVerify.vpnUsername
                                    user.password = apiVerify.vpnPassword
                                    // Replaces any stored user, so only the VPN username and
                                    // password are kept at this point; login fills in the account
                                    // fields later.
                                    UserModel.setInstance(activity, user)

                                    // From here on, a Done tap logs in instead of verifying again.
                                    setSignedUp(true)


                                    MixPanelHelper.trackEvent(MixPanelHelper.EVENT.SIGN_UP)

                                    // The delay holds this screen up for 3000 ms after sign-up
                                    // before logging in; the login callback hides the progress
                                    // bar, so it stays visible until then. If the user taps Done
                                    // first, signedUp is already true and the same login runs from
                                    // the stored model, once.
                                    Handler().postDelayed({ login(apiVerify.vpnUsername, apiVerify.vpnPassword) }, 3000)
                                }

                            } else {
                                Utilities.toast(this.activity, headerApi.message)
                                // The progress bar is hidden only on this branch; a successful
                                // verify leaves it visible until login answers.
                                progressBar.visibility = View.GONE
                            }
                        }

                    }) { error -> handleError(error) }

                disposables.add(verifyDisposable)
            }

        }


    }

    /**
     * Only switches what Done does; it does not store credentials, which the Done branch still
     * expects in UserModel.
     */
    fun setSignedUp(newValue: Boolean) {
        signedUp = newValue
    }

    /**
     * Logs in with the VPN credentials and ends the sign-up flow by replacing the host activity,
     * either with MainActivity or with LoginActivity.
     */
    private fun login(username: String, password: String) {


        val params = HashMap<String, String>()
        params["userName"] = username
        params["password"] = password
        params["deviceType"] = Utilities.deviceType

        val activity = activity

        // The first caller wins: a Done tap and the delayed call from verify lead to one request,
        // and the flag is never reset, so a second attempt from this fragment is ignored.
        if (activity != null && !loginStarted) {
            loginStarted = true
            val loginDisposable = AppController.getInstance().getApiService(activity).login(
                ApiURLSModel.getInstance(activity).login, params)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe({ response ->
                    progressBar.visibility = View.GONE
                    if (response != null) {
                        val header = response.header
                        if (header != null) {
                            // Any header code other than "1" falls to the else branch, which sends
                            // the user to LoginActivity.
                            if (header.code == "1") {
                                val body = response.body
                                if (body != null) {
                                    // Adds the account fields to the stored user while keeping the
                                    // username and password written by verify.
                                    val user = UserModel.getInstance(activity)
                                    if (user != null) {
                                        user.accountStatus = body.accountStatus
                                        user.clientId = body.clientId
                                        user.clientType = body.clientType

                                        UserModel.setInstance(activity, user)
                                    }
                                    // Persists the logged-in state separately from the user model.
                                    Utilities.saveBoolean(activity, Utilities.IS_LOGGED_IN, true)
                                    Logger.log(body.accessToken)
                                    progressBar.visibility = View.GONE
                                    startActivity(Intent(activity, MainActivity::class.java))
                                    // Finishing the host keeps Back from returning to the
                                    // verification screen.
                                    activity.finish()
                                }
                            } else {
                                progressBar.visibility = View.GONE
                                // The user is told to use the credentials from the email, then
                                // taken to the login screen.
                                Utilities.toast(this.activity, "Please check your email for login credentials")
                                startActivity(Intent(this.activity, LoginActivity::class.java))
                                if (this.activity != null) {
                                    this.activity!!.finish()
                                }

                            }
                        }
                    }
                }) { error -> handleErrorLogin(error) }
            disposables.add(loginDisposable)
        }
    }




    /**
     * Used by verify and resend. It only logs, and it leaves signedUp and loginStarted as they
     * were, so the user can tap Done or Resend again.
     */
    private fun handleError(e: Throwable?) {
        progressBar.visibility = View.GONE
        when (e) {
            is ApiError -> e.printStackTrace()

            is HttpException -> e.printStackTrace()
            else -> e?.printStackTrace()
        }

    }

    /**
     * Every login failure, including network and HTTP errors, ends the same way as a rejected
     * login: a toast and a move to LoginActivity.
     */
    private fun handleErrorLogin(e: Throwable?) {
        progressBar.visibility = View.GONE
        if (e != null) {
          when (e) {
                is ApiError -> e.printStackTrace()

                is HttpException -> e.printStackTrace()
                else -> e.printStackTrace()
            }

        }
        progressBar.visibility = View.GONE

        Utilities.toast(this.activity, "Please check your email for login credentials")
        startActivity(Intent(this.activity, LoginActivity::class.java))
        this.activity?.finish()

    }

    /**
     * clear disposes the pending requests but leaves the container usable, so a recreated view can
     * start new ones; callbacks therefore never reach synthetic views that no longer exist.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()

    }

}
