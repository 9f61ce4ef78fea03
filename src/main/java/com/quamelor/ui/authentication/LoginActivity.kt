/*
 * Handles sign-in: it checks that both text fields are filled, posts them to the login endpoint on
 * an IO scheduler and handles the reply on the main thread. A header code of "1" with a body
 * stores the logged-in flag, the access token and the user record, reports the login, then opens
 * MainActivity and finishes. Any other code shows the header message as a toast. Request errors go
 * to handleError, and the one subscription bag is disposed when the activity is destroyed.
 */
package com.quamelor.ui.authentication

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.crashlytics.android.Crashlytics
import com.gartedex.common.Utilities
import com.gartedex.common.retrofit.ApiError
import com.gartedex.domain.apiURLS.ApiURLSModel
import com.gartedex.domain.models.authentication.UserModel
import com.quamelor.AppController
import com.quamelor.mixpanel.MixPanelHelper
import com.quamelor.ui.MainActivity
import free.androidtv.vpn.proxy.purevpn.R
import kotlinx.android.synthetic.main.activity_login.*
import retrofit2.HttpException
import io.reactivex.disposables.CompositeDisposable
import unnamed.IoScheduler
import unnamed.Logger
import unnamed.MainThreadScheduler

class LoginActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Holds the login request so onDestroy can cancel it. Once it is disposed, anything added
     * later is disposed at once instead of being kept.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        // Disposing before super.onDestroy stops a late reply from touching the views or starting
        // MainActivity after the screen is gone.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        btnGetPure.setOnClickListener(this)
        btnLogin.setOnClickListener(this)
        // A checked box shows the password as plain text, and an unchecked box masks it again.
        checkboxShowPassword.setOnCheckedChangeListener { _, b ->
            if (b) {
                password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                password.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnGetPure -> {
                startActivity(Intent(this, SignupActivity::class.java))
                // Finishing takes this screen off the back stack, so pressing back from signup
                // does not return here.
                finish()
            }
            R.id.btnLogin -> {
                login(username.text.toString(), password.text.toString())
            }
        }
    }

    fun login(usernameTxt: String, passwordTxt: String) {
        // Both fields are checked before anything returns, so when both are blank both errors show
        // at once. A value made only of spaces counts as blank.
        var cancel = false

        if (usernameTxt.trim().isEmpty()) {
            username.error = getString(R.string.fieldError)
            cancel = true
        } else {
            username.error = null
        }

        if (passwordTxt.trim().isEmpty()) {
            password.error = getString(R.string.fieldError)
            cancel = true
        } else {
            password.error = null
        }

        if (!cancel) {
            progressBar.visibility = View.VISIBLE
            // The values sent are read again from the fields and are not trimmed, so " bob " goes
            // out with its spaces.
            val params = HashMap<String, String>()
            params["userName"] = username.text.toString()
            params["password"] = password.text.toString()
            params["deviceType"] = Utilities.deviceType

            disposables.add(AppController.getInstance().getApiService(this).login(ApiURLSModel.getInstance(this).login, params)
                            .subscribeOn(IoScheduler.io())
                            .observeOn(MainThreadScheduler.mainThread())
                            .subscribe({
                                progressBar.visibility = View.GONE
                                // If the header, or the body on success, is null, the callback
                                // ends with the spinner hidden and the user stays on this screen.
                                it.header?.run {
                                    // Only the string "1" counts as success here. The registration
                                    // call in SignUpFragment treats "0" as success.
                                    if (this.code == "1") {
                                        it.body?.run {
                                            Utilities.saveBoolean(this@LoginActivity, Utilities.IS_LOGGED_IN, true)
                                            Logger.setAccessToken(this.accessToken)

                                            // A stored user is reused when there is one, so fields
                                            // not set below keep their values. Otherwise a new
                                            // UserModel is filled in.
                                            val user = UserModel.getInstance(this@LoginActivity) ?: UserModel()
                                            user.username = username.text.toString()
                                            user.password = password.text.toString()
                                            user.accountStatus = this.accountStatus
                                            // Add client type and id to the user model
                                            user.clientId = this.clientId
                                            user.clientType = this.clientType

                                            // The user is saved before MainActivity starts, so the
                                            // next screen can read it.
                                            UserModel.setInstance(this@LoginActivity, user)

                                            MixPanelHelper.trackEvent(MixPanelHelper.EVENT.LOGIN)

                                            Crashlytics.setUserName(username.text.toString())
                                            Crashlytics.setUserIdentifier(this.clientId)

                                            startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                                            finish()
                                        }
                                    } else {
                                        Utilities.toast(this@LoginActivity, this.message)
                                    }
                                }
                            }, this::handleError))

        }
    }

    /**
     * Hides the spinner and prints the trace; all three branches do the same. A failure is
     * reported only when the error has a message.
     */
    private fun handleError(e: Throwable?) {
        progressBar.visibility = View.GONE
        when (e) {
            is ApiError -> e.printStackTrace()
            is HttpException -> e.printStackTrace()
            else -> e?.printStackTrace()
        }
        e?.message?.let {
            MixPanelHelper.trackLoginFailed(it, username.text.toString())
        }
    }
}
