/*
 * Fills the tokenManager and authApi fields of a Samiksha360MessagingService that was constructed
 * elsewhere, using two providers. injectMembers takes one value from each provider per call and
 * hands it to a static setter that writes the field directly. The fields must therefore be visible
 * from this package.
 */
package com.briralor.app.data.firebase;

import com.briralor.app.data.api.TokenManager;
import com.briralor.app.data.api.endpoints.AuthApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Samiksha360MessagingService_MembersInjector implements MembersInjector<Samiksha360MessagingService> {
  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<AuthApi> authApiProvider;

  public Samiksha360MessagingService_MembersInjector(Provider<TokenManager> tokenManagerProvider,
      Provider<AuthApi> authApiProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
    this.authApiProvider = authApiProvider;
  }

  public static MembersInjector<Samiksha360MessagingService> create(
      Provider<TokenManager> tokenManagerProvider, Provider<AuthApi> authApiProvider) {
    return new Samiksha360MessagingService_MembersInjector(tokenManagerProvider, authApiProvider);
  }

  @Override
  public void injectMembers(Samiksha360MessagingService instance) {
    // Each call asks the providers again, so whether services share a TokenManager depends on the
    // provider behind it, not on this class.
    injectTokenManager(instance, tokenManagerProvider.get());
    injectAuthApi(instance, authApiProvider.get());
  }

  /**
   * Static, so code that already holds a TokenManager can set the field without a provider; it
   * overwrites any earlier value.
   */
  public static void injectTokenManager(Samiksha360MessagingService instance,
      TokenManager tokenManager) {
    instance.tokenManager = tokenManager;
  }

  public static void injectAuthApi(Samiksha360MessagingService instance, AuthApi authApi) {
    instance.authApi = authApi;
  }
}
