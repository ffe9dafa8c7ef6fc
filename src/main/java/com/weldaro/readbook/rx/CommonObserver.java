/*
 * Observer that, when built with an activity, ties every subscription to that activity's
 * CompositeDisposable: onSubscribe adds each Disposable to it, and a lifecycle listener clears it
 * when the activity is destroyed. Its callbacks are empty, so subclasses override only the ones
 * they need.
 */
package com.weldaro.readbook.rx;

import com.weldaro.readbook.base.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class CommonObserver<T> implements Observer<T> {
  private CompositeDisposable compositeDisposable;

  public CommonObserver() {
  }

  /**
   * With the no-argument constructor or a null activity, compositeDisposable stays null, so
   * onSubscribe tracks nothing and the subscription is never disposed by this class.
   */
  public CommonObserver(BaseActivity activity) {
    if (activity == null) {
      return;
    }

    compositeDisposable = activity.getCompositeDisposable();
    activity.setOnLifecycleListener(new LifecycleListenerImp() {
      @Override
      public void onDestroy() {
        if (compositeDisposable != null) {
          compositeDisposable.clear();
        }
        super.onDestroy();
      }
    });
  }

  /**
   * 订阅事件
   *
   * @param d
   */
  @Override
  public void onSubscribe(Disposable d) {
    if (compositeDisposable != null) {
      compositeDisposable.add(d);
    }
  }

  /**
   * 订阅事件成功回调
   *
   * @param o
   */
  @Override
  public void onNext(T o) {
  }

  /**
   * 订阅事件失败回调
   *
   * @param e
   */
  @Override
  public void onError(Throwable e) {
  }

  /**
   * 订阅事件完成回调（此时已不能使用订阅对象回调下一个事件）
   */
  @Override
  public void onComplete() {
  }
}
