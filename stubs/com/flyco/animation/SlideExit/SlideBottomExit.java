// Stand-in for FlycoAnimation's SlideBottomExit (a dialog exit animation); a no-op transition here.
package com.flyco.animation.SlideExit;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {
}
