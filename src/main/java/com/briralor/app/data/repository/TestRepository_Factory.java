/*
 * Supplies TestRepository objects whose only dependency is a TestApi. get() reads the provider
 * once per call and passes the result to the constructor through newInstance, keeping no instance
 * between calls.
 */
package com.briralor.app.data.repository;

import com.briralor.app.data.api.endpoints.TestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestRepository_Factory implements Factory<TestRepository> {
  private final Provider<TestApi> testApiProvider;

  public TestRepository_Factory(Provider<TestApi> testApiProvider) {
    this.testApiProvider = testApiProvider;
  }

  @Override
  public TestRepository get() {
    return newInstance(testApiProvider.get());
  }

  public static TestRepository_Factory create(Provider<TestApi> testApiProvider) {
    return new TestRepository_Factory(testApiProvider);
  }

  public static TestRepository newInstance(TestApi testApi) {
    return new TestRepository(testApi);
  }
}
