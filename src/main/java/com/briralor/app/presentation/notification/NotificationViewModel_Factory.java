/*
 * Creates NotificationViewModel instances from a single NotificationApi provider. get draws a
 * fresh API reference on each call. The static create and newInstance methods let callers wire the
 * factory or the view model without a provider chain.
 */
package com.briralor.app.presentation.notification;

import com.briralor.app.data.api.endpoints.NotificationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<NotificationApi> notificationApiProvider;

  public NotificationViewModel_Factory(Provider<NotificationApi> notificationApiProvider) {
    this.notificationApiProvider = notificationApiProvider;
  }

  @Override
  public NotificationViewModel get() {
    // Any failure inside the provider surfaces here, before the view model is constructed.
    return newInstance(notificationApiProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<NotificationApi> notificationApiProvider) {
    return new NotificationViewModel_Factory(notificationApiProvider);
  }

  public static NotificationViewModel newInstance(NotificationApi notificationApi) {
    return new NotificationViewModel(notificationApi);
  }
}
