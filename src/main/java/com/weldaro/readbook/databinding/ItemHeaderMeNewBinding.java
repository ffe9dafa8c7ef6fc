/*
 * Binds the item_header_me_new layout, a ConstraintLayout root holding 28 required child views of
 * several types, to public final fields so callers use them without repeated lookups. The inflate
 * overloads create the view tree and pass it to bind, which is also the entry point for a tree
 * inflated elsewhere. bind resolves every child in a fixed order and either constructs the binding
 * with all 28 references or throws on the first one it cannot find. Once built, the binding never
 * refreshes its references; they stay tied to the tree that existed when bind ran.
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
import com.weldaro.readbook.view.custom.ShapeConstraintLayout;
import com.weldaro.readbook.view.custom.ShapeImageView;

public final class ItemHeaderMeNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clEBook;

  @NonNull
  public final ShapeConstraintLayout clOffline;

  @NonNull
  public final ShapeConstraintLayout clScan;

  @NonNull
  public final ShapeConstraintLayout clUser;

  /**
   * Declared as a plain ConstraintLayout, unlike the four Shape containers above, so bind's lookup
   * for cl_wbr expects that class or a subclass.
   */
  @NonNull
  public final ConstraintLayout clWbr;

  @NonNull
  public final AppCompatImageView ivCollect;

  @NonNull
  public final AppCompatImageView ivFront;

  @NonNull
  public final AppCompatImageView ivOnline;

  @NonNull
  public final AppCompatImageView ivScan;

  @NonNull
  public final AppCompatImageView ivStudentInfoImg;

  /**
   * The only image field typed ShapeImageView; the other image fields are AppCompatImageView.
   */
  @NonNull
  public final ShapeImageView ivUser;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final AppCompatTextView tvCollect;

  @NonNull
  public final AppCompatTextView tvEBookSize;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  @NonNull
  public final AppCompatTextView tvLikeCountS;

  @NonNull
  public final AppCompatTextView tvOffline;

  @NonNull
  public final AppCompatTextView tvOnline;

  @NonNull
  public final AppCompatTextView tvRelease;

  @NonNull
  public final AppCompatTextView tvScan;

  @NonNull
  public final AppCompatTextView tvSchoolGradeClass;

  @NonNull
  public final AppCompatTextView tvUser;

  @NonNull
  public final AppCompatTextView tvWbr;

  @NonNull
  public final AppCompatTextView tvWbrS;

  /**
   * These four are typed as View, so bind accepts any widget class under their IDs and checks only
   * that they exist.
   */
  @NonNull
  public final View vCollect;

  @NonNull
  public final View vFront;

  @NonNull
  public final View vOffline;

  @NonNull
  public final View vOnline;

  /**
   * Arguments are positional and many share the AppCompatTextView type, so reordering this list
   * without reordering the call in bind still compiles but wires fields to the wrong views.
   */
  private ItemHeaderMeNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clEBook, @NonNull ShapeConstraintLayout clOffline,
      @NonNull ShapeConstraintLayout clScan, @NonNull ShapeConstraintLayout clUser,
      @NonNull ConstraintLayout clWbr, @NonNull AppCompatImageView ivCollect,
      @NonNull AppCompatImageView ivFront, @NonNull AppCompatImageView ivOnline,
      @NonNull AppCompatImageView ivScan, @NonNull AppCompatImageView ivStudentInfoImg,
      @NonNull ShapeImageView ivUser, @NonNull LinearLayout ll,
      @NonNull AppCompatTextView tvCollect, @NonNull AppCompatTextView tvEBookSize,
      @NonNull AppCompatTextView tvLikeCount, @NonNull AppCompatTextView tvLikeCountS,
      @NonNull AppCompatTextView tvOffline, @NonNull AppCompatTextView tvOnline,
      @NonNull AppCompatTextView tvRelease, @NonNull AppCompatTextView tvScan,
      @NonNull AppCompatTextView tvSchoolGradeClass, @NonNull AppCompatTextView tvUser,
      @NonNull AppCompatTextView tvWbr, @NonNull AppCompatTextView tvWbrS, @NonNull View vCollect,
      @NonNull View vFront, @NonNull View vOffline, @NonNull View vOnline) {
    this.rootView = rootView;
    this.clEBook = clEBook;
    this.clOffline = clOffline;
    this.clScan = clScan;
    this.clUser = clUser;
    this.clWbr = clWbr;
    this.ivCollect = ivCollect;
    this.ivFront = ivFront;
    this.ivOnline = ivOnline;
    this.ivScan = ivScan;
    this.ivStudentInfoImg = ivStudentInfoImg;
    this.ivUser = ivUser;
    this.ll = ll;
    this.tvCollect = tvCollect;
    this.tvEBookSize = tvEBookSize;
    this.tvLikeCount = tvLikeCount;
    this.tvLikeCountS = tvLikeCountS;
    this.tvOffline = tvOffline;
    this.tvOnline = tvOnline;
    this.tvRelease = tvRelease;
    this.tvScan = tvScan;
    this.tvSchoolGradeClass = tvSchoolGradeClass;
    this.tvUser = tvUser;
    this.tvWbr = tvWbr;
    this.tvWbrS = tvWbrS;
    this.vCollect = vCollect;
    this.vFront = vFront;
    this.vOffline = vOffline;
    this.vOnline = vOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderMeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-specific layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderMeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's own root rather than the parent,
    // which LayoutInflater returns when it attaches; a true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_header_me_new, parent, false);
    if (attachToParent) {
      // The root is added with the layout params built from parent during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root from another layout passes only if it holds all 28 IDs with compatible types and is
   * itself a ConstraintLayout.
   */
  @NonNull
  public static ItemHeaderMeNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the absent view and
    // control falls to the error code after this block.
    missingId: {
      id = R.id.cl_e_book;
      // findChildViewById searches the root's descendants only; its generic result is cast to the
      // declared type at this assignment, so a wrong widget class throws ClassCastException
      // instead of the missing-ID error.
      ShapeConstraintLayout clEBook = ViewBindings.findChildViewById(rootView, id);
      if (clEBook == null) {
        break missingId;
      }

      id = R.id.cl_offline;
      ShapeConstraintLayout clOffline = ViewBindings.findChildViewById(rootView, id);
      if (clOffline == null) {
        break missingId;
      }

      id = R.id.cl_scan;
      ShapeConstraintLayout clScan = ViewBindings.findChildViewById(rootView, id);
      if (clScan == null) {
        break missingId;
      }

      id = R.id.cl_user;
      ShapeConstraintLayout clUser = ViewBindings.findChildViewById(rootView, id);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.cl_wbr;
      ConstraintLayout clWbr = ViewBindings.findChildViewById(rootView, id);
      if (clWbr == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      AppCompatImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_front;
      AppCompatImageView ivFront = ViewBindings.findChildViewById(rootView, id);
      if (ivFront == null) {
        break missingId;
      }

      id = R.id.iv_online;
      AppCompatImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      AppCompatImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_studentInfoImg;
      AppCompatImageView ivStudentInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentInfoImg == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ShapeImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      AppCompatTextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_e_book_size;
      AppCompatTextView tvEBookSize = ViewBindings.findChildViewById(rootView, id);
      if (tvEBookSize == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      // tv_like_count and tv_like_count_s are separate IDs and both are required; removing either
      // from the layout makes bind throw.
      id = R.id.tv_like_count_s;
      AppCompatTextView tvLikeCountS = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCountS == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      AppCompatTextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tv_online;
      AppCompatTextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_release;
      AppCompatTextView tvRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvRelease == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      AppCompatTextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_school_grade_class;
      AppCompatTextView tvSchoolGradeClass = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolGradeClass == null) {
        break missingId;
      }

      id = R.id.tv_user;
      AppCompatTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_wbr;
      AppCompatTextView tvWbr = ViewBindings.findChildViewById(rootView, id);
      if (tvWbr == null) {
        break missingId;
      }

      // As with the like-count pair, tv_wbr and tv_wbr_s are checked independently.
      id = R.id.tv_wbr_s;
      AppCompatTextView tvWbrS = ViewBindings.findChildViewById(rootView, id);
      if (tvWbrS == null) {
        break missingId;
      }

      id = R.id.v_collect;
      View vCollect = ViewBindings.findChildViewById(rootView, id);
      if (vCollect == null) {
        break missingId;
      }

      id = R.id.v_front;
      View vFront = ViewBindings.findChildViewById(rootView, id);
      if (vFront == null) {
        break missingId;
      }

      id = R.id.v_offline;
      View vOffline = ViewBindings.findChildViewById(rootView, id);
      if (vOffline == null) {
        break missingId;
      }

      // Last of the 28 checks; getting past it means every required child exists.
      id = R.id.v_online;
      View vOnline = ViewBindings.findChildViewById(rootView, id);
      if (vOnline == null) {
        break missingId;
      }

      // The root is cast without a check, so bind throws ClassCastException when the root is not a
      // ConstraintLayout, even if every child was found.
      return new ItemHeaderMeNewBinding((ConstraintLayout) rootView, clEBook, clOffline, clScan,
          clUser, clWbr, ivCollect, ivFront, ivOnline, ivScan, ivStudentInfoImg, ivUser, ll,
          tvCollect, tvEBookSize, tvLikeCount, tvLikeCountS, tvOffline, tvOnline, tvRelease, tvScan,
          tvSchoolGradeClass, tvUser, tvWbr, tvWbrS, vCollect, vFront, vOffline, vOnline);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing tv_release is
    // reported as a name ending in id/tv_release.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, in keeping with the non-null contract
    // every field declares.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
