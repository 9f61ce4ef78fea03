/*
 * Holds a single WebView in a public final field, which the protected constructor sets once from
 * its argument.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;

public abstract class WebViewBaseBinding extends ViewDataBinding {


    // views
    public final WebView webView;

    protected WebViewBaseBinding(BindingComponent bindingComponent, View root, int localFieldCount
        , WebView webView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
