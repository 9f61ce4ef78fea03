/*
 * Holds the views of a verification layout in public final fields: a code input, done and resend
 * buttons and a progress FrameLayout. The protected constructor stores each argument as given,
 * null included.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

public abstract class VerifyBaseBinding extends ViewDataBinding {


    // views
    public final Button doneButton;
    public final FrameLayout progressLayout;
    public final EditText codeInput;
    public final Button resendButton;

    protected VerifyBaseBinding(BindingComponent bindingComponent, View root, int localFieldCount
        , Button doneButton
        , FrameLayout progressLayout
        , EditText codeInput
        , Button resendButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.doneButton = doneButton;
        this.progressLayout = progressLayout;
        this.codeInput = codeInput;
        this.resendButton = resendButton;
    }
}
