package com.norvavel.gol.support;

/**
 * One badge, a row of the achievement table: its group (type 10000, 20000 or 30000), its id
 * (type_index, the group plus the count that earns it), that count, and whether it is earned
 * (complete) and its earn animation has played.
 */
public class Achievement {

    public int aid;
    public int type;
    public int typeIndex;
    public int count;
    public long finishMillis;
    public boolean playAnimation;
    public boolean complete;

    public void setAid(int aid) {
        this.aid = aid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeIndex(int typeIndex) {
        this.typeIndex = typeIndex;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFinishMillis(long finishMillis) {
        this.finishMillis = finishMillis;
    }

    public void setPlayAnimation(boolean playAnimation) {
        this.playAnimation = playAnimation;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public int getCategory() {
        return type;
    }

    public int getTypeIndex() {
        return typeIndex;
    }

    public int getTarget() {
        return count;
    }

    public boolean isCompleted() {
        return complete;
    }

    /**
     * True once the earn animation has played.
     */
    public boolean isFinished() {
        return playAnimation;
    }
}
