/*
 * Holds the views of a loading screen in public final fields: a cancel button, a progress bar, two
 * text views and an image view. The protected constructor stores each argument as given and passes
 * localFieldCount on to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class LoadingStateBaseBinding extends ViewDataBinding {


    // views
    public final Button cancelButton;
    public final ProgressBar loadingProgress;
    public final TextView stateText;
    public final TextView toText;
    public final ImageView toFlagImage;

    protected LoadingStateBaseBinding(BindingComponent bindingComponent, View root, int localFieldCount
        , Button cancelButton
        , ProgressBar loadingProgress
        , TextView stateText
        , TextView toText
        , ImageView toFlagImage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.loadingProgress = loadingProgress;
        this.stateText = stateText;
        this.toText = toText;
        this.toFlagImage = toFlagImage;
    }
}
