// Stand-in for the StartApp ad base class: serves no real ads.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
