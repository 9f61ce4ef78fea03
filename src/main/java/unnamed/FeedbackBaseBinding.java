/*
 * Holds the views of a feedback layout in public final fields: a rating bar, an issue layout,
 * three check boxes and a submit button. The protected constructor sets them once, and subclasses
 * pull these views from the inflated tree and pass them up.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

public abstract class FeedbackBaseBinding extends ViewDataBinding {


    // views
    public final Button submitButton;
    public final CheckBox connectionIssueCheck;
    public final LinearLayout issueLayout;
    public final AppCompatRatingBar ratingBar;
    public final CheckBox slowSpeedCheck;
    public final CheckBox unableToStreamCheck;

    /**
     * Each field keeps exactly the argument given, null included, and localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected FeedbackBaseBinding(BindingComponent bindingComponent, View root, int localFieldCount
        , Button submitButton
        , CheckBox connectionIssueCheck
        , LinearLayout issueLayout
        , AppCompatRatingBar ratingBar
        , CheckBox slowSpeedCheck
        , CheckBox unableToStreamCheck
        ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.connectionIssueCheck = connectionIssueCheck;
        this.issueLayout = issueLayout;
        this.ratingBar = ratingBar;
        this.slowSpeedCheck = slowSpeedCheck;
        this.unableToStreamCheck = unableToStreamCheck;
    }
}
