/*
 * Connects the activity_teacher_wbrc_detail_student layout, whose root is a SwipeRefreshLayout, to
 * typed fields for each required view. Both inflate overloads inflate the layout and pass its root
 * to bind. bind looks up every id, wraps the three included layouts in their own bindings and only
 * then calls the private constructor. A missing view makes bind throw, so any returned instance
 * has every field filled.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeButton;
import com.weldaro.readbook.view.custom.ShapeEditText;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.lihang.ShadowLayout;

/**
 * Instances carry only final references fixed by bind and hold no other state, so each one
 * describes exactly the tree it was bound to.
 */
public final class ActivityTeacherWbrcDetailStudentBinding implements ViewBinding {
  /**
   * Root of the layout. srl below points to the same object, because bind passes the cast root for
   * both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ShapeButton btnEditComment;

  @NonNull
  public final ShapeButton btnPublishComment;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ShapeEditText etComment;

  @NonNull
  public final ShapeImageView ivUser;

  /**
   * Nested binding for an included layout. bind finds the include's root by id and wraps it, and
   * its inner views are reached through this object; layoutLoading and layoutTop work the same
   * way.
   */
  @NonNull
  public final LayoutEmptyNewBinding layoutEmptyNew;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutTopNewBinding layoutTop;

  @NonNull
  public final RoundCornerProgressBar pb;

  @NonNull
  public final RecyclerView rvUnit;

  @NonNull
  public final ShadowLayout slUnit;

  /**
   * Not a separate child: this is the root view itself, so srl and getRoot() return the same
   * SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final NestedScrollView svUnit;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvProgressS;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUser;

  @NonNull
  public final View vBg;

  private ActivityTeacherWbrcDetailStudentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ShapeButton btnEditComment, @NonNull ShapeButton btnPublishComment,
      @NonNull ConstraintLayout clComment, @NonNull ShapeEditText etComment,
      @NonNull ShapeImageView ivUser, @NonNull LayoutEmptyNewBinding layoutEmptyNew,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LayoutTopNewBinding layoutTop,
      @NonNull RoundCornerProgressBar pb, @NonNull RecyclerView rvUnit,
      @NonNull ShadowLayout slUnit, @NonNull SwipeRefreshLayout srl, @NonNull NestedScrollView svUnit,
      @NonNull AppCompatTextView tvComment, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvProgress, @NonNull AppCompatTextView tvProgressS,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUser,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.btnEditComment = btnEditComment;
    this.btnPublishComment = btnPublishComment;
    this.clComment = clComment;
    this.etComment = etComment;
    this.ivUser = ivUser;
    this.layoutEmptyNew = layoutEmptyNew;
    this.layoutLoading = layoutLoading;
    this.layoutTop = layoutTop;
    this.pb = pb;
    this.rvUnit = rvUnit;
    this.slUnit = slUnit;
    this.srl = srl;
    this.svUnit = svUnit;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvProgress = tvProgress;
    this.tvProgressS = tvProgressS;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout params from the XML
   * are not applied.
   */
  @NonNull
  public static ActivityTeacherWbrcDetailStudentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false. With true, parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityTeacherWbrcDetailStudentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root comes back for bind. If asked, the
    // view is attached by hand before binding, so a bind failure can leave it added to parent.
    View root = inflater.inflate(R.layout.activity_teacher_wbrc_detail_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required id under rootView in order and stops at the first miss. For example, if
   * btn_edit_comment is found but btn_publish_comment is not, id is left at
   * R.id.btn_publish_comment and that name ends up in the exception.
   */
  @NonNull
  public static ActivityTeacherWbrcDetailStudentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.btn_edit_comment;
      ShapeButton btnEditComment = ViewBindings.findChildViewById(rootView, id);
      if (btnEditComment == null) {
        break missingId;
      }

      id = R.id.btn_publish_comment;
      ShapeButton btnPublishComment = ViewBindings.findChildViewById(rootView, id);
      if (btnPublishComment == null) {
        break missingId;
      }

      id = R.id.cl_comment;
      ConstraintLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.et_comment;
      ShapeEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ShapeImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.layout_empty_new;
      View layoutEmptyNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyNew == null) {
        break missingId;
      }
      LayoutEmptyNewBinding binding_layoutEmptyNew = LayoutEmptyNewBinding.bind(layoutEmptyNew);

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      LayoutTopNewBinding binding_layoutTop = LayoutTopNewBinding.bind(layoutTop);

      id = R.id.pb;
      RoundCornerProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rv_unit;
      RecyclerView rvUnit = ViewBindings.findChildViewById(rootView, id);
      if (rvUnit == null) {
        break missingId;
      }

      id = R.id.sl_unit;
      ShadowLayout slUnit = ViewBindings.findChildViewById(rootView, id);
      if (slUnit == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up by id, and id is not updated here. If
      // rootView is not a SwipeRefreshLayout, this cast throws ClassCastException at once, before
      // any later lookup runs.
      SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

      id = R.id.sv_unit;
      NestedScrollView svUnit = ViewBindings.findChildViewById(rootView, id);
      if (svUnit == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_s;
      AppCompatTextView tvProgressS = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressS == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user;
      AppCompatTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a view. The cast repeats the one already made
      // for srl, so it cannot fail here.
      return new ActivityTeacherWbrcDetailStudentBinding((SwipeRefreshLayout) rootView,
          btnEditComment, btnPublishComment, clComment, etComment, ivUser, binding_layoutEmptyNew,
          binding_layoutLoading, binding_layoutTop, pb, rvUnit, slUnit, srl, svUnit, tvComment,
          tvDate, tvProgress, tvProgressS, tvTitle, tvUser, vBg);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception, so callers that need to recover must catch NullPointerException
    // themselves.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
