/*
 * Gives the system AccountManager an account authenticator through onBind. The authenticator does
 * no account work: addAccount and getAuthToken return an empty Bundle, and every other method
 * returns null. onCreate always builds a new authenticator, and getAuthenticator builds one lazily
 * if the field is still null when onBind calls it.
 */
package com.norvavel.gol.wu9.activitys;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class YtcAuthenticationService extends Service {





  public Authenticator authenticator;

  /**
   * Lazy creation means onBind gets a usable authenticator even if the field is null.
   */
  public final Authenticator getAuthenticator() {
    if (authenticator == null) {
      authenticator = new Authenticator(this);
    }
    return authenticator;
  }

  @Override public void onCreate() {
    authenticator = new Authenticator(this);
  }

  @Override public IBinder onBind(Intent intent) {
    return getAuthenticator().getIBinder();
  }


  class Authenticator extends AbstractAccountAuthenticator {

    public Authenticator(Context context) {
      super(context);
    }

    @Override public Bundle editProperties(AccountAuthenticatorResponse response,
        String accountType) {
      return null;
    }

    /**
     * Bundle.EMPTY is a shared, immutable empty Bundle, so nothing is added to it.
     */
    @Override public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
        String authTokenType, String[] requiredFeatures, Bundle options) {
      return Bundle.EMPTY;
    }

    @Override public Bundle confirmCredentials(AccountAuthenticatorResponse response,
        Account account, Bundle options) {
      return null;
    }

    @Override public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
        String authTokenType, Bundle options) {
      return Bundle.EMPTY;
    }

    @Override public String getAuthTokenLabel(String authTokenType) {
      return null;
    }

    @Override public Bundle updateCredentials(AccountAuthenticatorResponse response,
        Account account, String authTokenType, Bundle options) {
      return null;
    }

    @Override public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account,
        String[] features) {
      return null;
    }
  }
}
