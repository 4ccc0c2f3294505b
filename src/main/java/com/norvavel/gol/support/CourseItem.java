package com.norvavel.gol.support;

/**
 * One program of the training page, as the course list describes it: its id, the title and image
 * that the id names, whether it is unlocked, its kcal and its total time.
 */
public class CourseItem {

    public String id;
    public Integer nameRes;
    public Integer imageRes;
    public boolean unlock;
    public boolean hidden;
    public int kcal;
    public int totalTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return id;
    }

    public void setNameRes(Integer nameRes) {
        this.nameRes = nameRes;
    }

    public int getTitleRes() {
        return nameRes;
    }

    public int getTitleId() {
        return nameRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getBgImageId() {
        return imageRes;
    }

    public void setImageRes(Integer imageRes) {
        this.imageRes = imageRes;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    public boolean isHidden() {
        return hidden;
    }

    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
