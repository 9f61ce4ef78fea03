// Stand-in for the architecture components' AndroidViewModel (not served by Maven Central):
// a view model that holds the Application it was made with.
package android.arch.lifecycle;

import android.app.Application;

public class AndroidViewModel {
    private final Application application;

    public AndroidViewModel(Application application) {
        this.application = application;
    }
}
