// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the "no ad" answer.
package com.google.android.gms.ads;

public class LoadAdError {
}
