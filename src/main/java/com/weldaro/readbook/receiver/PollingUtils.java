package com.weldaro.readbook.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * 轮询服务工具类，启动服务、停止服务
 */
public class PollingUtils {
  /**
   * 启动服务
   *
   * @param context
   * @param seconds      启动服务的时间间隔
   * @param cls          服务
   * @param action       Intent的Action
   */
  public static void startPollingService(Context context, int seconds, Class<?> cls, String action) {
    //获取AlarmManager系统服务
    AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    //包装需要执行Service的Intent
    Intent intent = new Intent(context, cls);
    intent.setAction(action);
    // The class, the action and request code 0 identify this PendingIntent. stopPollingService
    // must build an identical one, or cancel() will not find the alarm. FLAG_UPDATE_CURRENT reuses
    // an existing match instead of adding a second one.
    PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    //触发服务的起始时间
    long triggerAtTime = SystemClock.elapsedRealtime();

    /*
     *  使用AlarmManager.setRepeating(int type, long triggerAtTime, long interval, PendingIntent operation)
     *  设置一个周期性的闹钟，第一个参数表示闹钟类型，第二个参数表示闹钟的第一次执行时间，第三个参数表示两次闹钟执行的间隔时间
     *  第四个参数表示闹钟响应动作。
     *  也可以使用AlarmManager.set(int type, long triggerAtTime, PendingIntent operation)
     *  这个方法是设置一次性闹钟，第一个参数表示闹钟类型，第二个表示闹钟执行时间，第三个参数表示闹钟响应动作
     */
    manager.setRepeating(AlarmManager.ELAPSED_REALTIME, triggerAtTime, seconds * 1000, pendingIntent);
  }

  /**
   * 停止服务
   *
   * @param context
   * @param cls    服务
   * @param action Intent的Action
   */
  public static void stopPollingService(Context context, Class<?> cls, String action) {
    AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    Intent intent = new Intent(context, cls);
    intent.setAction(action);
    // This must match startPollingService in class, action and request code 0 so that it refers to
    // the same alarm.
    PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    // Cancelling a PendingIntent with no alarm set changes nothing, so calling stop twice is
    // harmless.
    manager.cancel(pendingIntent);
  }
}
