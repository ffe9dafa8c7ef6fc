/*
 * Binds the fragment_reading layout, whose root is a SwipeRefreshLayout. Under that root are a
 * NestedScrollView, two ShapeRecyclerViews, two ShadowLayouts, image and text views, and four
 * included layouts. inflate always finishes in bind, which resolves each child by id in a fixed
 * order and wraps each included view in its own binding class. It then either returns one
 * immutable holder or throws, naming the first missing id. The root itself also fills the srl
 * field, so getRoot and srl return the same object.
 */
package com.weldaro.readbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.readbook.R;
import com.weldaro.readbook.view.custom.ShapeImageView;
import com.weldaro.readbook.view.custom.ShapeRecyclerView;
import com.lihang.ShadowLayout;

public final class FragmentReadingBinding implements ViewBinding {
  /**
   * The same object as srl, kept private and exposed through getRoot with the SwipeRefreshLayout
   * type.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Typed as a ConstraintLayout, not an image view, so code that uses image-view methods on it
   * will not compile.
   */
  @NonNull
  public final ConstraintLayout ivOtherRead;

  @NonNull
  public final AppCompatImageView ivProject;

  @NonNull
  public final AppCompatImageView ivSolarTerms;

  @NonNull
  public final AppCompatImageView ivStudentInfoImg;

  @NonNull
  public final ShapeImageView ivUser;

  /**
   * The four layout fields are nested bindings for included layouts. layoutTitleOther and
   * layoutWbrTitle share the LayoutWbrcTitleBinding type, so that layout is included twice and
   * each copy has its own holder with separate views.
   */
  @NonNull
  public final LayoutEbookTitleBinding layoutEbookTitle;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutWbrcTitleBinding layoutTitleOther;

  @NonNull
  public final LayoutWbrcTitleBinding layoutWbrTitle;

  @NonNull
  public final ShapeRecyclerView rv;

  @NonNull
  public final ShapeRecyclerView rvEbook;

  @NonNull
  public final ShadowLayout slContent;

  @NonNull
  public final ShadowLayout slEbookContent;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and getRoot refer to
   * the same SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final AppCompatTextView tvAllBookContent;

  @NonNull
  public final AppCompatTextView tvEBookContent;

  @NonNull
  public final AppCompatTextView tvProject;

  @NonNull
  public final AppCompatTextView tvSchoolGradeClass;

  @NonNull
  public final AppCompatTextView tvSolarTerms;

  @NonNull
  public final AppCompatTextView tvUser;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vTop;

  /**
   * Private, and bind is its only caller. Argument order must match the parameter list exactly:
   * several parameters share a type, such as the six text views or the two LayoutWbrcTitleBinding
   * values, so a swap would still compile.
   */
  private FragmentReadingBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout ivOtherRead, @NonNull AppCompatImageView ivProject,
      @NonNull AppCompatImageView ivSolarTerms, @NonNull AppCompatImageView ivStudentInfoImg,
      @NonNull ShapeImageView ivUser, @NonNull LayoutEbookTitleBinding layoutEbookTitle,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LayoutWbrcTitleBinding layoutTitleOther,
      @NonNull LayoutWbrcTitleBinding layoutWbrTitle, @NonNull ShapeRecyclerView rv,
      @NonNull ShapeRecyclerView rvEbook, @NonNull ShadowLayout slContent,
      @NonNull ShadowLayout slEbookContent, @NonNull SwipeRefreshLayout srl,
      @NonNull NestedScrollView sv, @NonNull AppCompatTextView tvAllBookContent,
      @NonNull AppCompatTextView tvEBookContent, @NonNull AppCompatTextView tvProject,
      @NonNull AppCompatTextView tvSchoolGradeClass, @NonNull AppCompatTextView tvSolarTerms,
      @NonNull AppCompatTextView tvUser, @NonNull View vBg, @NonNull View vTop) {
    this.rootView = rootView;
    this.ivOtherRead = ivOtherRead;
    this.ivProject = ivProject;
    this.ivSolarTerms = ivSolarTerms;
    this.ivStudentInfoImg = ivStudentInfoImg;
    this.ivUser = ivUser;
    this.layoutEbookTitle = layoutEbookTitle;
    this.layoutLoading = layoutLoading;
    this.layoutTitleOther = layoutTitleOther;
    this.layoutWbrTitle = layoutWbrTitle;
    this.rv = rv;
    this.rvEbook = rvEbook;
    this.slContent = slContent;
    this.slEbookContent = slEbookContent;
    this.srl = srl;
    this.sv = sv;
    this.tvAllBookContent = tvAllBookContent;
    this.tvEBookContent = tvEBookContent;
    this.tvProject = tvProject;
    this.tvSchoolGradeClass = tvSchoolGradeClass;
    this.tvSolarTerms = tvSolarTerms;
    this.tvUser = tvUser;
    this.vBg = vBg;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for callers with no parent: it passes null and false, so the root gets no parent
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent. When
    // attachToParent is true, the root is added to parent by hand, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the fragment_reading root, a SwipeRefreshLayout. It is cast once for srl and
   * again for the constructor, and either cast fails with a ClassCastException for another view
   * type.
   */
  @NonNull
  public static FragmentReadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so breaking out of this block leaves id naming the view that
    // was not found. Only the first missing view in the written order is ever reported.
    missingId: {
      id = R.id.iv_other_read;
      ConstraintLayout ivOtherRead = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherRead == null) {
        break missingId;
      }

      id = R.id.iv_project;
      AppCompatImageView ivProject = ViewBindings.findChildViewById(rootView, id);
      if (ivProject == null) {
        break missingId;
      }

      id = R.id.iv_solar_terms;
      AppCompatImageView ivSolarTerms = ViewBindings.findChildViewById(rootView, id);
      if (ivSolarTerms == null) {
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

      id = R.id.layout_ebook_title;
      // Found as a plain View and only then handed to LayoutEbookTitleBinding.bind. Because the
      // binding is created after the null check, that bind never receives null.
      View layoutEbookTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutEbookTitle == null) {
        break missingId;
      }
      LayoutEbookTitleBinding binding_layoutEbookTitle = LayoutEbookTitleBinding.bind(layoutEbookTitle);

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layout_title_other;
      View layoutTitleOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleOther == null) {
        break missingId;
      }
      // Two different ids feed the same binding type, so each included copy gets an independent
      // LayoutWbrcTitleBinding.
      LayoutWbrcTitleBinding binding_layoutTitleOther = LayoutWbrcTitleBinding.bind(layoutTitleOther);

      id = R.id.layout_wbr_title;
      View layoutWbrTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutWbrTitle == null) {
        break missingId;
      }
      LayoutWbrcTitleBinding binding_layoutWbrTitle = LayoutWbrcTitleBinding.bind(layoutWbrTitle);

      id = R.id.rv;
      ShapeRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_ebook;
      ShapeRecyclerView rvEbook = ViewBindings.findChildViewById(rootView, id);
      if (rvEbook == null) {
        break missingId;
      }

      id = R.id.sl_content;
      ShadowLayout slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.sl_ebook_content;
      ShadowLayout slEbookContent = ViewBindings.findChildViewById(rootView, id);
      if (slEbookContent == null) {
        break missingId;
      }

      // No lookup or null check for srl, since it is the root and is not searched for by id. id
      // keeps its previous value, sl_ebook_content, but nothing can break before the next
      // assignment, so no message can name it wrongly.
      SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

      id = R.id.sv;
      NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_all_book_content;
      AppCompatTextView tvAllBookContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAllBookContent == null) {
        break missingId;
      }

      id = R.id.tv_e_book_content;
      AppCompatTextView tvEBookContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEBookContent == null) {
        break missingId;
      }

      id = R.id.tv_project;
      AppCompatTextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_school_grade_class;
      AppCompatTextView tvSchoolGradeClass = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolGradeClass == null) {
        break missingId;
      }

      id = R.id.tv_solar_terms;
      AppCompatTextView tvSolarTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvSolarTerms == null) {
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

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Reached only when every lookup and nested bind has returned; the arguments follow the
      // constructor's parameter order.
      return new FragmentReadingBinding((SwipeRefreshLayout) rootView, ivOtherRead, ivProject,
          ivSolarTerms, ivStudentInfoImg, ivUser, binding_layoutEbookTitle, binding_layoutLoading,
          binding_layoutTitleOther, binding_layoutWbrTitle, rv, rvEbook, slContent, slEbookContent,
          srl, sv, tvAllBookContent, tvEBookContent, tvProject, tvSchoolGradeClass, tvSolarTerms,
          tvUser, vBg, vTop);
    }
    // Example: if everything up to rv is found but rv_ebook is absent, id equals R.id.rv_ebook.
    // The message then carries that view's full resource name, and later views such as sv are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time reports the missing view at once, instead of leaving a null in a
    // non-null field that would fail later at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
