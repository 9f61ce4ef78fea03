package com.quamelor

import android.support.v4.app.FragmentActivity
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import com.gartedex.common.Utilities
import com.gartedex.domain.models.authentication.UserModel
import com.quamelor.ui.MainActivity
import com.quamelor.ui.authentication.CodeVerificationFragment
import com.quamelor.ui.authentication.LoginActivity
import com.quamelor.ui.authentication.SignupActivity
import com.quamelor.ui.settings.BrowserActivity
import free.androidtv.vpn.proxy.purevpn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class AccountTest : AppTest() {

    /**
     * setup runs create, start and resume, so the screen is ready to click.
     */
    private fun loginScreen() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun LoginActivity.submit(user: String, password: String) {
        findViewById<EditText>(R.id.username).setText(user)
        findViewById<EditText>(R.id.password).setText(password)
        // click fails the test unless performClick reports that a listener handled it.
        findViewById<android.view.View>(R.id.btnLogin).click()
    }

    @Test
    fun seededUserLogsInAndSeesMainScreen() {
        loginScreen().submit("paid", "paid-pass")
        next(MainActivity::class.java)
        val user = UserModel.getInstance(app)!!
        // Comparing pairs checks the user name and account type in one assertion.
        assertEquals("paid" to "paid", user.username to user.clientType)
        assertTrue(Utilities.getSavedBoolean(app, Utilities.IS_LOGGED_IN))
        // Only checks that the saved token text contains the word accessToken.
        assertTrue(Utilities.getSaveData(app, Utilities.ACCESS_TOKEN).contains("accessToken"))
        assertTrue("Login" in tracked())
    }

    @Test
    fun loginChecksItsFieldsAndShowsTheServersRefusal() {
        val login = loginScreen()
        // A lone space counts as empty: both fields get the error and no activity is started.
        login.submit(" ", "")
        val fieldError = app.getString(R.string.fieldError)
        assertEquals(fieldError, login.findViewById<EditText>(R.id.username).error)
        assertEquals(fieldError, login.findViewById<EditText>(R.id.password).error)
        assertNull(shadowOf(app).peekNextStartedActivity())

        login.submit("paid", "wrong")
        // The refusal arrives as a toast, and the earlier field error is cleared.
        idleUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "Invalid user name or password" }
        assertNull(login.findViewById<EditText>(R.id.username).error)
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun showPasswordBoxShowsAndHidesThePassword() {
        val login = loginScreen()
        val box = login.findViewById<CheckBox>(R.id.checkboxShowPassword)
        val password = login.findViewById<EditText>(R.id.password)
        // Ticking the box shows the password in plain text; unticking masks it again.
        box.isChecked = true
        assertTrue(password.transformationMethod is HideReturnsTransformationMethod)
        box.isChecked = false
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
    }

    private fun signUpScreen(): SignupActivity {
        loginScreen().findViewById<android.view.View>(R.id.btnGetPure).click()
        return next(SignupActivity::class.java)
    }

    private fun FragmentActivity.submitEmail(email: String, accept: Boolean) {
        findViewById<EditText>(R.id.txtEmail).setText(email)
        findViewById<CheckBox>(R.id.termsAndConditionState).isChecked = accept
        findViewById<android.view.View>(R.id.btnNext).click()
    }

    private fun codeScreen(email: String): SignupActivity {
        val signUp = signUpScreen()
        signUp.submitEmail(email, true)
        // Waits until the container holds CodeVerificationFragment instead of the e-mail form.
        idleUntil("the code screen") { signUp.supportFragmentManager.findFragmentById(R.id.container) is CodeVerificationFragment }
        return signUp
    }

    private fun SignupActivity.enterCode(code: String) {
        findViewById<EditText>(R.id.txtCode).setText(code)
        findViewById<android.view.View>(R.id.btnDone).click()
    }

    @Test
    fun signUpVerifyAndLogIn() {
        val email = "viewer@home.test"
        val signUp = codeScreen(email)
        val fragment = signUp.supportFragmentManager.findFragmentById(R.id.container)!!
        // The e-mail typed on the first step reaches the code screen as its "email" argument.
        assertEquals(email, fragment.arguments!!.getString("email"))

        signUp.enterCode(server.codeFor(email))
        idleUntil("the VPN account") { UserModel.getInstance(app) != null }
        // The account created gets a name starting with vpn rather than the e-mail.
        assertTrue(UserModel.getInstance(app)!!.username.startsWith("vpn"))
        assertTrue("SignUp" in tracked())
        next(MainActivity::class.java)
        assertEquals("free", UserModel.getInstance(app)!!.clientType)

        // Signing up again with the same e-mail is refused with a toast.
        signUpScreen().submitEmail(email, true)
        idleUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "This e-mail is already registered" }
    }

    @Test
    fun codeScreenChecksTheCodeAndResends() {
        val email = "resend@home.test"
        val signUp = codeScreen(email)
        // An empty code is caught on the screen with the field error.
        signUp.enterCode("")
        assertEquals(app.getString(R.string.fieldError), signUp.findViewById<EditText>(R.id.txtCode).error)

        signUp.enterCode("x")
        idleUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "Invalid verification code" }

        val first = server.codeFor(email)
        signUp.findViewById<android.view.View>(R.id.txtResend).click()
        idleUntil("the resend toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.code_sent_successfully) }
        assertNotEquals(first, server.codeFor(email))
        assertNull(UserModel.getInstance(app))
    }

    @Test
    fun signUpChecksTheEmailAndTheTermsBox() {
        val signUp = signUpScreen()
        val email = signUp.findViewById<EditText>(R.id.txtEmail)
        signUp.submitEmail("", true)
        assertEquals(app.getString(R.string.fieldError), email.error)
        signUp.submitEmail("not-an-email", true)
        assertEquals(app.getString(R.string.invalidEmailError), email.error)
        signUp.submitEmail("ok@home.test", false)
        idleUntil("the terms toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.please_indicate) }
        assertNull(server.codeFor("ok@home.test"))

        signUp.findViewById<android.view.View>(R.id.btnAlreadyHaveAnAccount).click()
        // The login link opens LoginActivity and closes the sign-up screen.
        next(LoginActivity::class.java)
        assertTrue(signUp.isFinishing)
    }

    @Test
    fun termsAndPrivacyLinksOpenTheirPages() {
        val signUp = signUpScreen()
        signUp.findViewById<android.view.View>(R.id.termsAndCondition).click()
        val terms = next(BrowserActivity::class.java).findViewById<WebView>(R.id.webView)
        // Each link opens BrowserActivity, whose WebView loads the matching bundled asset page.
        assertEquals("file:///android_asset/terms.html", shadowOf(terms).lastLoadedUrl)
        signUp.findViewById<android.view.View>(R.id.privacyPolicy).click()
        val privacy = next(BrowserActivity::class.java).findViewById<WebView>(R.id.webView)
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(privacy).lastLoadedUrl)
        // Also confirms the terms asset exists and is not empty.
        assertFalse(app.assets.open("terms.html").readBytes().isEmpty())
    }
}
