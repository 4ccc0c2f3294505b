/*
 * Tree node with a 0 or 1 state and a set of children. reset sets this node and every descendant
 * to 0. activate sets only this node to 1 and calls onActivated, empty here, on direct children.
 * clear drops the children without resetting them.
 */
package com.norvavel.gol.support;

import java.util.HashSet;

public class TreeNode {

    public HashSet<TreeNode> children;
    public int state;

    public TreeNode(){
        children = new HashSet<>(2);
        state = 0;
    }

    public void addChild(TreeNode node){
        children.add(node);
    }

    public void reset(){
        state = 0;
        for(TreeNode child : children){
            child.reset();
        }
    }

    public boolean isActive() {
        return state == 1;
    }

    public void clear(){
        state = 0;
        children.clear();
    }
    public void onActivated(){}

    public void activate(){
        state = 1;
        for(TreeNode child : children){
            child.onActivated();
        }
    }
}
