/*
 * Click handler on the finish screen that starts the workout list screen through
 * TextCounter.startActivity and then finishes the finish activity.
 */
package com.norvavel.gol.support;

import android.view.View;

import com.norvavel.gol.wu9.activitys.FinishFemActivity_91p;
import com.norvavel.gol.wu9.activitys.WorkoutListFemActivity_91p;

/**
 * 类：NavigateToWorkoutListener
 * 作用：实现跳转到WorkoutListFemActivity的按钮点击事件监听器。当点击按钮时，启动WorkoutListFemActivity并关闭当前Activity。
 */
public class NavigateToWorkoutListener implements View.OnClickListener {

    // 引用FinishFemActivity_91p对象
    public final FinishFemActivity_91p activity;

    /**
     * 构造方法：NavigateToWorkoutListener
     * 作用：初始化引用FinishFemActivity_91p对象。
     * @param activity FinishFemActivity_91p对象
     */
    public NavigateToWorkoutListener(FinishFemActivity_91p activity) {
        this.activity = activity;
    }

    /**
     * 方法：onClick
     * 作用：当点击按钮时触发的事件处理方法。
     * 启动WorkoutListFemActivity并关闭当前Activity。
     * @param view 被点击的视图
     */
    @Override
    public void onClick(View view) {
        TextCounter.startActivity(activity, WorkoutListFemActivity_91p.class);
        // Finishing after the launch removes this activity from the back stack, so pressing back
        // from the list does not return to the finish screen.
        activity.finish();
    }
}
