/*
 * Adds calls on system for every chain of container along one axis, reading only the links between
 * widgets and their anchors. The first a picks the chain array, the count and the anchor offset by
 * orientation. It runs chain.a() on each chain and hands the chain to the second a unless na.a is
 * allowed and succeeds. The second a walks the widgets from first along back-linked anchors, then
 * adds wrap-content bounds, weight rows for match widgets and a style-specific set of calls chosen
 * from head. Begin and end anchors are D[offset] and D[offset+1], so orientation 0 uses D[0] and
 * D[1] and any other value uses D[2] and D[3].
 */
package com.norvavel.gol.kk;

import java.util.ArrayList;

public class ca {
    public static void a(ia container, V system, int orientation) {
        int count;
        int offset;
        da[] chains;

        // Orientation 0 reads Da and Ga with offset 0, and every other value reads Ea and Fa with
        // offset 2; only the first count entries of the chosen array are visited.
        if (orientation == 0) {
            count = container.Da;
            chains = container.Ga;
            offset = 0;
        } else {
            count = container.Ea;
            chains = container.Fa;
            offset = 2;
        }

        for (int i = 0; i < count; i++) {
            da chain = chains[i];
            // chain.a() runs on each chain before either path, whichever path is taken.
            chain.a();
            // If container.u(4) is false, the generic path runs directly; if it is true, na.a gets
            // the chain first and the generic path runs only when na.a returns false.
            if (!container.u(4)) {
                a(container, system, orientation, offset, chain);
            } else if (!na.a(container, system, orientation, offset, chain)) {
                a(container, system, orientation, offset, chain);
            }
        }
    }

    public static void a(ia container,
                         V system,
                         int orientation,
                         int offset,
                         da chain) {
        ha first = chain.a_3;
        ha last = chain.c;
        ha firstVisible = chain.b;
        ha lastVisible = chain.d;
        ha head = chain.e;
        float totalWeights = chain.k;
        ha firstMatch = chain.f;
        ha lastMatch = chain.g;
        // isWrapContent compares container's F entry for this orientation with WRAP_CONTENT; it
        // changes the strengths below and adds the container-bound calls.
        boolean isWrapContent = container.F[orientation] == ha.a.WRAP_CONTENT;
        boolean spread;
        boolean spreadInside;
        boolean packed;
        // The style comes from head.ma for orientation 0 and from head.na_2 otherwise: 0 is
        // spread, 1 is spreadInside and 2 is packed. Any other value clears all three flags, which
        // leaves only the single-visible-widget branch among the style branches.
        if (orientation == 0) {
            spread = head.ma == 0;
            spreadInside = head.ma == 1;
            packed = head.ma == 2;
        } else {
            spread = head.na_2 == 0;
            spreadInside = head.na_2 == 1;
            packed = head.na_2 == 2;
        }
        ha widget = first;
        boolean done = false;
        // Each pass handles one widget. The walk moves on only when the widget's end anchor has a
        // target whose b_3 widget has a begin anchor targeting the current widget back, so a
        // one-way link ends the walk.
        while (!done) {
            ha next = null;
            fa begin = widget.D[offset];
            // Strength starts at 4 unless the axis is wrap content or packed, in which case it
            // starts at 1. Packed then lifts every widget except first and firstVisible to 6, and
            // spread under wrap content sets 4. Example: in a packed chain of three, the second
            // widget gets 6 and first keeps 1.
            int strength = !isWrapContent && !packed ? 4 : 1;
            int margin = begin.b();
            fa beginTarget = begin.d;
            // The target's margin is added for every widget but first; for example, begin.b() of 8
            // and a target b() of 4 give 12 for an inner widget and 8 for first.
            if (beginTarget != null && widget != first) {
                margin += beginTarget.b();
            }
            if (packed && widget != first && widget != firstVisible) {
                strength = 6;
            } else if (spread && isWrapContent) {
                strength = 4;
            }
            fa target = begin.d;
            if (target != null) {
                // firstVisible gets strength 5 in system.b and every other widget gets 6; system.a
                // then repeats the same anchors and margin with the computed strength.
                if (widget == firstVisible) {
                    system.b(begin.j, target.j, margin, 5);
                } else {
                    system.b(begin.j, target.j, margin, 6);
                }
                system.a(begin.j, begin.d.j, margin, strength);
            }
            if (isWrapContent) {
                // Under wrap content, a MATCH_CONSTRAINT widget whose s() is not 8 gets a
                // zero-margin system.b from its end to its begin. Every widget also gets a
                // system.b from its begin to the container's begin at strength 6.
                if (widget.s() != 8 && widget.F[orientation] == ha.a.MATCH_CONSTRAINT) {
                    fa[] anchors = widget.D;
                    system.b(anchors[offset + 1].j, anchors[offset].j, 0, 5);
                }
                system.b(widget.D[offset].j, container.D[offset].j, 0, 6);
            }
            fa nextTarget = widget.D[offset + 1].d;
            if (nextTarget != null) {
                ha candidate = nextTarget.b_3;
                fa[] anchors = candidate.D;
                if (anchors[offset].d != null && anchors[offset].d.b_3 == widget) {
                    next = candidate;
                }
            }
            if (next != null) {
                widget = next;
            } else {
                done = true;
            }
        }
        // This needs a visible widget and a target on last's end. The margin is negated, so an end
        // margin of 16 passes -16 to system.c, and it is lastVisible's end, not last's, that gets
        // paired with that target.
        if (lastVisible != null) {
            fa[] lastAnchors = last.D;
            int endIndex = offset + 1;
            if (lastAnchors[endIndex].d != null) {
                fa end = lastVisible.D[endIndex];
                system.c(end.j, lastAnchors[endIndex].d.j, -end.b(), 5);
            }
        }
        // Under wrap content, the container's end and last's end go to system.b with last's end
        // margin at strength 6.
        if (isWrapContent) {
            fa[] containerAnchors = container.D;
            int endIndex = offset + 1;
            Z containerEnd = containerAnchors[endIndex].j;
            fa[] lastAnchors = last.D;
            system.b(containerEnd, lastAnchors[endIndex].j, lastAnchors[endIndex].b(), 6);
        }
        ArrayList<ha> matchWidgets = chain.h;
        if (matchWidgets != null) {
            int size = matchWidgets.size();
            // Weight rows need at least two match widgets; with none or one, no row is made.
            if (size > 1) {
                // The weight total is chain.j when chain.n is set and chain.p is not; otherwise it
                // is chain.k.
                float totalWeight = chain.n && !chain.p ? chain.j : totalWeights;
                ha previousMatch = null;
                float previousWeight = 0.0F;
                for (int k = 0; k < size; k++) {
                    ha match = matchWidgets.get(k);
                    float weight = match.qa[orientation];
                    // A negative weight gets a zero-margin strength-4 call and is skipped when
                    // chain.p is set; otherwise it counts as 1.0. A zero weight gets a strength-6
                    // call and never becomes previousMatch, so weights 2, 0 and 3 give one row
                    // that pairs the first and third widgets.
                    if (weight < 0.0F) {
                        if (chain.p) {
                            fa[] anchors = match.D;
                            system.a(anchors[offset + 1].j, anchors[offset].j, 0, 4);
                            continue;
                        }
                        weight = 1.0F;
                    }
                    if (weight == 0.0F) {
                        fa[] anchors = match.D;
                        system.a(anchors[offset + 1].j, anchors[offset].j, 0, 6);
                    } else {
                        if (previousMatch != null) {
                            fa[] previousAnchors = previousMatch.D;
                            Z previousBegin = previousAnchors[offset].j;
                            int endIndex = offset + 1;
                            Z previousEnd = previousAnchors[endIndex].j;
                            fa[] anchors = match.D;
                            Z matchBegin = anchors[offset].j;
                            Z matchEnd = anchors[endIndex].j;
                            // Each later weighted widget yields one row from system.c(), filled
                            // with both weights, the total and the begin and end of both widgets,
                            // then passed to system.a; three weighted widgets give two rows.
                            S row = system.c();
                            row.a(previousWeight, totalWeight, weight, previousBegin, previousEnd, matchBegin, matchEnd);
                            system.a(row);
                        }
                        previousWeight = weight;
                        previousMatch = match;
                    }
                }
            }
        }
        // Packed chains, and any chain with exactly one visible widget, get one biased call from
        // first's begin target to last's end target.
        if (firstVisible != null && (firstVisible == lastVisible || packed)) {
            fa[] firstAnchors = first.D;
            fa begin = firstAnchors[offset];
            fa[] lastAnchors = last.D;
            int endIndex = offset + 1;
            fa end = lastAnchors[endIndex];
            Z beginTarget;
            if (firstAnchors[offset].d != null) {
                beginTarget = firstAnchors[offset].d.j;
            } else {
                beginTarget = null;
            }
            Z endTarget;
            if (lastAnchors[endIndex].d != null) {
                endTarget = lastAnchors[endIndex].d.j;
            } else {
                endTarget = null;
            }
            // With one visible widget, its own begin and end anchors replace first's begin and
            // last's end, while the targets still come from first and last.
            if (firstVisible == lastVisible) {
                fa[] anchors = firstVisible.D;
                begin = anchors[offset];
                end = anchors[endIndex];
            }
            // Nothing is added if either outer target is missing; the bias is head.aa for
            // orientation 0 and head.ba otherwise, at strength 5.
            if (beginTarget != null && endTarget != null) {
                float bias = orientation == 0 ? head.aa : head.ba;
                int beginMargin = begin.b();
                int endMargin = end.b();
                system.a(begin.j, beginTarget, beginMargin, bias, endTarget, end.j, endMargin, 5);
            }
        } else if (spread && firstVisible != null) {
            int matchCount = chain.j;
            // Fixed equality needs chain.j above zero and chain.i equal to it; it raises the
            // per-widget strength from 4 to 6.
            boolean applyFixedEquality = matchCount > 0 && chain.i == matchCount;
            ha current = firstVisible;
            ha previousVisible = current;
            ha nextVisible;
            for (; current != null; current = nextVisible) {
                // The empty-bodied loop moves nextVisible past widgets whose s() is 8, so those
                // widgets get no call of their own.
                for (nextVisible = current.sa[orientation]; nextVisible != null && nextVisible.s() == 8; nextVisible = nextVisible.sa[orientation]) {
                }
                // A call is made for each widget that has a later visible widget, and for
                // lastVisible itself.
                if (nextVisible != null || current == lastVisible) {
                    fa beginAnchor = current.D[offset];
                    Z begin = beginAnchor.j;
                    fa beginTargetAnchor = beginAnchor.d;
                    Z beginTarget;
                    if (beginTargetAnchor != null) {
                        beginTarget = beginTargetAnchor.j;
                    } else {
                        beginTarget = null;
                    }
                    // The begin target is the previous visible widget's end once one exists. For
                    // firstVisible it is first's begin target, which may be null and then
                    // suppresses the call.
                    if (previousVisible != current) {
                        beginTarget = previousVisible.D[offset + 1].j;
                    } else if (current == firstVisible && previousVisible == current) {
                        fa[] firstAnchors = first.D;
                        if (firstAnchors[offset].d != null) {
                            beginTarget = firstAnchors[offset].d.j;
                        } else {
                            beginTarget = null;
                        }
                    }
                    int beginMargin = beginAnchor.b();
                    fa[] anchors = current.D;
                    int endIndex = offset + 1;
                    int endMargin = anchors[endIndex].b();
                    fa endTargetAnchor;
                    Z endTarget;
                    Z end;
                    // The end target is the next visible widget's begin; for the last widget it is
                    // last's end target.
                    if (nextVisible != null) {
                        endTargetAnchor = nextVisible.D[offset];
                        endTarget = endTargetAnchor.j;
                        end = current.D[endIndex].j;
                    } else {
                        endTargetAnchor = last.D[endIndex].d;
                        if (endTargetAnchor != null) {
                            endTarget = endTargetAnchor.j;
                        } else {
                            endTarget = null;
                        }
                        end = current.D[endIndex].j;
                    }
                    if (endTargetAnchor != null) {
                        endMargin += endTargetAnchor.b();
                    }
                    // The previous widget's end margin is added to beginMargin; for firstVisible,
                    // this sum is replaced by its own begin margin just before the call.
                    if (previousVisible != null) {
                        beginMargin += previousVisible.D[endIndex].b();
                    }
                    if (begin != null && beginTarget != null && endTarget != null && end != null) {
                        if (current == firstVisible) {
                            beginMargin = firstVisible.D[offset].b();
                        }
                        // Example: a begin margin of 8 after a previous end margin of 4 gives 12.
                        // lastVisible passes only its own end margin, without its target's.
                        system.a(begin, beginTarget, beginMargin, 0.5F, endTarget, end, current == lastVisible ? lastVisible.D[endIndex].b() : endMargin, applyFixedEquality ? 6 : 4);
                    }
                }
                // previousVisible moves only to widgets whose s() is not 8.
                if (current.s() != 8) {
                    previousVisible = current;
                }
            }
        } else if (spreadInside && firstVisible != null) {
            int matchCount = chain.j;
            boolean applyFixedEquality = matchCount > 0 && chain.i == matchCount;
            ha current = firstVisible;
            ha previousVisible = current;
            ha nextVisible;
            for (; current != null; current = nextVisible) {
                for (nextVisible = current.sa[orientation]; nextVisible != null && nextVisible.s() == 8; nextVisible = nextVisible.sa[orientation]) {
                }
                // Only interior widgets get a call here, and firstVisible and lastVisible are tied
                // to the outer targets after the loop. When the next visible widget is
                // lastVisible, nextVisible is cleared, so the end target is the current end
                // anchor's own target and the loop stops after this widget.
                if (current != firstVisible && current != lastVisible && nextVisible != null) {
                    if (nextVisible == lastVisible) {
                        nextVisible = null;
                    }
                    fa beginAnchor = current.D[offset];
                    Z begin = beginAnchor.j;
                    fa beginTargetAnchor = beginAnchor.d;
                    if (beginTargetAnchor != null) {
                        Z beginTarget = beginTargetAnchor.j;
                    }
                    // The begin target here is the previous visible widget's end anchor.
                    fa[] previousAnchors = previousVisible.D;
                    int endIndex = offset + 1;
                    Z beginTarget = previousAnchors[endIndex].j;
                    int beginMargin = beginAnchor.b();
                    int endMargin = current.D[endIndex].b();
                    fa endTargetAnchor;
                    Z endTarget;
                    Z end;
                    if (nextVisible != null) {
                        endTargetAnchor = nextVisible.D[offset];
                        endTarget = endTargetAnchor.j;
                        // With a next visible widget, end is that widget's begin target rather
                        // than the current end anchor, and the call is skipped when that target is
                        // missing.
                        fa nextTargetAnchor = endTargetAnchor.d;
                        if (nextTargetAnchor != null) {
                            end = nextTargetAnchor.j;
                        } else {
                            end = null;
                        }
                    } else {
                        endTargetAnchor = current.D[endIndex].d;
                        if (endTargetAnchor != null) {
                            endTarget = endTargetAnchor.j;
                        } else {
                            endTarget = null;
                        }
                        end = current.D[endIndex].j;
                    }
                    if (endTargetAnchor != null) {
                        endMargin += endTargetAnchor.b();
                    }
                    if (previousVisible != null) {
                        beginMargin += previousVisible.D[endIndex].b();
                    }
                    int strength = applyFixedEquality ? 6 : 4;
                    if (begin != null && beginTarget != null && endTarget != null && end != null) {
                        system.a(begin, beginTarget, beginMargin, 0.5F, endTarget, end, endMargin, strength);
                    }
                }
                // A widget whose s() is 8 is not stored as previousVisible; the earlier one is
                // kept.
                if (current.s() == 8) {
                    current = previousVisible;
                }
                previousVisible = current;
            }
            // firstVisible's begin is tied to first's begin target at strength 5, and
            // lastVisible's end is tied to last's end target with a negated margin. With one
            // visible widget, a single 0.5-biased call covers both ends.
            fa begin = firstVisible.D[offset];
            fa firstTarget = first.D[offset].d;
            fa[] lastVisibleAnchors = lastVisible.D;
            int endIndex = offset + 1;
            fa end = lastVisibleAnchors[endIndex];
            fa lastTarget = last.D[endIndex].d;
            if (firstTarget != null) {
                if (firstVisible != lastVisible) {
                    system.a(begin.j, firstTarget.j, begin.b(), 5);
                } else if (lastTarget != null) {
                    system.a(begin.j, firstTarget.j, begin.b(), 0.5F, end.j, lastTarget.j, end.b(), 5);
                }
            }
            if (lastTarget != null && firstVisible != lastVisible) {
                system.a(end.j, lastTarget.j, -end.b(), 5);
            }
        }
        // Spread and spreadInside finish with one 0.5-biased, strength-5 call across the visible
        // span. When last differs from lastVisible, the end target comes from last's end rather
        // than from lastVisible's.
        if ((spread || spreadInside) && firstVisible != null) {
            fa begin = firstVisible.D[offset];
            fa[] lastVisibleAnchors = lastVisible.D;
            int endIndex = offset + 1;
            fa end = lastVisibleAnchors[endIndex];
            fa beginTargetAnchor = begin.d;
            Z beginTarget;
            if (beginTargetAnchor != null) {
                beginTarget = beginTargetAnchor.j;
            } else {
                beginTarget = null;
            }
            fa endTargetAnchor = end.d;
            Z endTarget = endTargetAnchor != null ? endTargetAnchor.j : null;
            if (last != lastVisible) {
                fa lastTarget = last.D[endIndex].d;
                endTarget = lastTarget != null ? lastTarget.j : null;
            }
            if (firstVisible == lastVisible) {
                fa[] anchors = firstVisible.D;
                begin = anchors[offset];
                end = anchors[endIndex];
            }
            if (beginTarget != null && endTarget != null) {
                int beginMargin = begin.b();
                int endMargin = (lastVisible != null ? lastVisible : last).D[endIndex].b();
                system.a(begin.j, beginTarget, beginMargin, 0.5F, endTarget, end.j, endMargin, 5);
            }
        }
    }
}
