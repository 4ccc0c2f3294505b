/*
 * Click handler for an exercise fragment. It stops the fragment's circular progress bar, then asks
 * its activity to show the action after the current index, so index 3 moves to 4.
 */
package com.norvavel.gol.support;

import android.view.View;

/**
 * 类：CounterClickListener
 * 作用：实现视图点击事件接口，用于处理ExerciseFragment中的点击事件。
 */
public class CounterClickListener implements View.OnClickListener {
    public final ExerciseFragment owner;

    public CounterClickListener(ExerciseFragment owner) {
        this.owner = owner;
    }

    /**
     * 方法：onClick
     * 作用：处理点击事件，停止进度条并跳转到下一个动作。
     * @param v 被点击的视图。
     */
    @Override
    public void onClick(View v) {
        ExerciseFragment.getCircleProgressBar(owner).stop();
        ExerciseFragment.getActivity(owner).showAction(ExerciseFragment.getActionIndex(owner) + 1);
    }
}
