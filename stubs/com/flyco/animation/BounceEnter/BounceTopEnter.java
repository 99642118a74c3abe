// Stand-in for FlycoAnimation's BounceTopEnter (a dialog enter animation); a no-op transition here.
package com.flyco.animation.BounceEnter;

import com.flyco.animation.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {
}
