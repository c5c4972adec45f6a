/*
 * Inflates the call info dialog layout and collects its views into final fields. inflate turns the
 * layout resource into a view tree and passes it straight to bind. bind finds each child by its ID
 * from ViewIds, casts it to the expected widget class and calls the constructor with the results
 * in parameter order. The root fills two slots, the private root and the public cdsMain field.
 * Callers either use inflate or, if they already hold an inflated tree, call bind directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import app.resources.LayoutRes;
import app.resources.ViewIds;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class CallInfoDialogBinding {
  /**
   * Top of the inflated tree; bind stores this same LinearLayout object in cdsMain as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView callStatusTxt;

  @NonNull
  public final AppCompatImageView callerImg;

  @NonNull
  public final MaterialTextView callerName;

  /**
   * Not looked up by ID: bind passes the root view here, so cdsMain and getRoot() are one object,
   * and changes made through either affect the whole dialog.
   */
  @NonNull
  public final LinearLayout cdsMain;

  @NonNull
  public final ConstraintLayout dialogCallInfoLayout;

  @NonNull
  public final AppCompatImageView imgAddContact;

  @NonNull
  public final AppCompatImageView imgBlock;

  @NonNull
  public final AppCompatImageView imgMsg;

  @NonNull
  public final AppCompatImageView imgTheme;

  @NonNull
  public final AppCompatImageView imgWhatsApp;

  @NonNull
  public final AppCompatImageView ivCall;

  /**
   * ivClose is an AppCompatImageButton while the other icons are AppCompatImageView. If the layout
   * changes this widget's class, the matching cast in bind must change with it.
   */
  @NonNull
  public final AppCompatImageButton ivClose;

  @NonNull
  public final LinearLayoutCompat layoutBlue;

  @NonNull
  public final LinearLayout layoutWhite;

  @NonNull
  public final LinearLayoutCompat llAddContact;

  @NonNull
  public final LinearLayoutCompat llBtn;

  @NonNull
  public final LinearLayoutCompat llCSDBlock;

  @NonNull
  public final LinearLayoutCompat llCall;

  @NonNull
  public final LinearLayoutCompat llMessage;

  @NonNull
  public final LinearLayoutCompat llPersonalize;

  @NonNull
  public final LinearLayoutCompat llWhatsapp;

  @NonNull
  public final LinearLayoutCompat lyNameContent;

  @NonNull
  public final CardView nativeAdsDialog;

  @NonNull
  public final RelativeLayout nativeContainer;

  @NonNull
  public final MaterialTextView textMsg;

  @NonNull
  public final MaterialTextView textTheme;

  @NonNull
  public final MaterialTextView tvCallerNumber;

  @NonNull
  public final MaterialTextView tvTime;

  @NonNull
  public final MaterialTextView txtAddContact;

  @NonNull
  public final MaterialTextView txtBlock;

  @NonNull
  public final MaterialTextView txtWhatsApp;

  /**
   * Arguments are assigned to fields purely by position. Many neighbouring parameters share a
   * type, such as the image views, the text views and the LinearLayoutCompat rows. A swapped pair
   * therefore compiles and silently binds the wrong widget to a field.
   */
  public CallInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView callStatusTxt, @NonNull AppCompatImageView callerImg,
      @NonNull MaterialTextView callerName, @NonNull LinearLayout cdsMain,
      @NonNull ConstraintLayout dialogCallInfoLayout, @NonNull AppCompatImageView imgAddContact,
      @NonNull AppCompatImageView imgBlock, @NonNull AppCompatImageView imgMsg,
      @NonNull AppCompatImageView imgTheme, @NonNull AppCompatImageView imgWhatsApp,
      @NonNull AppCompatImageView ivCall, @NonNull AppCompatImageButton ivClose,
      @NonNull LinearLayoutCompat layoutBlue, @NonNull LinearLayout layoutWhite,
      @NonNull LinearLayoutCompat llAddContact, @NonNull LinearLayoutCompat llBtn,
      @NonNull LinearLayoutCompat llCSDBlock, @NonNull LinearLayoutCompat llCall,
      @NonNull LinearLayoutCompat llMessage, @NonNull LinearLayoutCompat llPersonalize,
      @NonNull LinearLayoutCompat llWhatsapp, @NonNull LinearLayoutCompat lyNameContent,
      @NonNull CardView nativeAdsDialog, @NonNull RelativeLayout nativeContainer,
      @NonNull MaterialTextView textMsg, @NonNull MaterialTextView textTheme,
      @NonNull MaterialTextView tvCallerNumber, @NonNull MaterialTextView tvTime,
      @NonNull MaterialTextView txtAddContact, @NonNull MaterialTextView txtBlock,
      @NonNull MaterialTextView txtWhatsApp) {
    this.rootView = rootView;
    this.callStatusTxt = callStatusTxt;
    this.callerImg = callerImg;
    this.callerName = callerName;
    this.cdsMain = cdsMain;
    this.dialogCallInfoLayout = dialogCallInfoLayout;
    this.imgAddContact = imgAddContact;
    this.imgBlock = imgBlock;
    this.imgMsg = imgMsg;
    this.imgTheme = imgTheme;
    this.imgWhatsApp = imgWhatsApp;
    this.ivCall = ivCall;
    this.ivClose = ivClose;
    this.layoutBlue = layoutBlue;
    this.layoutWhite = layoutWhite;
    this.llAddContact = llAddContact;
    this.llBtn = llBtn;
    this.llCSDBlock = llCSDBlock;
    this.llCall = llCall;
    this.llMessage = llMessage;
    this.llPersonalize = llPersonalize;
    this.llWhatsapp = llWhatsapp;
    this.lyNameContent = lyNameContent;
    this.nativeAdsDialog = nativeAdsDialog;
    this.nativeContainer = nativeContainer;
    this.textMsg = textMsg;
    this.textTheme = textTheme;
    this.tvCallerNumber = tvCallerNumber;
    this.tvTime = tvTime;
    this.txtAddContact = txtAddContact;
    this.txtBlock = txtBlock;
    this.txtWhatsApp = txtWhatsApp;
  }

  /**
   * Returns the same object as getRoot and cdsMain.
   */
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Passes null as the parent and false for attach, so the tree is created standalone. With no
   * parent, layout parameters declared on the layout's root element are not resolved, and the
   * caller must place the returned root itself.
   */
  @NonNull
  public static CallInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutRes.activity_call_dialog_screen, null, false));
  }

  /**
   * Each lookup searches under rootView by ID and then casts the result. If the layout gives an ID
   * to an incompatible widget class, the cast throws ClassCastException before the constructor
   * runs, so no partly built binding is returned. The argument order must follow the constructor's
   * parameter order exactly. For example, the fifth argument is the root again because the fifth
   * parameter is cdsMain.
   */
  @NonNull
  public static CallInfoDialogBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout, so a layout whose top element is a different class fails
    // here at once.
    return new CallInfoDialogBinding((LinearLayout) rootView,
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.call_status_txt),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.caller_img),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.caller_name),
        (LinearLayout) rootView,
        (ConstraintLayout) ViewBindingLookup.requireView(rootView, ViewIds.dialog_callInfo_layout),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.img_add_contact),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.img_block),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.img_msg),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.img_theme),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.img_whats_app),
        (AppCompatImageView) ViewBindingLookup.requireView(rootView, ViewIds.iv_call),
        (AppCompatImageButton) ViewBindingLookup.requireView(rootView, ViewIds.iv_close),
        (LinearLayoutCompat) ViewBindingLookup.requireView(rootView, ViewIds.layout_blue),
        (LinearLayout) ViewBindingLookup.requireView(rootView, ViewIds.layout_white),
        (LinearLayoutCompat) ViewBindingLookup.requireView(rootView, ViewIds.ll_add_contact),
        (LinearLayoutCompat) ViewBindingLookup.requireView(rootView, ViewIds.ll_btn),
        (LinearLayoutCompat) ViewBindingLookup.requireView(rootView, ViewIds.ll_CSD_block),
        (LinearLayoutCompat) ViewBindingLookup.requireView(rootView, ViewIds.ll_Call),
        (LinearLayoutCompat) ViewBindingLookup.requireView(rootView, ViewIds.ll_message),
        (LinearLayoutCompat) ViewBindingLookup.requireView(rootView, ViewIds.ll_personalize),
        (LinearLayoutCompat) ViewBindingLookup.requireView(rootView, ViewIds.ll_whatsapp),
        (LinearLayoutCompat) ViewBindingLookup.requireView(rootView, ViewIds.ly_name_content),
        (CardView) ViewBindingLookup.requireView(rootView, ViewIds.native_ads_dialog),
        (RelativeLayout) ViewBindingLookup.requireView(rootView, ViewIds.native_container),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.text_msg),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.text_theme),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_caller_number),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.tv_time),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.txt_add_contact),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.txt_block),
        (MaterialTextView) ViewBindingLookup.requireView(rootView, ViewIds.txt_whats_app));
  }

  /**
   * Returns the same object as getRootView and cdsMain.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
