/*
 * Wraps an inflated activity_personal_info layout so callers get typed, non-null references to its
 * child views instead of calling findViewById themselves. Callers come in through one of the
 * inflate methods or through bind on a tree that is already inflated. Both routes end in bind,
 * which resolves every required id and throws a NullPointerException naming the first missing one.
 * Only when all ids resolve does bind call the private constructor. The included top bar arrives
 * as its own LayoutTopBinding, so its inner views are reached through the top field. All fields
 * are final and set once, so the object is a fixed snapshot of the view tree it was bound to.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeButton;
import com.weldaro.readbook.view.custom.ShapeImageView;

public final class ActivityPersonalInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and exposed only through getRoot, and it is typed as
   * ConstraintLayout because bind casts the view it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeButton, so the layout must declare btn_classnum with that class or a subclass.
   * Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ShapeButton btnClassnum;

  @NonNull
  public final AppCompatImageView ivAuthFront;

  @NonNull
  public final ShapeImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarFront;

  @NonNull
  public final AppCompatImageView ivClassFront;

  @NonNull
  public final AppCompatImageView ivNameFront;

  @NonNull
  public final LinearLayout llClassnum;

  /**
   * This is not a view but the binding of the included top layout, built by LayoutTopBinding.bind
   * on the view found under R.id.top. Use its own fields for the views inside it.
   */
  @NonNull
  public final LayoutTopBinding top;

  @NonNull
  public final AppCompatTextView tvAccount;

  @NonNull
  public final AppCompatTextView tvAccountS;

  @NonNull
  public final AppCompatTextView tvAuth;

  @NonNull
  public final AppCompatTextView tvAuthS;

  @NonNull
  public final AppCompatTextView tvAvatar;

  @NonNull
  public final AppCompatTextView tvBindPhone;

  @NonNull
  public final AppCompatTextView tvBindPhoneS;

  @NonNull
  public final AppCompatTextView tvClass;

  @NonNull
  public final AppCompatTextView tvClassNumber;

  @NonNull
  public final AppCompatTextView tvClassNumberS;

  @NonNull
  public final AppCompatTextView tvClassS;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNameS;

  @NonNull
  public final AppCompatTextView tvSchool;

  @NonNull
  public final AppCompatTextView tvSchoolS;

  @NonNull
  public final View vAccount;

  @NonNull
  public final View vAuth;

  @NonNull
  public final View vAvatar;

  @NonNull
  public final View vBindPhone;

  @NonNull
  public final View vClass;

  @NonNull
  public final View vClassNumber;

  @NonNull
  public final View vName;

  @NonNull
  public final View vSchool;

  /**
   * Reachable only from bind, which has already confirmed every argument is non-null. The
   * constructor only stores references and does no lookup or validation of its own.
   */
  private ActivityPersonalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnClassnum, @NonNull AppCompatImageView ivAuthFront,
      @NonNull ShapeImageView ivAvatar, @NonNull AppCompatImageView ivAvatarFront,
      @NonNull AppCompatImageView ivClassFront, @NonNull AppCompatImageView ivNameFront,
      @NonNull LinearLayout llClassnum, @NonNull LayoutTopBinding top,
      @NonNull AppCompatTextView tvAccount, @NonNull AppCompatTextView tvAccountS,
      @NonNull AppCompatTextView tvAuth, @NonNull AppCompatTextView tvAuthS,
      @NonNull AppCompatTextView tvAvatar, @NonNull AppCompatTextView tvBindPhone,
      @NonNull AppCompatTextView tvBindPhoneS, @NonNull AppCompatTextView tvClass,
      @NonNull AppCompatTextView tvClassNumber, @NonNull AppCompatTextView tvClassNumberS,
      @NonNull AppCompatTextView tvClassS, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvNameS, @NonNull AppCompatTextView tvSchool,
      @NonNull AppCompatTextView tvSchoolS, @NonNull View vAccount, @NonNull View vAuth,
      @NonNull View vAvatar, @NonNull View vBindPhone, @NonNull View vClass,
      @NonNull View vClassNumber, @NonNull View vName, @NonNull View vSchool) {
    this.rootView = rootView;
    this.btnClassnum = btnClassnum;
    this.ivAuthFront = ivAuthFront;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFront = ivAvatarFront;
    this.ivClassFront = ivClassFront;
    this.ivNameFront = ivNameFront;
    this.llClassnum = llClassnum;
    this.top = top;
    this.tvAccount = tvAccount;
    this.tvAccountS = tvAccountS;
    this.tvAuth = tvAuth;
    this.tvAuthS = tvAuthS;
    this.tvAvatar = tvAvatar;
    this.tvBindPhone = tvBindPhone;
    this.tvBindPhoneS = tvBindPhoneS;
    this.tvClass = tvClass;
    this.tvClassNumber = tvClassNumber;
    this.tvClassNumberS = tvClassNumberS;
    this.tvClassS = tvClassS;
    this.tvName = tvName;
    this.tvNameS = tvNameS;
    this.tvSchool = tvSchool;
    this.tvSchoolS = tvSchoolS;
    this.vAccount = vAccount;
    this.vAuth = vAuth;
    this.vAvatar = vAvatar;
    this.vBindPhone = vBindPhone;
    this.vClass = vClass;
    this.vClassNumber = vClassNumber;
    this.vName = vName;
    this.vSchool = vSchool;
  }

  /**
   * Returns the exact view that bind received, cast to ConstraintLayout. That is the outermost
   * view of the layout and the one to hand to the host for display.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates to the three-argument form with a null parent and attachToParent false. The root is
   * not added anywhere and gets no layout params from a parent.
   */
  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, so the returned root is
   * this layout itself rather than the parent. A parent, when given, still supplies the root's
   * layout params. When attachToParent is true the parent must be non-null, or the addView call
   * throws.
   */
  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so bind always receives the inflated layout as
    // its root, whether or not it was attached.
    return bind(root);
  }

  /**
   * Resolves each required child id in a fixed order and builds the binding only if all are
   * present. Example: if the layout lacks tv_class but has everything before it, the lookups stop
   * at tv_class. The id variable still holds R.id.tv_class, the method throws with that name, and
   * views later in the list are never looked up.
   */
  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break jumps past the return to the throw below. Because id is reassigned
    // before each lookup, it always holds the id whose lookup just failed.
    missingId: {
      id = R.id.btn_classnum;
      ShapeButton btnClassnum = ViewBindings.findChildViewById(rootView, id);
      if (btnClassnum == null) {
        break missingId;
      }

      id = R.id.iv_auth_front;
      AppCompatImageView ivAuthFront = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthFront == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_front;
      AppCompatImageView ivAvatarFront = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFront == null) {
        break missingId;
      }

      id = R.id.iv_class_front;
      AppCompatImageView ivClassFront = ViewBindings.findChildViewById(rootView, id);
      if (ivClassFront == null) {
        break missingId;
      }

      id = R.id.iv_name_front;
      AppCompatImageView ivNameFront = ViewBindings.findChildViewById(rootView, id);
      if (ivNameFront == null) {
        break missingId;
      }

      id = R.id.ll_classnum;
      LinearLayout llClassnum = ViewBindings.findChildViewById(rootView, id);
      if (llClassnum == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The included top view is wrapped right after it is found, so the constructor receives a
      // LayoutTopBinding rather than the raw view.
      LayoutTopBinding binding_top = LayoutTopBinding.bind(top);

      id = R.id.tv_account;
      AppCompatTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_s;
      AppCompatTextView tvAccountS = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountS == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      AppCompatTextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_auth_s;
      AppCompatTextView tvAuthS = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthS == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      AppCompatTextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone;
      AppCompatTextView tvBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone_s;
      AppCompatTextView tvBindPhoneS = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhoneS == null) {
        break missingId;
      }

      id = R.id.tv_class;
      AppCompatTextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_class_number;
      AppCompatTextView tvClassNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvClassNumber == null) {
        break missingId;
      }

      id = R.id.tv_class_number_s;
      AppCompatTextView tvClassNumberS = ViewBindings.findChildViewById(rootView, id);
      if (tvClassNumberS == null) {
        break missingId;
      }

      id = R.id.tv_class_s;
      AppCompatTextView tvClassS = ViewBindings.findChildViewById(rootView, id);
      if (tvClassS == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_s;
      AppCompatTextView tvNameS = ViewBindings.findChildViewById(rootView, id);
      if (tvNameS == null) {
        break missingId;
      }

      id = R.id.tv_school;
      AppCompatTextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.tv_school_s;
      AppCompatTextView tvSchoolS = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolS == null) {
        break missingId;
      }

      id = R.id.v_account;
      View vAccount = ViewBindings.findChildViewById(rootView, id);
      if (vAccount == null) {
        break missingId;
      }

      id = R.id.v_auth;
      View vAuth = ViewBindings.findChildViewById(rootView, id);
      if (vAuth == null) {
        break missingId;
      }

      id = R.id.v_avatar;
      View vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      id = R.id.v_bind_phone;
      View vBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (vBindPhone == null) {
        break missingId;
      }

      id = R.id.v_class;
      View vClass = ViewBindings.findChildViewById(rootView, id);
      if (vClass == null) {
        break missingId;
      }

      id = R.id.v_class_number;
      View vClassNumber = ViewBindings.findChildViewById(rootView, id);
      if (vClassNumber == null) {
        break missingId;
      }

      id = R.id.v_name;
      View vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      id = R.id.v_school;
      View vSchool = ViewBindings.findChildViewById(rootView, id);
      if (vSchool == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root passed to bind to be
      // a ConstraintLayout. Binding any other view type throws ClassCastException here, after all
      // the child lookups have already passed.
      return new ActivityPersonalInfoBinding((ConstraintLayout) rootView, btnClassnum, ivAuthFront,
          ivAvatar, ivAvatarFront, ivClassFront, ivNameFront, llClassnum, binding_top, tvAccount,
          tvAccountS, tvAuth, tvAuthS, tvAvatar, tvBindPhone, tvBindPhoneS, tvClass, tvClassNumber,
          tvClassNumberS, tvClassS, tvName, tvNameS, tvSchool, tvSchoolS, vAccount, vAuth, vAvatar,
          vBindPhone, vClass, vClassNumber, vName, vSchool);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the missing view as the layout spells it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
