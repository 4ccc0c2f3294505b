/*
 * Chart data that drives a list of ChartOptions sequences together. update sends one progress
 * value to each sequence, and finish tells each one to reset. createDefault builds one sequence
 * from four fixed points. The list is never left null, so both loops can always run.
 */
package com.norvavel.gol.support;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.AbstractChartData;
import lecho.lib.hellocharts.model.PointValue;

public class SequenceAnimator extends AbstractChartData {
    public List<ChartOptions> sequences = new ArrayList<>();
    /**
     * Starts at 0 and has no setter here, so only a direct write to the field changes it.
     */
    public float duration = 0f;

    @Override
    public void update(float progress) {
        // Each sequence gets the same progress value, so they stay in step.
        for (ChartOptions seq : sequences) {
            seq.notifyProgress(progress);
        }
    }

    @Override
    public void finish() {
        // Resets the sequences in list order once the animation completes.
        for (ChartOptions seq : sequences) {
            seq.dispatchReset();
        }
    }

    public float getDuration() {
        return duration;
    }

    public List<ChartOptions> getSequences() {
        return sequences;
    }

    public SequenceAnimator setSequences(List<ChartOptions> sequences) {
        // A null list is replaced with an empty one, so later update and finish calls never throw
        // on it. A non-null list is stored by reference, not copied.
        if (sequences == null)
            this.sequences = new ArrayList<>();
        else
            this.sequences = sequences;
        // Returns this so calls can be chained.
        return this;
    }

    public static SequenceAnimator createDefault() {
        SequenceAnimator animator = new SequenceAnimator();

        // Points are (x, y) pairs with x running from 0 to 3 and y values 2, 4, 3, 4.
        List<PointValue> lefts = new ArrayList<>(4);
        lefts.add(new PointValue(0f, 2f));
        lefts.add(new PointValue(1f, 4f));
        lefts.add(new PointValue(2f, 3f));
        lefts.add(new PointValue(3f, 4f));
        ChartOptions seq = new ChartOptions(lefts);

        List<ChartOptions> seqs = new ArrayList<>(1);
        seqs.add(seq);
        animator.setSequences(seqs);
        return animator;
    }
}
