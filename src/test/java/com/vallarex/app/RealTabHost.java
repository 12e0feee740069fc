package com.vallarex.app;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's default ShadowTabHost adds each tab indicator to the TabHost itself (stacked over
 * the screen) and keeps its own tab list, so the TabWidget stays empty. These empty shadows, named
 * in AppStart's @Config, let the real TabHost and TabSpec code run, as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
