/*
 * A ContentProvider that stores nothing: onCreate reports success, query and insert return null,
 * delete and update report zero rows, and getType returns an empty string. Its static helpers
 * build names from the package name: the authority "<package>.provide", the data URI that
 * YtcAccountSyncService notifies, the account type "<package>.account" and the application label.
 */
package com.norvavel.gol.wu9.activitys;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

public class YtcAccountProvider extends ContentProvider {



  @Override public boolean onCreate() {
    return true;
  }



  @Override public String getType(Uri uri) {
    return new String();
  }

  @Override public Cursor query(final Uri uri, String[] projection, String selection,
     String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override public Uri insert(Uri uri, ContentValues contentvalues) {
    return null;
  }

  @Override public int delete(Uri uri, String s, String[] as) {
    return 0;
  }





  @Override public int update(Uri uri, ContentValues contentvalues, String s, String[] as) {
    return 0;
  }

  public static Uri getDataUri(Context context) {
    StringBuilder builder = new StringBuilder();
    builder.append("content://");
    builder.append(getProviderAuthority(context));
    builder.append("/data");
    return Uri.parse(builder.toString());
  }

  public static String getProviderAuthority(Context context) {
    return context.getPackageName() + ".provide";
  }

  public static String getAccountType(Context context) {
    return context.getPackageName() + ".account";
  }

  /**
   * Reads the label from PackageManager using this app's ApplicationInfo.
   */
  public static String getAppLabel(Context context) {
    PackageManager pm = context.getPackageManager();
    return pm.getApplicationLabel(context.getApplicationInfo()).toString();
  }
}
