/*
 * Holds the views of one audio route row: a container, a radio button, an icon and a name label.
 * All of them are passed in already inflated through the constructor, and the class does no lookup
 * of its own. Whoever builds it must supply views from the same layout. getRootView and getRoot
 * both return the same root object.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class AudioRouteItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lyAudioHolder;

  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final AppCompatImageView routeIcon;

  @NonNull
  public final MaterialTextView routeName;

  public AudioRouteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lyAudioHolder, @NonNull MaterialRadioButton radioButton,
      @NonNull AppCompatImageView routeIcon, @NonNull MaterialTextView routeName) {
    this.rootView = rootView;
    this.lyAudioHolder = lyAudioHolder;
    this.radioButton = radioButton;
    this.routeIcon = routeIcon;
    this.routeName = routeName;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
