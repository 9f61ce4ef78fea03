/*
 * Declares a Callback that is told which property id changed on which BindingCallbacks sender.
 */
package unnamed;

public interface BindingCallbacks {
    public static abstract class Callback {
        public abstract void onChanged(BindingCallbacks sender, int propertyId);
    }
}
