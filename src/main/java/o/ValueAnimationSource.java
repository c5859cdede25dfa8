/*
 * Subscribe handler that animates from startValue to endValue with a duration of 150 and the given
 * interpolator, passing each value the animation produces to the emitter.
 */
package o;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public final class ValueAnimationSource implements SubscribeHandler {

    private final int endValue;
    private final long duration;
    /**
     * This linear default is replaced by the constructor's argument.
     */
    private Interpolator interpolator = new LinearInterpolator();
    private final AnimationTarget source;
    private final int startValue;

    public ValueAnimationSource(AnimationTarget target, int startValue, int endValue, Interpolator interpolator) {
        source = target;
        this.startValue = startValue;
        this.endValue = endValue;
        duration = 150;
        this.interpolator = interpolator;
    }

    @Override
    public final void subscribe(ValueEmitter emitter) throws Exception {
        // Each subscribe call starts its own animation through BackgroundSetter on the stored
        // target.
        BackgroundSetter.of(source).from(startValue)
                .to(endValue).duration(150L).interpolator(interpolator)
                .start(emitter::emit);
    }
}
