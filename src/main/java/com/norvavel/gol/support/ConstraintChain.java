/*
 * Walks a chain of linked widgets along one orientation, starting at root. It records the first
 * visible widget, the last one reached, the match-constrained members and their total weight. The
 * walk follows each widget's end anchor to the next widget only while that widget's start anchor
 * points back, so it stops at the first one-sided link. ensureBuilt runs the walk once, and its
 * results are then read from the public fields.
 */
package com.norvavel.gol.support;

import java.util.ArrayList;

public class ConstraintChain {

  public int orientation;
  public ConstraintWidget root;
  public ArrayList<ConstraintWidget> matchWidgets;
  public ConstraintWidget firstWidget;
  public ConstraintWidget lastWidget;
  public int widgetCount;
  public ConstraintWidget headWidget;

  public ConstraintWidget lastMatch;

  public float totalWeight = 0;
  public boolean isHorizontal = false;
  public int matchCount = 0;
  public boolean isWrapped;
  public boolean hasRightMatch;
  public boolean hasLeftMatch;
  public ConstraintWidget firstMatch;
  public ConstraintWidget lastVisited;
  public boolean isBuilt;

  public ConstraintChain(ConstraintWidget widget, int orientation, boolean isHorizontal) {
    this.root = widget;
    this.orientation = orientation;
    this.isHorizontal = isHorizontal;
  }

  /**
   * True only for a widget whose visibility isn't 8 and whose dimension in this orientation is
   * MATCH_CONSTRAINT with default 0 or 3; default 2 still counts toward matchCount in buildChain
   * but is left out here.
   */
  public static boolean isMatchConstrained(ConstraintWidget widget, int orientation) {
    if (widget.getVisibility() == 8) {
      return false;
    }
    if ((widget.dimensionBehaviors[orientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) &&
      (widget.matchConstraintDefaults[orientation] == 0
        || widget.matchConstraintDefaults[orientation] == 3)) {
      return true;
    }
    return false;
  }

  public final void buildChain() {
    // Each orientation has a start and an end anchor, so orientation 0 uses anchors 0 and 1 and
    // orientation 1 uses anchors 2 and 3.
    final int offset = orientation * 2;
    ConstraintWidget previousWidget = root;
    ConstraintWidget widget = root;
    boolean done = false;
    while (!done) {
      widgetCount++;

      ConstraintAnchor end = widget.anchors[offset + 1];
      ConstraintWidget next = null;

      // Both links are cleared first so that nothing from an earlier walk survives; they are set
      // again below.
      widget.nextVisibleWidgets[orientation] = null;
      widget.nextChainWidgets[orientation] = null;
      if (widget.getVisibility() != 8) {
        // first visible widget
        if (firstWidget == null) {
          firstWidget = widget;
        }
        lastVisited = widget;
        if (widget.dimensionBehaviors[orientation] ==
          ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
          if (widget.matchConstraintDefaults[orientation] == 0
            || widget.matchConstraintDefaults[orientation] == 3
            || widget.matchConstraintDefaults[orientation] == 2) {
            matchCount++;
            // Only positive weights add to totalWeight, e.g. weights 1, 2 and -1 give 3.
            if (widget.weights[orientation] > 0) {
              totalWeight += widget.weights[orientation];
            }
            if (isMatchConstrained(widget, orientation)) {
              // A negative weight sets hasLeftMatch and any other weight sets hasRightMatch;
              // isWrapped ends up true only when both kinds appear.
              if (widget.weights[orientation] < 0) {
                hasLeftMatch = true;
              } else {
                hasRightMatch = true;
              }
              if (matchWidgets == null) {
                matchWidgets = new ArrayList<>();
              }
              matchWidgets.add(widget);
            }
            if (firstMatch == null) {
              firstMatch = widget;
            }
            if (lastMatch != null) {
              lastMatch.nextChainWidgets[orientation] = widget;
            }
            lastMatch = widget;
          }
        }
      }
      if (previousWidget != widget) {
        previousWidget.nextVisibleWidgets[orientation] = widget;
      }
      if (end.target != null) {
        next = end.target.owner;
        // The link counts only if next's start anchor targets this widget; otherwise the walk ends
        // here.
        if (next.anchors[offset].target == null
          || next.anchors[offset].target.owner != widget) {
          next = null;
        }
      }
      if (next != null) {
        previousWidget = widget;
        widget = next;
      } else {
        done = true;
      }
    }
    lastWidget = widget;
    // Orientation 0 together with isHorizontal makes the last widget the head; every other case
    // uses root.
    if (orientation == 0 && isHorizontal) {
      headWidget = lastWidget;
    } else {
      headWidget = root;
    }
    isWrapped = hasLeftMatch && hasRightMatch;
  }

  public void ensureBuilt() {
    if (!isBuilt) {
      buildChain();
    }
    // The counters in buildChain only ever increase, so guarding it with isBuilt keeps a second
    // call from counting widgets and weights twice.
    isBuilt = true;
  }
}
