package com.brirezo.educationApp.router;

import android.app.Activity;

/**
 * <p>
 * 路由跳转回调
 * <p>
 */
public interface RouterCallback {

  /**
   * 跳转成功后回调
   *
   * @param source 源Activity
   * @param target 目标Activity
   */
  void onNext(final Activity source, final Class<?> target);

  /**
   * 路由跳转前回调
   *
   * @param source 源Activity
   * @param target 目标Activity
   */
  void onBefore(final Activity source, final Class<?> target);

  /**
   * 跳转失败回调，出现异常时回调
   *
   * @param source 源Activity
   * @param target 目标Activity
   * @param e      异常信息
   */
  void onError(final Activity source, final Class<?> target, final Throwable e);
}
