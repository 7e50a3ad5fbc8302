package com.cyviro.xs.testing;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * ViewAnimator as Android has it. Robolectric's own shadow keeps the displayed child in a field of its own and never
 * moves the real one, so a ViewSwitcher's next view (read from the real one) stays the same and a TextSwitcher's
 * second text lands in the hidden view. This shadow takes its place and lets the framework's own code run, for
 * ViewFlipper, ViewSwitcher and TextSwitcher too. Named for every test in robolectric.properties.
 */
@Implements(ViewAnimator.class)
public class RealViewAnimator extends ShadowViewGroup {
}
