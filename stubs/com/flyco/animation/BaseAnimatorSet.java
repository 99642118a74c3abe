// Stand-in for FlycoAnimation's BaseAnimatorSet, the common base of the dialog enter/exit
// animations. The transitions are no-ops here: the dialogs just appear and disappear.
package com.flyco.animation;

public abstract class BaseAnimatorSet {
}
