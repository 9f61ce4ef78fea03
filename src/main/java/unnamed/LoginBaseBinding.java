/*
 * Holds the login layout's views in public final fields, including the root FrameLayout itself, so
 * LoginBinding keeps no root field of its own. The protected constructor sets once the username
 * and password inputs, a show-password check box, two buttons and a progress FrameLayout.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

public abstract class LoginBaseBinding extends ViewDataBinding {


    // views
    public final FrameLayout rootLayout;
    public final Button btnGetPure;
    public final Button btnLogin;
    public final CheckBox checkboxShowPassword;
    public final EditText password;
    public final FrameLayout progressLayout;
    public final EditText username;

    /**
     * Arguments are stored as given, null included.
     */
    protected LoginBaseBinding(BindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout rootLayout
        , Button btnGetPure
        , Button btnLogin
        , CheckBox checkboxShowPassword
        , EditText password
        , FrameLayout progressLayout
        , EditText username
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.btnGetPure = btnGetPure;
        this.btnLogin = btnLogin;
        this.checkboxShowPassword = checkboxShowPassword;
        this.password = password;
        this.progressLayout = progressLayout;
        this.username = username;
    }
}
