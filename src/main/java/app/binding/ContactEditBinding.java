/*
 * Builds a typed view holder for the contact editing layout. inflate turns the layout into a
 * standalone view tree and hands it to bind. bind finds each child by its ID, casts it to the
 * widget class the layout is expected to use, and passes all of them to the constructor in
 * parameter order. The root ConstraintLayout fills both the private root field and the public
 * mainCnc field. The form is made of TextInputLayout wrappers and EditText fields, plus
 * guidelines, icons, a toolbar and a save label, and every reference is fixed once the binding
 * exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import app.resources.LayoutRes;
import app.resources.ViewIds;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ContactEditBinding {
  /**
   * Root of the inflated tree; bind passes this same object again as mainCnc.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Guideline cncGuidelineLeft;

  @NonNull
  public final Guideline cncGuidelineRight;

  /**
   * Wrapper fields such as this one and the EditText fields are looked up by separate IDs. The
   * binding therefore keeps each wrapper and each text field as its own reference.
   */
  @NonNull
  public final TextInputLayout companyNameInputLayout;

  /**
   * Typed as plain EditText, so the cast in bind accepts any EditText subclass that the layout
   * declares for this ID.
   */
  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final EditText etCompanyTitle;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etMiddleName;

  @NonNull
  public final EditText etNamePrefix;

  @NonNull
  public final EditText etNameSuffix;

  @NonNull
  public final EditText etSurname;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  /**
   * guidelineLeftTop and guidelineRightTop are separate Guideline objects from cncGuidelineLeft
   * and cncGuidelineRight, each found by its own ID. All four share a type, so their order in bind
   * and in the constructor must stay aligned.
   */
  @NonNull
  public final Guideline guidelineLeftTop;

  @NonNull
  public final Guideline guidelineRightTop;

  @NonNull
  public final AppCompatImageView ivCompanyImage;

  @NonNull
  public final AppCompatImageView ivContactImage;

  @NonNull
  public final AppCompatImageView ivFirstNameArrow;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivNameImage;

  @NonNull
  public final AppCompatImageView ivNamePrefixArrow;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivRingtoneNotify;

  @NonNull
  public final LinearLayout layoutFields;

  @NonNull
  public final ConstraintLayout layoutStorage;

  @NonNull
  public final ConstraintLayout llCompanyName;

  @NonNull
  public final ConstraintLayout llFirstName;

  @NonNull
  public final ConstraintLayout llNamePrefix;

  /**
   * The only LinearLayoutCompat in this binding, while layoutFields and llSavingContact are plain
   * LinearLayout. The cast for each must follow the class used in the layout.
   */
  @NonNull
  public final LinearLayoutCompat llPhoneNumber;

  @NonNull
  public final LinearLayout llSavingContact;

  @NonNull
  public final ConstraintLayout lyRingtone;

  /**
   * Not found by ID: bind passes the root here, so mainCnc is the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout mainCnc;

  @NonNull
  public final TextInputLayout middleNameInputLayout;

  @NonNull
  public final TextInputLayout namePrefixInputLayout;

  /**
   * Looked up under the camelCase ID scrollView, like appBar, while most other IDs are snake_case.
   * Renaming the ID in the layout means changing the constant used in bind.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayout suffixNameInputLayout;

  @NonNull
  public final TextInputLayout surenameInputLayout;

  @NonNull
  public final TextInputLayout titleInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Declared as plain TextView while the other labels are MaterialTextView, so the cast in bind
   * accepts either class for this one view.
   */
  @NonNull
  public final TextView tvBtnSave;

  @NonNull
  public final MaterialTextView tvRingtone;

  @NonNull
  public final MaterialTextView tvSavingContact;

  @NonNull
  public final MaterialTextView tvSavingTitle;

  /**
   * Fields are filled by position only. Neighbours often share a type: there are seven EditText,
   * seven TextInputLayout and eight AppCompatImageView parameters. Swapping two of the same type
   * compiles and silently wires, say, etFirstName to the surname field.
   */
  public ContactEditBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Guideline cncGuidelineLeft, @NonNull Guideline cncGuidelineRight,
      @NonNull TextInputLayout companyNameInputLayout, @NonNull EditText etCompanyName,
      @NonNull EditText etCompanyTitle, @NonNull EditText etFirstName,
      @NonNull EditText etMiddleName, @NonNull EditText etNamePrefix,
      @NonNull EditText etNameSuffix, @NonNull EditText etSurname,
      @NonNull TextInputLayout firstNameInputLayout, @NonNull Guideline guidelineLeftTop,
      @NonNull Guideline guidelineRightTop, @NonNull AppCompatImageView ivCompanyImage,
      @NonNull AppCompatImageView ivContactImage, @NonNull AppCompatImageView ivFirstNameArrow,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivNameImage,
      @NonNull AppCompatImageView ivNamePrefixArrow, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivRingtoneNotify, @NonNull LinearLayout layoutFields,
      @NonNull ConstraintLayout layoutStorage, @NonNull ConstraintLayout llCompanyName,
      @NonNull ConstraintLayout llFirstName, @NonNull ConstraintLayout llNamePrefix,
      @NonNull LinearLayoutCompat llPhoneNumber, @NonNull LinearLayout llSavingContact,
      @NonNull ConstraintLayout lyRingtone, @NonNull ConstraintLayout mainCnc,
      @NonNull TextInputLayout middleNameInputLayout,
      @NonNull TextInputLayout namePrefixInputLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextInputLayout suffixNameInputLayout, @NonNull TextInputLayout surenameInputLayout,
      @NonNull TextInputLayout titleInputLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvBtnSave, @NonNull MaterialTextView tvRingtone,
      @NonNull MaterialTextView tvSavingContact, @NonNull MaterialTextView tvSavingTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cncGuidelineLeft = cncGuidelineLeft;
    this.cncGuidelineRight = cncGuidelineRight;
    this.companyNameInputLayout = companyNameInputLayout;
    this.etCompanyName = etCompanyName;
    this.etCompanyTitle = etCompanyTitle;
    this.etFirstName = etFirstName;
    this.etMiddleName = etMiddleName;
    this.etNamePrefix = etNamePrefix;
    this.etNameSuffix = etNameSuffix;
    this.etSurname = etSurname;
    this.firstNameInputLayout = firstNameInputLayout;
    this.guidelineLeftTop = guidelineLeftTop;
    this.guidelineRightTop = guidelineRightTop;
    this.ivCompanyImage = ivCompanyImage;
    this.ivContactImage = ivContactImage;
    this.ivFirstNameArrow = ivFirstNameArrow;
    this.ivImage = ivImage;
    this.ivNameImage = ivNameImage;
    this.ivNamePrefixArrow = ivNamePrefixArrow;
    this.ivNext = ivNext;
    this.ivRingtoneNotify = ivRingtoneNotify;
    this.layoutFields = layoutFields;
    this.layoutStorage = layoutStorage;
    this.llCompanyName = llCompanyName;
    this.llFirstName = llFirstName;
    this.llNamePrefix = llNamePrefix;
    this.llPhoneNumber = llPhoneNumber;
    this.llSavingContact = llSavingContact;
    this.lyRingtone = lyRingtone;
    this.mainCnc = mainCnc;
    this.middleNameInputLayout = middleNameInputLayout;
    this.namePrefixInputLayout = namePrefixInputLayout;
    this.scrollView = scrollView;
    this.suffixNameInputLayout = suffixNameInputLayout;
    this.surenameInputLayout = surenameInputLayout;
    this.titleInputLayout = titleInputLayout;
    this.toolbar = toolbar;
    this.tvBtnSave = tvBtnSave;
    this.tvRingtone = tvRingtone;
    this.tvSavingContact = tvSavingContact;
    this.tvSavingTitle = tvSavingTitle;
  }

  /**
   * Returns the same object as getRoot and mainCnc.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The caller owns the returned root and must
   * place it in a window or container itself.
   */
  @NonNull
  public static ContactEditBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutRes.activity_create_new_contact_screen, null, false));
  }

  /**
   * Each requireView result is cast before the constructor runs. An ID that maps to an
   * incompatible class throws ClassCastException, so no binding is returned. Arguments mirror the
   * constructor's order, and the root appears a second time in the slot for mainCnc, right after
   * lyRingtone.
   */
  @NonNull
  public static ContactEditBinding bind(@NonNull View rootView) {
    return new ContactEditBinding((ConstraintLayout) rootView,
        (AppBarLayout) ViewBindingLookup.requireView(rootView, ViewIds.appBar),
        (Guideline) ViewBindingLookup.requireView(rootView, ViewIds.cnc_guideline_left),
        (Guideline) ViewBindingLookup.requireView(rootView, ViewIds.cnc_guideline_right),
        (TextInputLayout) ViewBindingLookup.requireView(rootView, ViewIds.company_name_input_layout),
        (EditText) ViewBindingLookup.requireView(rootView, ViewIds.et_company_name),
        (EditText) ViewBindingLookup.requireView(rootView, ViewIds.et_company_title),
        (EditText) ViewBindingLookup.requireView(rootView, ViewIds.et_first_name),
        (EditText) ViewBindingLookup.requireView(rootView, ViewIds.et_middle_name),
        (EditText) ViewBindingLookup.requireView(rootView, ViewIds.et_name_prefix),
        (EditText) ViewBindingLookup.requireView(rootView, ViewIds.et_name_suffix),
        (EditText) ViewBindingLookup.requireView(rootView, ViewIds.et_surname),
        (TextInputLayout) ViewBindingLookup.requireView(rootView, ViewIds.first_name_input_layout),
        (Guideline) ViewBindingLookup.requireView(rootView, ViewIds.guideline_left_top),
        (Guideline) ViewBindingLookup.requireView(rootView, ViewIds.guideline_right_top),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.iv_company_image),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.iv_contact_image),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.iv_first_name_arrow),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.iv_image),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.iv_name_image),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.iv_name_prefix_arrow),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.iv_next),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.iv_ringtone_notify),
        (LinearLayout) ViewBindingLookup.requireView(rootView, ViewIds.layout_fields),
        (ConstraintLayout) ViewBindingLookup.requireView(rootView, ViewIds.layout_storage),
        (ConstraintLayout) ViewBindingLookup.requireView(rootView, ViewIds.ll_company_name),
        (ConstraintLayout) ViewBindingLookup.requireView(rootView, ViewIds.ll_first_name),
        (ConstraintLayout) ViewBindingLookup.requireView(rootView, ViewIds.ll_name_prefix),
        (LinearLayoutCompat) ViewBindingLookup.requireView(rootView, ViewIds.ll_phone_number),
        (LinearLayout) ViewBindingLookup.requireView(rootView, ViewIds.ll_saving_contact),
        (ConstraintLayout) ViewBindingLookup.requireView(rootView, ViewIds.ly_ringtone),
        (ConstraintLayout) rootView,
        (TextInputLayout) ViewBindingLookup.requireView(rootView, ViewIds.middle_name_input_layout),
        (TextInputLayout) ViewBindingLookup.requireView(rootView, ViewIds.name_prefix_input_layout),
        (NestedScrollView) ViewBindingLookup.requireView(rootView, ViewIds.scrollView),
        (TextInputLayout) ViewBindingLookup.requireView(rootView, ViewIds.suffix_name_input_layout),
        (TextInputLayout) ViewBindingLookup.requireView(rootView, ViewIds.surename_input_layout),
        (TextInputLayout) ViewBindingLookup.requireView(rootView, ViewIds.title_input_layout),
        (MaterialToolbar) ViewBindingLookup.requireView(rootView, ViewIds.toolbar),
        (TextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_btn_save),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_ringtone),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_saving_contact),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_saving_title));
  }

  /**
   * Returns the same object as getRootView and mainCnc.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
