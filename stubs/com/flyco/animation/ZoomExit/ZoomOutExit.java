// Stand-in for FlycoAnimation's ZoomOutExit (a dialog exit animation); a no-op transition here.
package com.flyco.animation.ZoomExit;

import com.flyco.animation.BaseAnimatorSet;

public class ZoomOutExit extends BaseAnimatorSet {
}
