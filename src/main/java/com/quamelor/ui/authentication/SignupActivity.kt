package com.quamelor.ui.authentication

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import free.androidtv.vpn.proxy.purevpn.R

/**
 * Hosts the sign-up steps: SignUpFragment first, then the code verification it hands on to.
 */
class SignupActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)
        // Only on a fresh start: after recreation the fragment manager restores the current step,
        // which replacing would lose.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, SignUpFragment()).commit()
        }
    }
}
