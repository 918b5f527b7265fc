package app.transition;

import androidx.transition.m;

public class SequentialTransition extends m {

    public SequentialTransition() {
        initTransitions();
    }

    /**
     * 初始化子过渡
     */
    private void initTransitions() {
        r0(1);
        // Children are added in this order on every new instance.
        j0(new androidx.transition.c_2(2)).j0(new androidx.transition.b_2()).j0(
                new androidx.transition.c_2(1));
    }

}
