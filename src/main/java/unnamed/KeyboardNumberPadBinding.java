/*
 * Inflates the number pad layout on its own, finds each key view by id and hands them all to the
 * constructor, which only stores them. inflate is the one path here that checks the views exist;
 * the public constructor checks nothing. getRoot returns the narrower LinearLayoutCompat type, so
 * callers can add it to a parent without a cast. Failures come out of inflate as a
 * NullPointerException naming the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldezo.qrissdk.R;
import com.jaldezo.qrissdk.component.JaldezoSdkCompKeyboardNumberItemView;

/**
 * Binding for the jaldezo_sdk_comp_keyboard_number_view layout. It holds ten digit keys, a
 * numPad000 key and a backspace key under a LinearLayoutCompat root.
 */
public final class KeyboardNumberPadBinding implements ViewBinding {
  /**
   * Same object that getRoot returns: the root of the inflated layout.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView numPad0;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView numPad000;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView numPad1;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView numPad2;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView numPad3;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView numPad4;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView numPad5;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView numPad6;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView numPad7;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView numPad8;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView numPad9;

  @NonNull
  public final JaldezoSdkCompKeyboardNumberItemView numPadBackspace;

  /**
   * Parameters run 0, 000, 1 to 9, then backspace. All share one type, so a swapped pair still
   * compiles and wires the wrong key. Each argument is stored as given.
   */
  public KeyboardNumberPadBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull JaldezoSdkCompKeyboardNumberItemView numPad0,
      @NonNull JaldezoSdkCompKeyboardNumberItemView numPad000,
      @NonNull JaldezoSdkCompKeyboardNumberItemView numPad1,
      @NonNull JaldezoSdkCompKeyboardNumberItemView numPad2,
      @NonNull JaldezoSdkCompKeyboardNumberItemView numPad3,
      @NonNull JaldezoSdkCompKeyboardNumberItemView numPad4,
      @NonNull JaldezoSdkCompKeyboardNumberItemView numPad5,
      @NonNull JaldezoSdkCompKeyboardNumberItemView numPad6,
      @NonNull JaldezoSdkCompKeyboardNumberItemView numPad7,
      @NonNull JaldezoSdkCompKeyboardNumberItemView numPad8,
      @NonNull JaldezoSdkCompKeyboardNumberItemView numPad9,
      @NonNull JaldezoSdkCompKeyboardNumberItemView numPadBackspace) {
    this.rootView = rootView;
    this.numPad0 = numPad0;
    this.numPad000 = numPad000;
    this.numPad1 = numPad1;
    this.numPad2 = numPad2;
    this.numPad3 = numPad3;
    this.numPad4 = numPad4;
    this.numPad5 = numPad5;
    this.numPad6 = numPad6;
    this.numPad7 = numPad7;
    this.numPad8 = numPad8;
    this.numPad9 = numPad9;
    this.numPadBackspace = numPadBackspace;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayoutCompat; it returns the same
   * rootView field.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardNumberPadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the result is the layout's own root, unattached,
    // and layout params declared on that root are not applied. The caller must add it to a
    // container.
    View view = inflater.inflate(R.layout.jaldezo_sdk_comp_keyboard_number_view, null, false);
    int id;
    // Lookups run in a fixed order, and the first null breaks out with id still holding that key's
    // id, skipping the return. For example, if numPad5 and numPad8 were both absent, the message
    // names numPad5 only.
    missingId: {
      id = R.id.numPad0;
      JaldezoSdkCompKeyboardNumberItemView numPad0 = ViewBindings.findChildViewById(view, id);
      if (numPad0 == null) {
        break missingId;
      }

      id = R.id.numPad000;
      JaldezoSdkCompKeyboardNumberItemView numPad000 = ViewBindings.findChildViewById(view, id);
      if (numPad000 == null) {
        break missingId;
      }

      id = R.id.numPad1;
      JaldezoSdkCompKeyboardNumberItemView numPad1 = ViewBindings.findChildViewById(view, id);
      if (numPad1 == null) {
        break missingId;
      }

      id = R.id.numPad2;
      JaldezoSdkCompKeyboardNumberItemView numPad2 = ViewBindings.findChildViewById(view, id);
      if (numPad2 == null) {
        break missingId;
      }

      id = R.id.numPad3;
      JaldezoSdkCompKeyboardNumberItemView numPad3 = ViewBindings.findChildViewById(view, id);
      if (numPad3 == null) {
        break missingId;
      }

      id = R.id.numPad4;
      JaldezoSdkCompKeyboardNumberItemView numPad4 = ViewBindings.findChildViewById(view, id);
      if (numPad4 == null) {
        break missingId;
      }

      id = R.id.numPad5;
      JaldezoSdkCompKeyboardNumberItemView numPad5 = ViewBindings.findChildViewById(view, id);
      if (numPad5 == null) {
        break missingId;
      }

      id = R.id.numPad6;
      JaldezoSdkCompKeyboardNumberItemView numPad6 = ViewBindings.findChildViewById(view, id);
      if (numPad6 == null) {
        break missingId;
      }

      id = R.id.numPad7;
      JaldezoSdkCompKeyboardNumberItemView numPad7 = ViewBindings.findChildViewById(view, id);
      if (numPad7 == null) {
        break missingId;
      }

      id = R.id.numPad8;
      JaldezoSdkCompKeyboardNumberItemView numPad8 = ViewBindings.findChildViewById(view, id);
      if (numPad8 == null) {
        break missingId;
      }

      id = R.id.numPad9;
      JaldezoSdkCompKeyboardNumberItemView numPad9 = ViewBindings.findChildViewById(view, id);
      if (numPad9 == null) {
        break missingId;
      }

      id = R.id.numPadBackspace;
      JaldezoSdkCompKeyboardNumberItemView numPadBackspace = ViewBindings.findChildViewById(view, id);
      if (numPadBackspace == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat. Any other root type fails here
      // with ClassCastException instead of the missing-view message.
      return new KeyboardNumberPadBinding((LinearLayoutCompat) view, numPad0, numPad000, numPad1,
          numPad2, numPad3, numPad4, numPad5, numPad6, numPad7, numPad8, numPad9, numPadBackspace);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
