/*
 * Helpers that run RxJava Observables through the shared normalSchedulers transformer and hand
 * results to an observer or a listener. rxNew adds a map step that calls exitLogin when a response
 * code begins with 13, then passes the bean on unchanged. countDown, run and timer wrap a
 * per-second count, one-off work and a delay. The variants that take an activity subscribe a
 * CommonObserver, so their subscription is cleared when that activity is destroyed.
 */
package com.weldaro.readbook.rx;

import android.text.TextUtils;

import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.base.BaseBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxUtil {
  public interface RxListener {
    void work();
  }

  public interface RxCountDownListener {
    void doOnNext(long aLong);

    void doOnComplete();
  }

  public static <T> void rx(Observable<T> observable, CommonObserver<T> commonObserver) {
    observable.compose(RxSchedulers.normalSchedulers()).subscribe(commonObserver);
  }

  public static <T extends BaseBean> void rxNew(BaseActivity activity, Observable<T> observable, CommonObserver<T> commonObserver) {
    observable
        .map(baseBean -> {
          // code以13开头时退出登录
          if (!TextUtils.isEmpty(baseBean.getCode()) && baseBean.getCode().startsWith("13")) {
            activity.exitLogin();
          }
          return baseBean;
        })
        .compose(RxSchedulers.normalSchedulers()).subscribe(commonObserver);
  }

  /**
   * Emits 0 to countDown-1, one value per second, starting at once; for example, countDown 3 gives
   * 0, 1 and 2, then doOnComplete. No activity tracks this subscription, so the caller must
   * dispose the returned Disposable to stop it early.
   */
  public static Disposable countDown(RxCountDownListener listener, int countDown) {
    return Observable.intervalRange(0, countDown, 0, 1, TimeUnit.SECONDS)
        .compose(RxSchedulers.normalSchedulers())
        .doOnNext(aLong -> {
          if (listener != null) {
            listener.doOnNext((Long) aLong);
          }
        })
        .doOnComplete(() -> {
          if (listener != null) {
            listener.doOnComplete();
          }
        })
        .subscribe();
  }

  public static void run(RxListener listener) {
    // The emitter never calls onNext or onComplete, so for a normal run none of the observer
    // callbacks below are reached; only work() has an effect.
    Observable.<Boolean>create(emitter -> {
      if (listener != null) {
        listener.work();
      }
    }).compose(RxSchedulers.normalSchedulers()).subscribe(new Observer<Boolean>() {
      @Override
      public void onSubscribe(Disposable d) {

      }

      @Override
      public void onNext(Boolean aBoolean) {

      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    });
  }

  public static void run(BaseActivity activity, RxListener listener) {
    Observable.create(emitter -> {
      if (listener != null) {
        listener.work();
      }
    }).compose(RxSchedulers.normalSchedulers()).subscribe(new CommonObserver<>(activity));
  }

  /**
   * The listener runs in onNext, which the timer fires once after the delay. If the activity is
   * destroyed first, the CommonObserver's disposable set is cleared and the work never runs.
   */
  public static void timer(BaseActivity activity, int delayMillisecond, RxListener listener) {
    Observable
        .timer(delayMillisecond, TimeUnit.MILLISECONDS)
        .compose(RxSchedulers.normalSchedulers())
        .subscribe(new CommonObserver<Long>(activity) {
          @Override
          public void onNext(Long aLong) {
            if (listener != null) {
              listener.work();
            }
          }
        });
  }
}
