/*
 * Starts MainActivity under Robolectric and checks the URL of the WebView held by its bridge once
 * setup finishes.
 */
package com.brirenex.news;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void launchLoadsTheBundledWebApp() {
    // Registers a current WebView package with Robolectric before the activity is built, because
    // setup() below creates the activity and its WebView.
    PackageInfo webView = new PackageInfo();
    webView.packageName = "com.google.android.webview";
    webView.versionName = "120";
    ShadowWebView.setCurrentWebViewPackage(webView);
    // setup() runs the activity through its creation lifecycle, so the page load begins before the
    // assertion.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertEquals("https://localhost", activity.getBridge().getWebView().getUrl());
  }
}
