/*
 * Splits a container's child widgets into groups of widgets linked by anchors, measures each group
 * along each axis and then places the widgets directly, without a full solve. applyConstraints
 * drives the work: it clears per-widget state, grows groups with startGroup and collectWidget,
 * sizes wrapped axes from measureGroup and measureWidget, and finally positions widgets with
 * resolveDimensions. The walk shares state through widget.group, widget.inGroup, group.stable and
 * container.optimizing, so the clearing pass has to come before any grouping. Orientation 0 reads
 * widths and 1 reads heights, and each axis uses the anchor pair at index orientation*2 and
 * orientation*2+1.
 */
package com.norvavel.gol.support;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ConstraintAnalyzer {

    /**
     * Runs the grouped pass only when optimizer flag 32 is set. Any other case, and any failed
     * walk, ends with reset's single group holding every widget.
     */
    public static void applyConstraints(ConstraintContainer container) {
        // Bit test, for example flags 33 give 33 & 32 == 32 and take the grouped path, while flags
        // 1 give 0 and fall back.
        if ((container.getOptimizerFlags() & 32) != 32) {
            reset(container);
            return;
        }
        // Starts true and is cleared by setGroup whenever the walk finds a widget it cannot place
        // directly, so after the loop it tells whether every widget stayed in a stable group.
        container.optimizing = true;
        container.hasFixedSize = false;
        container.horizontalFixed = false;
        container.verticalFixed = false;
        List<ConstraintWidget> widgets = container.widgets;
        List<WidgetGroup> groups = container.groups;
        boolean wrapWidth = container.getHorizontalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        boolean wrapHeight = container.getVerticalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        // When either axis wraps content, collectWidget aborts at the first widget that setGroup
        // would flag, and this method then falls back.
        boolean optimizeWrap = wrapWidth || wrapHeight;
        groups.clear();
        // collectWidget treats a non-null group as "already visited", so every widget's group and
        // resolution state must be cleared before any walk begins.
        for (ConstraintWidget widget : widgets) {
            widget.group = null;
            widget.visited = false;
            widget.resetResolution();
        }
        // Only widgets not yet reached from an earlier root start a new group. One failed walk
        // discards all grouping.
        for (ConstraintWidget widget : widgets) {
            if (widget.group == null && !startGroup(widget, groups, optimizeWrap)) {
                reset(container);
                container.optimizing = false;
                return;
            }
        }
        int maxWidth = 0;
        int maxHeight = 0;
        // A wrapped size is the largest extent over all groups, so groups measuring 120 and 80
        // wide give a width of 120.
        for (WidgetGroup group : groups) {
            maxWidth = Math.max(maxWidth, measureGroup(group, 0));
            maxHeight = Math.max(maxHeight, measureGroup(group, 1));
        }
        // Turns the wrapped axis into a fixed one at the measured size and records it in the
        // container's fixed fields.
        if (wrapWidth) {
            container.setHorizontalDimension(ConstraintWidget.DimensionBehaviour.FIXED);
            container.setWidth(maxWidth);
            container.hasFixedSize = true;
            container.horizontalFixed = true;
            container.fixedWidth = maxWidth;
        }
        if (wrapHeight) {
            container.setVerticalDimension(ConstraintWidget.DimensionBehaviour.FIXED);
            container.setHeight(maxHeight);
            container.hasFixedSize = true;
            container.verticalFixed = true;
            container.fixedHeight = maxHeight;
        }
        // Positions are resolved only after the sizes are final, because applyWidgetBounds places
        // end-anchored widgets against this dimension.
        resolveDimensions(groups, 0, container.getWidth());
        resolveDimensions(groups, 1, container.getHeight());
    }

    // Falls back to a single group holding every child widget.
    public static void reset(ConstraintContainer container) {
        container.groups.clear();
        WidgetGroup group = new WidgetGroup(container.widgets);
        // The list was just cleared, so inserting at index 0 leaves this as the only group.
        container.groups.add(0, group);
    }

    /**
     * The new group is added to the list before the walk, so collectWidget can remove any groups
     * it merges into it. Returns the walk's result.
     */
    public static boolean startGroup(ConstraintWidget root, List<WidgetGroup> groups, boolean optimizeWrap) {
        WidgetGroup group = new WidgetGroup(new ArrayList<ConstraintWidget>(), true);
        groups.add(group);
        return collectWidget(root, group, groups, optimizeWrap);
    }

    // Adds the widget and everything connected to it to the group; merges groups already visited.
    public static boolean collectWidget(ConstraintWidget widget, WidgetGroup group, List<WidgetGroup> groups, boolean optimizeWrap) {
        // Null widgets, such as empty NodeList slots, count as success.
        if (widget == null) {
            return true;
        }
        widget.checked = false;
        ConstraintContainer container = (ConstraintContainer) widget.getParent();
        WidgetGroup current = widget.group;
        // A null group means a first visit: the widget joins the caller's group before anything
        // recurses. A later visit through a cycle therefore lands in the merge branch below and
        // stops there.
        if (current == null) {
            widget.inGroup = true;
            group.widgets.add(widget);
            widget.group = group;
            // A widget with no anchor attached at all makes the group unstable, and under wrap it
            // aborts the walk.
            if (widget.left.target == null && widget.right.target == null && widget.top.target == null && widget.bottom.target == null && widget.baseline.target == null && widget.center.target == null) {
                setGroup(container, widget, group);
                if (optimizeWrap) {
                    return false;
                }
            }
            // A widget attached at both top and bottom aborts the walk under wrap. Otherwise it
            // only makes the group unstable when either target belongs to a widget other than the
            // parent.
            if (widget.top.target != null && widget.bottom.target != null) {
                container.getVerticalDimensionBehaviour();
                ConstraintWidget.DimensionBehaviour dimensionBehaviour = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                if (optimizeWrap) {
                    setGroup(container, widget, group);
                    return false;
                }
                if (widget.top.target.owner != widget.getParent() || widget.bottom.target.owner != widget.getParent()) {
                    setGroup(container, widget, group);
                }
            }
            // Same rule as the vertical check above, applied to the left and right anchors.
            if (widget.left.target != null && widget.right.target != null) {
                container.getHorizontalDimensionBehaviour();
                ConstraintWidget.DimensionBehaviour dimensionBehaviour = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                if (optimizeWrap) {
                    setGroup(container, widget, group);
                    return false;
                }
                if (widget.left.target.owner != widget.getParent() || widget.right.target.owner != widget.getParent()) {
                    setGroup(container, widget, group);
                }
            }
            boolean horizontalMatch = widget.getHorizontalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
            boolean verticalMatch = widget.getVerticalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
            // When exactly one axis is MATCH_CONSTRAINT with a nonzero ratio, that axis is sized
            // from the other one here. Any other MATCH_CONSTRAINT case makes the group unstable.
            if (horizontalMatch ^ verticalMatch && widget.dimensionRatio != 0.0F) {
                applyMatchConstraint(widget);
            } else if (widget.getHorizontalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT || widget.getVerticalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                setGroup(container, widget, group);
                if (optimizeWrap) {
                    return false;
                }
            }

            // Records horizontal roots: widgets whose left and right anchors are free or attached
            // only to the parent, with no center target, excluding Guideline and NodeList.
            // measureGroup starts its measurement from these.
            if (widget.left.target == null && widget.right.target == null || widget.left.target != null && widget.left.target.owner == widget.parentWidget && widget.right.target == null || widget.right.target != null && widget.right.target.owner == widget.parentWidget && widget.left.target == null || widget.left.target != null && widget.left.target.owner == widget.parentWidget && widget.right.target != null && widget.right.target.owner == widget.parentWidget) {
                if (widget.center.target == null && !(widget instanceof Guideline) && !(widget instanceof NodeList)) {
                    group.horizontalWidgets.add(widget);
                }
            }

            // Vertical roots follow the same rule, and a baseline target also excludes the widget.
            if (widget.top.target == null && widget.bottom.target == null || widget.top.target != null && widget.top.target.owner == widget.parentWidget && widget.bottom.target == null || widget.bottom.target != null && widget.bottom.target.owner == widget.parentWidget && widget.top.target == null || widget.top.target != null && widget.top.target.owner == widget.parentWidget && widget.bottom.target != null && widget.bottom.target.owner == widget.parentWidget) {
                if (widget.center.target == null && widget.baseline.target == null && !(widget instanceof Guideline) && !(widget instanceof NodeList)) {
                    group.verticalWidgets.add(widget);
                }
            }

            // A NodeList makes the group unstable, and its first size items are walked into the
            // same group.
            if (widget instanceof NodeList) {
                setGroup(container, widget, group);
                if (optimizeWrap) {
                    return false;
                }
                NodeList nodeList = (NodeList) widget;
                for (int i = 0; i < nodeList.size; i++) {
                    if (!collectWidget(nodeList.items[i], group, groups, optimizeWrap)) {
                        return false;
                    }
                }
            }

            // Follows every anchor whose target belongs to a widget other than the parent. Center
            // links make the group unstable, other links register a resolution dependent, and the
            // target's owner is then walked into this group.
            int count = widget.anchors.length;
            for (int i = 0; i < count; i++) {
                Anchor anchor = widget.anchors[i];
                Anchor target = anchor.target;
                if (target != null && target.owner != widget.getParent()) {
                    if (anchor.type == Anchor.AnchorType.CENTER) {
                        setGroup(container, widget, group);
                        if (optimizeWrap) {
                            return false;
                        }
                    } else {
                        addDependent(anchor);
                    }
                    if (!collectWidget(anchor.target.owner, group, groups, optimizeWrap)) {
                        return false;
                    }
                }
            }
            return true;
        }
        // The widget already belongs to a different group, so that group is folded into this one.
        // Its lists are appended, its instability carries over, it is removed from the list, and
        // its members are repointed here.
        if (current != group) {
            group.widgets.addAll(current.widgets);
            group.horizontalWidgets.addAll(widget.group.horizontalWidgets);
            group.verticalWidgets.addAll(widget.group.verticalWidgets);
            if (!widget.group.stable) {
                group.stable = false;
            }
            groups.remove(widget.group);
            Iterator<ConstraintWidget> iterator = widget.group.widgets.iterator();
            while (iterator.hasNext()) {
                iterator.next().group = group;
            }
        }
        return true;
    }

    // Marks the group and container as not optimizable.
    public static void setGroup(ConstraintContainer container, ConstraintWidget widget, WidgetGroup group) {
        group.stable = false;
        container.optimizing = false;
        // Clearing inGroup makes measureWidget return 0 for this widget and makes
        // resolveDimensions skip it.
        widget.inGroup = false;
    }

    /**
     * Measures every widget that getWidgets returns for the orientation from position 0 and keeps
     * the largest extent as the group's size on that axis.
     */
    public static int measureGroup(WidgetGroup group, int orientation) {
        int offset = orientation * 2;
        List<ConstraintWidget> widgets = group.getWidgets(orientation);
        int count = widgets.size();
        int dimension = 0;
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = widgets.get(i);
            Anchor[] anchors = widget.anchors;
            int endIndex = offset + 1;
            // fromStart is false only when the end anchor is attached and the start anchor is
            // free. A widget attached on its right side alone, for example, is measured from the
            // end.
            dimension = Math.max(dimension, measureWidget(widget, orientation, anchors[endIndex].target == null || anchors[offset].target != null && anchors[endIndex].target != null, 0));
        }
        group.dimensions[orientation] = dimension;
        return dimension;
    }

    // Returns the extent needed by the widget and its dependents, resolving their positions on the way.
    public static int measureWidget(ConstraintWidget widget, int orientation, boolean fromStart, int position) {
        boolean inGroup = widget.inGroup;
        int maxStart = 0;
        // Widgets flagged by setGroup add nothing to the extent and keep their bounds as they are.
        if (!inGroup) {
            return 0;
        }
        boolean hasBaseline = widget.baseline.target != null && orientation == 1;
        int baselineDistance;
        int descent;
        int startIndex;
        int endIndex;
        // Measuring from the end swaps the start and end anchor indices and swaps the parts of the
        // height above and below the baseline.
        if (fromStart) {
            baselineDistance = widget.getBaselineDistance();
            descent = widget.getHeight() - widget.getBaselineDistance();
            startIndex = orientation * 2;
            endIndex = startIndex + 1;
        } else {
            baselineDistance = widget.getHeight() - widget.getBaselineDistance();
            descent = widget.getBaselineDistance();
            endIndex = orientation * 2;
            startIndex = endIndex + 1;
        }
        int oppositeIndex;
        int direction;
        // When only the opposite anchor is attached, the walk runs backwards and direction becomes
        // -1, so margins and sizes subtract.
        if (widget.anchors[endIndex].target != null && widget.anchors[startIndex].target == null) {
            oppositeIndex = startIndex;
            startIndex = endIndex;
            direction = -1;
        } else {
            oppositeIndex = endIndex;
            direction = 1;
        }
        // For a widget placed by its baseline, position is the target's baseline, so the top is
        // that minus the baseline distance, for example 50 - 12 = 38.
        int base = hasBaseline ? position - baselineDistance : position;
        int margin = widget.anchors[startIndex].getMargin() * direction + getBiasOffset(widget, orientation);
        int start = base + margin;
        int size = (orientation == 0 ? widget.getWidth() : widget.getHeight()) * direction;
        // Dependents of the start anchor are measured from this widget's start. Dependents of the
        // opposite anchor are measured from start + size, where size is negative when direction is
        // -1.
        for (ResolutionAnchor dependent : (HashSet<ResolutionAnchor>) widget.anchors[startIndex].getResolutionState().dependents) {
            maxStart = Math.max(maxStart, measureWidget(dependent.anchor.owner, orientation, fromStart, start));
        }
        int maxEnd = 0;
        for (ResolutionAnchor dependent : (HashSet<ResolutionAnchor>) widget.anchors[oppositeIndex].getResolutionState().dependents) {
            maxEnd = Math.max(maxEnd, measureWidget(dependent.anchor.owner, orientation, fromStart, size + start));
        }
        // The far extent is the furthest dependent past the opposite side plus this widget's own
        // size, or plus the part below the baseline when the widget is baseline-attached.
        int endExtent;
        if (hasBaseline) {
            maxStart -= baselineDistance;
            endExtent = maxEnd + descent;
        } else {
            endExtent = maxEnd + (orientation == 0 ? widget.getWidth() : widget.getHeight()) * direction;
        }
        int baselineExtent;
        if (orientation == 1) {
            int maxBaseline = 0;
            for (ResolutionAnchor dependent : (HashSet<ResolutionAnchor>) widget.baseline.getResolutionState().dependents) {
                if (direction == 1) {
                    maxBaseline = Math.max(maxBaseline, measureWidget(dependent.anchor.owner, orientation, fromStart, baselineDistance + start));
                } else {
                    maxBaseline = Math.max(maxBaseline, measureWidget(dependent.anchor.owner, orientation, fromStart, descent * direction + start));
                }
            }
            // Baseline dependents are offset by the baseline distance, or by the descent when
            // running backwards. The offset is added only when this widget was not itself placed
            // by its baseline.
            baselineExtent = widget.baseline.getResolutionState().dependents.size() > 0 && !hasBaseline ? direction == 1 ? maxBaseline + baselineDistance : maxBaseline - descent : maxBaseline;
        } else {
            baselineExtent = 0;
        }
        // Worked case: margin 8, width 100 and no dependents give endExtent 100 and an extent of
        // 108.
        int extent = margin + Math.max(maxStart, Math.max(endExtent, baselineExtent));
        // Orders the bounds so that low is never above high. With direction 1, start 8 and size
        // 100, low is 8 and high is 108. With direction -1 the pair comes out already ordered.
        int low = start + size;
        int high = start;
        if (direction != -1) {
            int swap = high;
            high = low;
            low = swap;
        }
        // A forward pass writes both resolved bounds. A backward pass hands the widget to the
        // group's applyTo and sets only the start.
        if (fromStart) {
            ResolutionHelper.applyBounds(widget, orientation, low);
            widget.setResolvedBounds(low, high, orientation);
        } else {
            widget.group.applyTo(widget, orientation);
            widget.setStart(low, orientation);
        }
        if (widget.getDimensionBehaviour(orientation) == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget.dimensionRatio != 0.0F) {
            widget.group.applyTo(widget, orientation);
        }
        if (widget.anchors[startIndex].target != null && widget.anchors[oppositeIndex].target != null) {
            ConstraintWidget parent = widget.getParent();
            if (widget.anchors[startIndex].target.owner == parent && widget.anchors[oppositeIndex].target.owner == parent) {
                widget.group.applyTo(widget, orientation);
            }
        }
        return extent;
    }

    /**
     * Adds this anchor's resolution node to the dependents of its target's node. When the two
     * anchors target each other, nothing is added.
     */
    public static void addDependent(Anchor anchor) {
        ResolutionAnchor resolutionAnchor = anchor.getResolutionState();
        Anchor target = anchor.target;
        if (target != null && target.target != anchor) {
            target.getResolutionState().addDependent(resolutionAnchor);
        }
    }

    /**
     * Goes group by group, using each group's getSortedWidgets order and skipping widgets that
     * setGroup flagged.
     */
    public static void resolveDimensions(List<WidgetGroup> groups, int orientation, int dimension) {
        int groupCount = groups.size();
        for (int g = 0; g < groupCount; g++) {
            for (ConstraintWidget widget : groups.get(g).getSortedWidgets(orientation)) {
                if (widget.inGroup) {
                    applyWidgetBounds(widget, orientation, dimension);
                }
            }
        }
    }

    /**
     * Covers three cases. With both sides attached, the start is the bias plus the start margin. A
     * MATCH_CONSTRAINT widget with a nonzero ratio is sized from that ratio and its end node
     * resolved against its begin node. Anything else is pinned to the far edge of dimension.
     */
    public static void applyWidgetBounds(ConstraintWidget widget, int orientation, int dimension) {
        int index = orientation * 2;
        Anchor begin = widget.anchors[index];
        Anchor end = widget.anchors[index + 1];
        if (begin.target != null && end.target != null) {
            ResolutionHelper.applyBounds(widget, orientation, getBiasOffset(widget, orientation) + begin.getMargin());
            return;
        }
        if (widget.dimensionRatio != 0.0F && widget.getDimensionBehaviour(orientation) == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
            int size = applyMatchConstraint(widget);
            int startOffset = (int) widget.anchors[index].getResolutionState().offset;
            // The end node is resolved as begin plus the ratio size, so both ends agree with the
            // bounds set below.
            end.getResolutionState().resolvedTarget = begin.getResolutionState();
            end.getResolutionState().offset = size;
            end.getResolutionState().state = 1;
            widget.setResolvedBounds(startOffset, startOffset + size, orientation);
            return;
        }
        // Far-edge placement: with dimension 400, a side margin of 16 and a size of 100, the
        // bounds are 284 to 384.
        int maxVal = dimension - widget.getSideMargin(orientation);
        int minVal = maxVal - widget.getDimension(orientation);
        widget.setResolvedBounds(minVal, maxVal, orientation);
        ResolutionHelper.applyBounds(widget, orientation, minVal);
    }

    // Offset from the start anchor when both sides are attached to the parent.
    public static int getBiasOffset(ConstraintWidget widget, int orientation) {
        int index = orientation * 2;
        Anchor begin = widget.anchors[index];
        Anchor end = widget.anchors[index + 1];
        Anchor beginTarget = begin.target;
        if (beginTarget != null) {
            ConstraintWidget parent = widget.parentWidget;
            if (beginTarget.owner == parent) {
                Anchor endTarget = end.target;
                if (endTarget != null && endTarget.owner == parent) {
                    int parentDimension = parent.getDimension(orientation);
                    float bias = orientation == 0 ? widget.horizontalBias : widget.verticalBias;
                    int size = widget.getDimension(orientation);
                    // Worked case: a parent of 400, margins of 10 and 10, a size of 100 and a bias
                    // of 0.5 give (400 - 20 - 100) * 0.5 = 140. The cast truncates toward zero.
                    return (int) ((parentDimension - begin.getMargin() - end.getMargin() - size) * bias);
                }
            }
        }
        return 0;
    }

    /**
     * Sets the MATCH_CONSTRAINT side from the other side and returns it, or returns -1 when
     * neither side matches. Both callers check for a nonzero ratio before calling.
     */
    public static int applyMatchConstraint(ConstraintWidget widget) {
        int size = -1;
        if (widget.getHorizontalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
            if (widget.dimensionRatioSide == 0) {
                // With height 200 and ratio 1.5, side 0 gives a width of 300, and other sides give
                // 200 / 1.5 = 133.33, truncated to 133.
                size = (int) ((float) widget.getHeight() * widget.dimensionRatio);
            } else {
                size = (int) ((float) widget.getHeight() / widget.dimensionRatio);
            }
            widget.setWidth(size);
        } else if (widget.getVerticalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
            // Vertical counterpart of the case above: side 1 multiplies the width by the ratio,
            // and any other side divides it.
            if (widget.dimensionRatioSide == 1) {
                size = (int) ((float) widget.getWidth() * widget.dimensionRatio);
            } else {
                size = (int) ((float) widget.getWidth() / widget.dimensionRatio);
            }
            widget.setHeight(size);
        }
        return size;
    }
}
