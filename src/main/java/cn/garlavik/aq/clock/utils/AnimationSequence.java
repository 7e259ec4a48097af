/*
 * Plays view animations as linked sequences: each sequence merges the animators of its
 * ViewAnimationBuilder groups into one AnimatorSet that runs them together for a shared duration.
 * Sequences link through next and parent, and start always climbs to the head of the chain before
 * anything plays.
 */
package cn.garlavik.aq.clock.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimationSequence {

    public final int repeatMode;
    public AnimationSequence parent;
    public AnimationSequence next;
    public Function0<Unit> onEnd;
    public Function0<Unit> onStart;

    public final ArrayList<ViewAnimationBuilder> groups;
    /**
     * Milliseconds for the whole set, 3000 unless changed through duration(long).
     */
    public long duration;

    public AnimationSequence() {
        // With the repeat count forced to 0, the repeat mode has no visible effect.
        this.repeatMode = ValueAnimator.RESTART;
        this.groups = new ArrayList<ViewAnimationBuilder>();
        this.duration = 3000L;
    }

    public final AnimationSequence duration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Chains sequence to play when this one ends.
     */
    public final void next(AnimationSequence sequence) {
        // The link goes both ways so a later sequence can find the head; calling next again
        // replaces this.next but leaves the old sequence's parent pointing here.
        this.next = sequence;
        sequence.parent = this;
    }

    public final AnimationSequence setOnStart(Function0<Unit> onStart) {
        this.onStart = onStart;
        return this;
    }

    public final AnimationSequence setOnEnd(Function0<Unit> onEnd) {
        this.onEnd = onEnd;
        return this;
    }

    public final void start() {
        // A non-root sequence defers to its parent: after a.next(b), b.start() runs a.start().
        AnimationSequence sequence = this.parent;
        if (sequence != null) {
            sequence.start();
        } else {
            ArrayList<Animator> animators = new ArrayList<Animator>();
            Iterator<ViewAnimationBuilder> it = this.groups.iterator();
            while (it.hasNext()) {
                ViewAnimationBuilder viewAnimationBuilder = it.next();
                animators.addAll(viewAnimationBuilder.animators);
            }
            Iterator<Animator> animatorIterator = animators.iterator();
            while (animatorIterator.hasNext()) {
                Animator animator = animatorIterator.next();
                // Only ValueAnimator instances are adjusted; other Animator types keep their own
                // repeat settings.
                if (animator instanceof ValueAnimator) {
                    ValueAnimator valueAnimator = (ValueAnimator) animator;
                    valueAnimator.setRepeatCount(0);
                    valueAnimator.setRepeatMode(this.repeatMode);
                    valueAnimator.setEvaluator(null);
                }
            }
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animators);
            // AnimatorSet.setDuration overrides each child's own duration, so every animator here
            // runs for this.duration.
            animatorSet.setDuration(this.duration);
            animatorSet.setStartDelay(0L);
            animatorSet.addListener(new AnimatorCallbacks(this));
            animatorSet.start();
        }
    }
}
