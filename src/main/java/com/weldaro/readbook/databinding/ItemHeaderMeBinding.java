/*
 * Holds typed references to the views of the item_header_me layout, so callers reach each child
 * through a field instead of repeated lookups. Either inflate overload builds the view tree and
 * passes it to bind. A caller can also hand a tree that was already inflated straight to bind.
 * bind looks up every child by ID in a fixed order, stops at the first one that is absent and
 * throws, and otherwise passes all of them to the private constructor. The children form three
 * parallel groups (collect, offline, online), each with three numbered slots, plus standalone
 * views, a few separator lines and several plain View fields.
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
import com.lihang.ShadowLayout;

/**
 * Because the class is final and implements ViewBinding, generic code can accept any binding and
 * call getRoot. Every child reference is a public final field that callers read directly, with no
 * getters.
 */
public final class ItemHeaderMeBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree. bind casts it to ConstraintLayout only after all child
   * lookups succeed, so a layout with a different root class fails with ClassCastException at that
   * point, not with the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The collect, offline and online groups share one naming scheme: a cl container, a cl...Books
   * container, and for each slot 1 to 3 an sl, iv, tv...Name, tv...Author and tv...PlaceHolder
   * field. Code that fills a slot must address each numbered field by name, because none of them
   * are held in arrays.
   */
  @NonNull
  public final ConstraintLayout clCollect;

  @NonNull
  public final ConstraintLayout clCollectBooks;

  @NonNull
  public final ConstraintLayout clOffline;

  @NonNull
  public final ConstraintLayout clOfflineBooks;

  @NonNull
  public final ConstraintLayout clOnline;

  @NonNull
  public final ConstraintLayout clOnlineBooks;

  /**
   * This field is declared as ShapeConstraintLayout rather than ConstraintLayout. The view
   * carrying the cl_scan ID must be that class or a subclass, or bind fails with
   * ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final ShapeConstraintLayout clScan;

  @NonNull
  public final ConstraintLayout clUser;

  /**
   * These are the cover slots of the collect group. The digit ties each one to the sl, name,
   * author and placeholder fields with the same digit, and the same layout repeats for the offline
   * and online groups below.
   */
  @NonNull
  public final ShapeImageView ivCollectBook1;

  @NonNull
  public final ShapeImageView ivCollectBook2;

  @NonNull
  public final ShapeImageView ivCollectBook3;

  @NonNull
  public final ShapeImageView ivOfflineBook1;

  @NonNull
  public final ShapeImageView ivOfflineBook2;

  @NonNull
  public final ShapeImageView ivOfflineBook3;

  @NonNull
  public final ShapeImageView ivOnlineBook1;

  @NonNull
  public final ShapeImageView ivOnlineBook2;

  @NonNull
  public final ShapeImageView ivOnlineBook3;

  /**
   * ivScan and ivSettings are typed as plain AppCompatImageView, unlike the ShapeImageView slots.
   * Any view of that class or a subclass under these IDs passes bind.
   */
  @NonNull
  public final AppCompatImageView ivScan;

  @NonNull
  public final AppCompatImageView ivSettings;

  /**
   * Like the book covers, ivUser is typed ShapeImageView, so a view of another class under iv_user
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final ShapeImageView ivUser;

  @NonNull
  public final LinearLayout ll;

  /**
   * These are the nine ShadowLayout wrappers, one per slot in each group. The declared type means
   * the views under the sl_ IDs must be com.lihang ShadowLayout instances or subclasses.
   */
  @NonNull
  public final ShadowLayout slCollectBook1;

  @NonNull
  public final ShadowLayout slCollectBook2;

  @NonNull
  public final ShadowLayout slCollectBook3;

  @NonNull
  public final ShadowLayout slOfflineBook1;

  @NonNull
  public final ShadowLayout slOfflineBook2;

  @NonNull
  public final ShadowLayout slOfflineBook3;

  @NonNull
  public final ShadowLayout slOnlineBook1;

  @NonNull
  public final ShadowLayout slOnlineBook2;

  @NonNull
  public final ShadowLayout slOnlineBook3;

  /**
   * The tv fields are typed AppCompatTextView. A view under these IDs that is a plain TextView,
   * and not that subclass, fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvCollect;

  @NonNull
  public final AppCompatTextView tvCollectBookAuthor1;

  @NonNull
  public final AppCompatTextView tvCollectBookAuthor2;

  @NonNull
  public final AppCompatTextView tvCollectBookAuthor3;

  @NonNull
  public final AppCompatTextView tvCollectBookName1;

  @NonNull
  public final AppCompatTextView tvCollectBookName2;

  @NonNull
  public final AppCompatTextView tvCollectBookName3;

  /**
   * Each slot has a placeholder text view alongside its name and author views. This class only
   * holds all three, and whatever decides which one is shown lives outside it.
   */
  @NonNull
  public final AppCompatTextView tvCollectBookPlaceHolder1;

  @NonNull
  public final AppCompatTextView tvCollectBookPlaceHolder2;

  @NonNull
  public final AppCompatTextView tvCollectBookPlaceHolder3;

  /**
   * tvDuration, tvLikeCount and tvVisitCount each have a partner with an S suffix, bound to the
   * matching _s ID. The two views of a pair are separate, and nothing in this class links their
   * contents.
   */
  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvDurationS;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  @NonNull
  public final AppCompatTextView tvLikeCountS;

  @NonNull
  public final AppCompatTextView tvOffline;

  @NonNull
  public final AppCompatTextView tvOfflineBookAuthor1;

  @NonNull
  public final AppCompatTextView tvOfflineBookAuthor2;

  @NonNull
  public final AppCompatTextView tvOfflineBookAuthor3;

  @NonNull
  public final AppCompatTextView tvOfflineBookName1;

  @NonNull
  public final AppCompatTextView tvOfflineBookName2;

  @NonNull
  public final AppCompatTextView tvOfflineBookName3;

  @NonNull
  public final AppCompatTextView tvOfflineBookPlaceHolder1;

  @NonNull
  public final AppCompatTextView tvOfflineBookPlaceHolder2;

  @NonNull
  public final AppCompatTextView tvOfflineBookPlaceHolder3;

  @NonNull
  public final AppCompatTextView tvOnline;

  @NonNull
  public final AppCompatTextView tvOnlineBookAuthor1;

  @NonNull
  public final AppCompatTextView tvOnlineBookAuthor2;

  @NonNull
  public final AppCompatTextView tvOnlineBookAuthor3;

  @NonNull
  public final AppCompatTextView tvOnlineBookName1;

  @NonNull
  public final AppCompatTextView tvOnlineBookName2;

  @NonNull
  public final AppCompatTextView tvOnlineBookName3;

  @NonNull
  public final AppCompatTextView tvOnlineBookPlaceHolder1;

  @NonNull
  public final AppCompatTextView tvOnlineBookPlaceHolder2;

  @NonNull
  public final AppCompatTextView tvOnlineBookPlaceHolder3;

  @NonNull
  public final AppCompatTextView tvRelease;

  @NonNull
  public final AppCompatTextView tvScan;

  @NonNull
  public final AppCompatTextView tvSchoolGradeClass;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvUser;

  @NonNull
  public final AppCompatTextView tvVisitCount;

  @NonNull
  public final AppCompatTextView tvVisitCountS;

  /**
   * These fields are typed as plain View, so bind checks only that the IDs are present. Any view
   * class under v_bg, v_collect and the rest of these IDs is accepted.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final View vCollect;

  @NonNull
  public final View vDuration;

  /**
   * The three line views are bound to v_line_1 to v_line_3. Like the other plain View fields, they
   * need only exist.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vOffline;

  @NonNull
  public final View vOnline;

  @NonNull
  public final View vSettings;

  @NonNull
  public final View vVisitCount;

  /**
   * The constructor is private, so bind is the only way to create an instance. It performs no
   * checks of its own and relies on bind having already proven that every argument is non-null.
   */
  private ItemHeaderMeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCollect,
      @NonNull ConstraintLayout clCollectBooks, @NonNull ConstraintLayout clOffline,
      @NonNull ConstraintLayout clOfflineBooks, @NonNull ConstraintLayout clOnline,
      @NonNull ConstraintLayout clOnlineBooks, @NonNull ShapeConstraintLayout clScan,
      @NonNull ConstraintLayout clUser, @NonNull ShapeImageView ivCollectBook1,
      @NonNull ShapeImageView ivCollectBook2, @NonNull ShapeImageView ivCollectBook3,
      @NonNull ShapeImageView ivOfflineBook1, @NonNull ShapeImageView ivOfflineBook2,
      @NonNull ShapeImageView ivOfflineBook3, @NonNull ShapeImageView ivOnlineBook1,
      @NonNull ShapeImageView ivOnlineBook2, @NonNull ShapeImageView ivOnlineBook3,
      @NonNull AppCompatImageView ivScan, @NonNull AppCompatImageView ivSettings,
      @NonNull ShapeImageView ivUser, @NonNull LinearLayout ll,
      @NonNull ShadowLayout slCollectBook1, @NonNull ShadowLayout slCollectBook2,
      @NonNull ShadowLayout slCollectBook3, @NonNull ShadowLayout slOfflineBook1,
      @NonNull ShadowLayout slOfflineBook2, @NonNull ShadowLayout slOfflineBook3,
      @NonNull ShadowLayout slOnlineBook1, @NonNull ShadowLayout slOnlineBook2,
      @NonNull ShadowLayout slOnlineBook3, @NonNull AppCompatTextView tvCollect,
      @NonNull AppCompatTextView tvCollectBookAuthor1,
      @NonNull AppCompatTextView tvCollectBookAuthor2,
      @NonNull AppCompatTextView tvCollectBookAuthor3,
      @NonNull AppCompatTextView tvCollectBookName1, @NonNull AppCompatTextView tvCollectBookName2,
      @NonNull AppCompatTextView tvCollectBookName3,
      @NonNull AppCompatTextView tvCollectBookPlaceHolder1,
      @NonNull AppCompatTextView tvCollectBookPlaceHolder2,
      @NonNull AppCompatTextView tvCollectBookPlaceHolder3, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvDurationS, @NonNull AppCompatTextView tvLikeCount,
      @NonNull AppCompatTextView tvLikeCountS, @NonNull AppCompatTextView tvOffline,
      @NonNull AppCompatTextView tvOfflineBookAuthor1,
      @NonNull AppCompatTextView tvOfflineBookAuthor2,
      @NonNull AppCompatTextView tvOfflineBookAuthor3,
      @NonNull AppCompatTextView tvOfflineBookName1, @NonNull AppCompatTextView tvOfflineBookName2,
      @NonNull AppCompatTextView tvOfflineBookName3,
      @NonNull AppCompatTextView tvOfflineBookPlaceHolder1,
      @NonNull AppCompatTextView tvOfflineBookPlaceHolder2,
      @NonNull AppCompatTextView tvOfflineBookPlaceHolder3, @NonNull AppCompatTextView tvOnline,
      @NonNull AppCompatTextView tvOnlineBookAuthor1,
      @NonNull AppCompatTextView tvOnlineBookAuthor2,
      @NonNull AppCompatTextView tvOnlineBookAuthor3,
      @NonNull AppCompatTextView tvOnlineBookName1, @NonNull AppCompatTextView tvOnlineBookName2,
      @NonNull AppCompatTextView tvOnlineBookName3,
      @NonNull AppCompatTextView tvOnlineBookPlaceHolder1,
      @NonNull AppCompatTextView tvOnlineBookPlaceHolder2,
      @NonNull AppCompatTextView tvOnlineBookPlaceHolder3, @NonNull AppCompatTextView tvRelease,
      @NonNull AppCompatTextView tvScan, @NonNull AppCompatTextView tvSchoolGradeClass,
      @NonNull AppCompatTextView tvTips, @NonNull AppCompatTextView tvUser,
      @NonNull AppCompatTextView tvVisitCount, @NonNull AppCompatTextView tvVisitCountS,
      @NonNull View vBg, @NonNull View vCollect, @NonNull View vDuration, @NonNull View vLine1,
      @NonNull View vLine2, @NonNull View vLine3, @NonNull View vOffline, @NonNull View vOnline,
      @NonNull View vSettings, @NonNull View vVisitCount) {
    // The fields are final and set only here, so an instance keeps pointing at the same view
    // objects for its whole life. That holds even if views are later removed from or replaced in
    // the tree.
    this.rootView = rootView;
    this.clCollect = clCollect;
    this.clCollectBooks = clCollectBooks;
    this.clOffline = clOffline;
    this.clOfflineBooks = clOfflineBooks;
    this.clOnline = clOnline;
    this.clOnlineBooks = clOnlineBooks;
    this.clScan = clScan;
    this.clUser = clUser;
    this.ivCollectBook1 = ivCollectBook1;
    this.ivCollectBook2 = ivCollectBook2;
    this.ivCollectBook3 = ivCollectBook3;
    this.ivOfflineBook1 = ivOfflineBook1;
    this.ivOfflineBook2 = ivOfflineBook2;
    this.ivOfflineBook3 = ivOfflineBook3;
    this.ivOnlineBook1 = ivOnlineBook1;
    this.ivOnlineBook2 = ivOnlineBook2;
    this.ivOnlineBook3 = ivOnlineBook3;
    this.ivScan = ivScan;
    this.ivSettings = ivSettings;
    this.ivUser = ivUser;
    this.ll = ll;
    this.slCollectBook1 = slCollectBook1;
    this.slCollectBook2 = slCollectBook2;
    this.slCollectBook3 = slCollectBook3;
    this.slOfflineBook1 = slOfflineBook1;
    this.slOfflineBook2 = slOfflineBook2;
    this.slOfflineBook3 = slOfflineBook3;
    this.slOnlineBook1 = slOnlineBook1;
    this.slOnlineBook2 = slOnlineBook2;
    this.slOnlineBook3 = slOnlineBook3;
    this.tvCollect = tvCollect;
    this.tvCollectBookAuthor1 = tvCollectBookAuthor1;
    this.tvCollectBookAuthor2 = tvCollectBookAuthor2;
    this.tvCollectBookAuthor3 = tvCollectBookAuthor3;
    this.tvCollectBookName1 = tvCollectBookName1;
    this.tvCollectBookName2 = tvCollectBookName2;
    this.tvCollectBookName3 = tvCollectBookName3;
    this.tvCollectBookPlaceHolder1 = tvCollectBookPlaceHolder1;
    this.tvCollectBookPlaceHolder2 = tvCollectBookPlaceHolder2;
    this.tvCollectBookPlaceHolder3 = tvCollectBookPlaceHolder3;
    this.tvDuration = tvDuration;
    this.tvDurationS = tvDurationS;
    this.tvLikeCount = tvLikeCount;
    this.tvLikeCountS = tvLikeCountS;
    this.tvOffline = tvOffline;
    this.tvOfflineBookAuthor1 = tvOfflineBookAuthor1;
    this.tvOfflineBookAuthor2 = tvOfflineBookAuthor2;
    this.tvOfflineBookAuthor3 = tvOfflineBookAuthor3;
    this.tvOfflineBookName1 = tvOfflineBookName1;
    this.tvOfflineBookName2 = tvOfflineBookName2;
    this.tvOfflineBookName3 = tvOfflineBookName3;
    this.tvOfflineBookPlaceHolder1 = tvOfflineBookPlaceHolder1;
    this.tvOfflineBookPlaceHolder2 = tvOfflineBookPlaceHolder2;
    this.tvOfflineBookPlaceHolder3 = tvOfflineBookPlaceHolder3;
    this.tvOnline = tvOnline;
    this.tvOnlineBookAuthor1 = tvOnlineBookAuthor1;
    this.tvOnlineBookAuthor2 = tvOnlineBookAuthor2;
    this.tvOnlineBookAuthor3 = tvOnlineBookAuthor3;
    this.tvOnlineBookName1 = tvOnlineBookName1;
    this.tvOnlineBookName2 = tvOnlineBookName2;
    this.tvOnlineBookName3 = tvOnlineBookName3;
    this.tvOnlineBookPlaceHolder1 = tvOnlineBookPlaceHolder1;
    this.tvOnlineBookPlaceHolder2 = tvOnlineBookPlaceHolder2;
    this.tvOnlineBookPlaceHolder3 = tvOnlineBookPlaceHolder3;
    this.tvRelease = tvRelease;
    this.tvScan = tvScan;
    this.tvSchoolGradeClass = tvSchoolGradeClass;
    this.tvTips = tvTips;
    this.tvUser = tvUser;
    this.tvVisitCount = tvVisitCount;
    this.tvVisitCountS = tvVisitCountS;
    this.vBg = vBg;
    this.vCollect = vCollect;
    this.vDuration = vDuration;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vOffline = vOffline;
    this.vOnline = vOnline;
    this.vSettings = vSettings;
    this.vVisitCount = vVisitCount;
  }

  /**
   * The return type is narrowed to ConstraintLayout, which the interface's View return type
   * permits. Callers therefore get the layout-specific root type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes a null parent and no attaching. With no parent, LayoutInflater has
   * nothing to build layout params from, so the root's layout_ attributes from XML are not applied
   * at inflation.
   */
  @NonNull
  public static ItemHeaderMeBinding inflate(@NonNull LayoutInflater inflater) {
    // It delegates to the three-argument overload, so both paths share the same inflate-then-bind
    // sequence.
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. A non-null parent lets the inflater
   * resolve the root's layout params, even when the root is not attached.
   */
  @NonNull
  public static ItemHeaderMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted. The call therefore returns
    // the inflated root itself rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.item_header_me, parent, false);
    // Attaching is done by hand after inflation. Passing true means addView is called on parent
    // directly, so that call requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, the exception is thrown while the
    // new root is already a child of the parent.
    return bind(root);
  }

  /**
   * bind accepts any tree whose root is a ConstraintLayout containing every required ID, whether
   * it came from inflate or was inflated elsewhere. Calling it twice on the same tree gives two
   * bindings that share the same view objects.
   */
  @NonNull
  public static ItemHeaderMeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path.
    // The block ends in a return, so control reaches the code after it only through a break. The
    // label and the later String variable are both named missingId, and they do not clash because
    // Java keeps labels and variables in separate namespaces.
    missingId: {
      // Assigning id before each lookup means that, after a break, id holds exactly the ID that
      // failed. The order of lookups decides which ID is reported when several are missing. For
      // example, if both tv_tips and v_bg were absent, the message would name tv_tips, because it
      // is looked up first.
      id = R.id.cl_collect;
      // ViewBindings.findChildViewById looks through the root's children and their subtrees for
      // the ID and returns null when nothing matches. The root view itself is not checked.
      ConstraintLayout clCollect = ViewBindings.findChildViewById(rootView, id);
      if (clCollect == null) {
        break missingId;
      }

      id = R.id.cl_collect_books;
      ConstraintLayout clCollectBooks = ViewBindings.findChildViewById(rootView, id);
      if (clCollectBooks == null) {
        break missingId;
      }

      id = R.id.cl_offline;
      ConstraintLayout clOffline = ViewBindings.findChildViewById(rootView, id);
      if (clOffline == null) {
        break missingId;
      }

      id = R.id.cl_offline_books;
      ConstraintLayout clOfflineBooks = ViewBindings.findChildViewById(rootView, id);
      if (clOfflineBooks == null) {
        break missingId;
      }

      id = R.id.cl_online;
      ConstraintLayout clOnline = ViewBindings.findChildViewById(rootView, id);
      if (clOnline == null) {
        break missingId;
      }

      id = R.id.cl_online_books;
      ConstraintLayout clOnlineBooks = ViewBindings.findChildViewById(rootView, id);
      if (clOnlineBooks == null) {
        break missingId;
      }

      id = R.id.cl_scan;
      // The generic lookup is cast to the declared type at this assignment. A view of the wrong
      // class under cl_scan throws ClassCastException here rather than being treated as missing,
      // and the same holds for every typed lookup below.
      ShapeConstraintLayout clScan = ViewBindings.findChildViewById(rootView, id);
      if (clScan == null) {
        break missingId;
      }

      id = R.id.cl_user;
      ConstraintLayout clUser = ViewBindings.findChildViewById(rootView, id);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.iv_collect_book_1;
      ShapeImageView ivCollectBook1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectBook1 == null) {
        break missingId;
      }

      id = R.id.iv_collect_book_2;
      ShapeImageView ivCollectBook2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectBook2 == null) {
        break missingId;
      }

      id = R.id.iv_collect_book_3;
      ShapeImageView ivCollectBook3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectBook3 == null) {
        break missingId;
      }

      id = R.id.iv_offline_book_1;
      ShapeImageView ivOfflineBook1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOfflineBook1 == null) {
        break missingId;
      }

      id = R.id.iv_offline_book_2;
      ShapeImageView ivOfflineBook2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOfflineBook2 == null) {
        break missingId;
      }

      id = R.id.iv_offline_book_3;
      ShapeImageView ivOfflineBook3 = ViewBindings.findChildViewById(rootView, id);
      if (ivOfflineBook3 == null) {
        break missingId;
      }

      id = R.id.iv_online_book_1;
      ShapeImageView ivOnlineBook1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineBook1 == null) {
        break missingId;
      }

      id = R.id.iv_online_book_2;
      ShapeImageView ivOnlineBook2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineBook2 == null) {
        break missingId;
      }

      id = R.id.iv_online_book_3;
      ShapeImageView ivOnlineBook3 = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineBook3 == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      AppCompatImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_user;
      // ivUser shares its type with the book covers, and a type mismatch at this assignment fails
      // in the same way as at the cl_scan lookup.
      ShapeImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // The nine ShadowLayout lookups follow collect, offline, online order with slots 1 to 3
      // inside each group. This is the same order the fields and constructor parameters use.
      id = R.id.sl_collect_book_1;
      ShadowLayout slCollectBook1 = ViewBindings.findChildViewById(rootView, id);
      if (slCollectBook1 == null) {
        break missingId;
      }

      id = R.id.sl_collect_book_2;
      ShadowLayout slCollectBook2 = ViewBindings.findChildViewById(rootView, id);
      if (slCollectBook2 == null) {
        break missingId;
      }

      id = R.id.sl_collect_book_3;
      ShadowLayout slCollectBook3 = ViewBindings.findChildViewById(rootView, id);
      if (slCollectBook3 == null) {
        break missingId;
      }

      id = R.id.sl_offline_book_1;
      ShadowLayout slOfflineBook1 = ViewBindings.findChildViewById(rootView, id);
      if (slOfflineBook1 == null) {
        break missingId;
      }

      id = R.id.sl_offline_book_2;
      ShadowLayout slOfflineBook2 = ViewBindings.findChildViewById(rootView, id);
      if (slOfflineBook2 == null) {
        break missingId;
      }

      id = R.id.sl_offline_book_3;
      ShadowLayout slOfflineBook3 = ViewBindings.findChildViewById(rootView, id);
      if (slOfflineBook3 == null) {
        break missingId;
      }

      id = R.id.sl_online_book_1;
      ShadowLayout slOnlineBook1 = ViewBindings.findChildViewById(rootView, id);
      if (slOnlineBook1 == null) {
        break missingId;
      }

      id = R.id.sl_online_book_2;
      ShadowLayout slOnlineBook2 = ViewBindings.findChildViewById(rootView, id);
      if (slOnlineBook2 == null) {
        break missingId;
      }

      id = R.id.sl_online_book_3;
      ShadowLayout slOnlineBook3 = ViewBindings.findChildViewById(rootView, id);
      if (slOnlineBook3 == null) {
        break missingId;
      }

      // The text view lookups run through the collect fields first and then the standalone pairs.
      // The offline and online groups follow, with the remaining single text views last.
      id = R.id.tv_collect;
      AppCompatTextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_collect_book_author_1;
      AppCompatTextView tvCollectBookAuthor1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectBookAuthor1 == null) {
        break missingId;
      }

      id = R.id.tv_collect_book_author_2;
      AppCompatTextView tvCollectBookAuthor2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectBookAuthor2 == null) {
        break missingId;
      }

      id = R.id.tv_collect_book_author_3;
      AppCompatTextView tvCollectBookAuthor3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectBookAuthor3 == null) {
        break missingId;
      }

      id = R.id.tv_collect_book_name_1;
      AppCompatTextView tvCollectBookName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectBookName1 == null) {
        break missingId;
      }

      id = R.id.tv_collect_book_name_2;
      AppCompatTextView tvCollectBookName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectBookName2 == null) {
        break missingId;
      }

      id = R.id.tv_collect_book_name_3;
      AppCompatTextView tvCollectBookName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectBookName3 == null) {
        break missingId;
      }

      // Placeholder IDs use place_holder with an underscore between the two words. A layout that
      // spells it as one word would not match and would be reported as missing.
      id = R.id.tv_collect_book_place_holder_1;
      AppCompatTextView tvCollectBookPlaceHolder1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectBookPlaceHolder1 == null) {
        break missingId;
      }

      id = R.id.tv_collect_book_place_holder_2;
      AppCompatTextView tvCollectBookPlaceHolder2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectBookPlaceHolder2 == null) {
        break missingId;
      }

      id = R.id.tv_collect_book_place_holder_3;
      AppCompatTextView tvCollectBookPlaceHolder3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectBookPlaceHolder3 == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The _s IDs are looked up separately from their partners. A layout that drops only the
      // partner still fails here, even when the main view is present.
      id = R.id.tv_duration_s;
      AppCompatTextView tvDurationS = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationS == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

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

      id = R.id.tv_offline_book_author_1;
      AppCompatTextView tvOfflineBookAuthor1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineBookAuthor1 == null) {
        break missingId;
      }

      id = R.id.tv_offline_book_author_2;
      AppCompatTextView tvOfflineBookAuthor2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineBookAuthor2 == null) {
        break missingId;
      }

      id = R.id.tv_offline_book_author_3;
      AppCompatTextView tvOfflineBookAuthor3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineBookAuthor3 == null) {
        break missingId;
      }

      id = R.id.tv_offline_book_name_1;
      AppCompatTextView tvOfflineBookName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineBookName1 == null) {
        break missingId;
      }

      id = R.id.tv_offline_book_name_2;
      AppCompatTextView tvOfflineBookName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineBookName2 == null) {
        break missingId;
      }

      id = R.id.tv_offline_book_name_3;
      AppCompatTextView tvOfflineBookName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineBookName3 == null) {
        break missingId;
      }

      id = R.id.tv_offline_book_place_holder_1;
      AppCompatTextView tvOfflineBookPlaceHolder1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineBookPlaceHolder1 == null) {
        break missingId;
      }

      id = R.id.tv_offline_book_place_holder_2;
      AppCompatTextView tvOfflineBookPlaceHolder2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineBookPlaceHolder2 == null) {
        break missingId;
      }

      id = R.id.tv_offline_book_place_holder_3;
      AppCompatTextView tvOfflineBookPlaceHolder3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineBookPlaceHolder3 == null) {
        break missingId;
      }

      id = R.id.tv_online;
      AppCompatTextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_online_book_author_1;
      AppCompatTextView tvOnlineBookAuthor1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineBookAuthor1 == null) {
        break missingId;
      }

      id = R.id.tv_online_book_author_2;
      AppCompatTextView tvOnlineBookAuthor2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineBookAuthor2 == null) {
        break missingId;
      }

      id = R.id.tv_online_book_author_3;
      AppCompatTextView tvOnlineBookAuthor3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineBookAuthor3 == null) {
        break missingId;
      }

      id = R.id.tv_online_book_name_1;
      AppCompatTextView tvOnlineBookName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineBookName1 == null) {
        break missingId;
      }

      id = R.id.tv_online_book_name_2;
      AppCompatTextView tvOnlineBookName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineBookName2 == null) {
        break missingId;
      }

      id = R.id.tv_online_book_name_3;
      AppCompatTextView tvOnlineBookName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineBookName3 == null) {
        break missingId;
      }

      id = R.id.tv_online_book_place_holder_1;
      AppCompatTextView tvOnlineBookPlaceHolder1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineBookPlaceHolder1 == null) {
        break missingId;
      }

      id = R.id.tv_online_book_place_holder_2;
      AppCompatTextView tvOnlineBookPlaceHolder2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineBookPlaceHolder2 == null) {
        break missingId;
      }

      id = R.id.tv_online_book_place_holder_3;
      AppCompatTextView tvOnlineBookPlaceHolder3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineBookPlaceHolder3 == null) {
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

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_user;
      AppCompatTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_visit_count;
      AppCompatTextView tvVisitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitCount == null) {
        break missingId;
      }

      id = R.id.tv_visit_count_s;
      AppCompatTextView tvVisitCountS = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitCountS == null) {
        break missingId;
      }

      // These lookups store into plain View variables, so no cast can fail. A null result is the
      // only way they can end the block.
      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_collect;
      View vCollect = ViewBindings.findChildViewById(rootView, id);
      if (vCollect == null) {
        break missingId;
      }

      id = R.id.v_duration;
      View vDuration = ViewBindings.findChildViewById(rootView, id);
      if (vDuration == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_line_3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.v_offline;
      View vOffline = ViewBindings.findChildViewById(rootView, id);
      if (vOffline == null) {
        break missingId;
      }

      id = R.id.v_online;
      View vOnline = ViewBindings.findChildViewById(rootView, id);
      if (vOnline == null) {
        break missingId;
      }

      id = R.id.v_settings;
      View vSettings = ViewBindings.findChildViewById(rootView, id);
      if (vSettings == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, every reference passed to the constructor below
      // has been checked as non-null.
      id = R.id.v_visit_count;
      View vVisitCount = ViewBindings.findChildViewById(rootView, id);
      if (vVisitCount == null) {
        break missingId;
      }

      // This is reached only when every lookup returned non-null. The argument order must match
      // the constructor's parameter list exactly. Many parameters share a type, so swapping two of
      // the same type compiles and silently wires the wrong view into a field.
      return new ItemHeaderMeBinding((ConstraintLayout) rootView, clCollect, clCollectBooks,
          clOffline, clOfflineBooks, clOnline, clOnlineBooks, clScan, clUser, ivCollectBook1,
          ivCollectBook2, ivCollectBook3, ivOfflineBook1, ivOfflineBook2, ivOfflineBook3,
          ivOnlineBook1, ivOnlineBook2, ivOnlineBook3, ivScan, ivSettings, ivUser, ll,
          slCollectBook1, slCollectBook2, slCollectBook3, slOfflineBook1, slOfflineBook2,
          slOfflineBook3, slOnlineBook1, slOnlineBook2, slOnlineBook3, tvCollect, tvCollectBookAuthor1,
          tvCollectBookAuthor2, tvCollectBookAuthor3, tvCollectBookName1, tvCollectBookName2,
          tvCollectBookName3, tvCollectBookPlaceHolder1, tvCollectBookPlaceHolder2,
          tvCollectBookPlaceHolder3, tvDuration, tvDurationS, tvLikeCount, tvLikeCountS, tvOffline,
          tvOfflineBookAuthor1, tvOfflineBookAuthor2, tvOfflineBookAuthor3, tvOfflineBookName1,
          tvOfflineBookName2, tvOfflineBookName3, tvOfflineBookPlaceHolder1,
          tvOfflineBookPlaceHolder2, tvOfflineBookPlaceHolder3, tvOnline, tvOnlineBookAuthor1,
          tvOnlineBookAuthor2, tvOnlineBookAuthor3, tvOnlineBookName1, tvOnlineBookName2,
          tvOnlineBookName3, tvOnlineBookPlaceHolder1, tvOnlineBookPlaceHolder2,
          tvOnlineBookPlaceHolder3, tvRelease, tvScan, tvSchoolGradeClass, tvTips, tvUser,
          tvVisitCount, tvVisitCountS, vBg, vCollect, vDuration, vLine1, vLine2, vLine3, vOffline,
          vOnline, vSettings, vVisitCount);
    }
    // id still holds the value assigned just before the break, which is the ID that was not found.
    // getResourceName turns it into the package:type/entry form, so a missing v_bg gives a name
    // ending in ":id/v_bg". getResourceName itself throws Resources.NotFoundException if these
    // resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no null was dereferenced. Callers that want to
    // catch a binding failure must catch that type, and the message is the fixed prefix joined to
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
