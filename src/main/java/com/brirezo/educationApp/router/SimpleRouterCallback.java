/*
 * Implements every RouterCallback method with an empty body, so a caller can extend it and
 * override only the callbacks it needs.
 */
package com.brirezo.educationApp.router;

import android.app.Activity;

/**
 * <p>
 * 设置一个空实现，后续使用自由选择重写方法
 * <p>
 */
public class SimpleRouterCallback implements RouterCallback {

  @Override
  public void onNext(final Activity source, final Class<?> target) {

  }

  @Override
  public void onBefore(final Activity source, final Class<?> target) {

  }

  @Override
  public void onError(final Activity source, final Class<?> target, final Throwable e) {

  }
}
