/*
 * Transition set that runs its children one after another: a fade-out, then a bounds change, then
 * a fade-in.
 */
package app.transition;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

public class SequentialTransition extends TransitionSet {

    public SequentialTransition() {
        initTransitions();
    }

    /**
     * 初始化子过渡
     */
    private void initTransitions() {
        setOrdering(1);
        addTransition(new Fade(2)).addTransition(new ChangeBounds()).addTransition(
                new Fade(1));
    }

}
