/*
 * Carries out fragment transition steps on transitions passed as plain Objects, casting them to
 * Transition2 or its container TransitionGroup: it clones, groups and merges them, fills in or
 * swaps target views, sets epicenters and attaches listeners. Target changes walk groups
 * recursively and change only leaf transitions with no id, name or type targets, so explicitly
 * targeted ones keep theirs. A non-null argument that is not a Transition2 makes most methods
 * throw ClassCastException, which isSupportedTransition lets callers test for first.
 */
package com.norvavel.gol.support;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SupportTransitionImpl extends TransitionImpl {

    @Override
    public boolean isSupportedTransition(Object t) {
        return t instanceof Transition2;
    }

    @Override
    public Object cloneTransition(Object t) {
        return t != null ? ((Transition2) t).clone() : null;
    }

    /**
     * A null transition stays null; anything else becomes the only child of a new group.
     */
    @Override
    public Object wrapInSet(Object t) {
        if (t == null) {
            return null;
        }
        TransitionGroup transitionSet = new TransitionGroup();
        transitionSet.addTransition((Transition2) t);
        return transitionSet;
    }

    /**
     * Group children are visited recursively; a leaf gets every view only when hasAnyTargets is
     * false and isEmpty holds for its target views, so a child already aimed at an id or a view is
     * left alone.
     */
    @Override
    public void addTargets(Object transition, final ArrayList<View> views) {
        Transition2 transition2 = (Transition2) transition;
        if (transition2 == null) {
            return;
        }
        // The group test comes first, so a group's own target list never keeps views from reaching
        // its children.
        if ((transition2 instanceof TransitionGroup)) {
            TransitionGroup transitionSet = (TransitionGroup) transition2;
            int kind = transitionSet.getTransitionCount();
            for (int i = 0; i < kind; i++) {
                Transition2 child = transitionSet.getTransitionAt(i);
                addTargets(child, views);
            }
        } else if (!hasAnyTargets(transition2) && isEmpty(transition2.getTargets())) {
            int views1 = views.size();
            for (int i = 0; i < views1; i++) {
                transition2.addTarget((View) views.get(i));
            }
        }
    }

    /**
     * The argument must be a TransitionGroup. Its own targets are rebuilt from views plus
     * nonExistentView, which is also appended to the caller's views list before addTargets pushes
     * that list, nonExistentView included, into untargeted children.
     */
    @Override
    public void setTargetsWithView(Object transition, View nonExistentView, final ArrayList<View> views) {
        TransitionGroup set = (TransitionGroup) transition;
        List<View> targets = set.getTargets();
        targets.clear();
        int total = views.size();
        for (int i = 0; i < total; i++) {
            View view = (View) views.get(i);
            TransitionImpl.addTarget(targets, view);
        }
        targets.add(nonExistentView);
        views.add(nonExistentView);
        addTargets(set, views);
    }

    /**
     * Does nothing for a null view; otherwise the view's screen bounds are read once, at this
     * call, and given to the transition through a RectHolder callback.
     */
    @Override
    public void setEpicenterFromView(Object transition, View enteringView) {
        if (enteringView != null) {
            Transition2 transition2 = (Transition2) transition;
            final Rect epicenter = new Rect();
            getBoundsOnScreen(enteringView, epicenter);
            transition2.setEpicenterCallback(new RectHolder(this, epicenter));
        }
    }

    /**
     * Returns a new group even when all three arguments are null, leaving it empty; non-null ones
     * are added in from, shared, to order.
     */
    @Override
    public Object combineTransitions(Object fromTransition, Object sharedTransition, Object toTransition) {
        TransitionGroup mutable = new TransitionGroup();
        if (fromTransition != null) {
            mutable.addTransition((Transition2) fromTransition);
        }
        if (sharedTransition != null) {
            mutable.addTransition((Transition2) sharedTransition);
        }
        if (toTransition != null) {
            mutable.addTransition((Transition2) toTransition);
        }
        return mutable;
    }

    /**
     * Only ids, names and types are checked; target views are tested separately by the callers.
     */
    public static boolean hasAnyTargets(Transition2 transition) {
        return (!isEmpty(transition.getTargetIds())) || (!isEmpty(transition.getTargetNames()))
                || (!isEmpty(transition.getTargetTypes()));
    }

    /**
     * A null group is ignored; otherwise its own targets become exactly arrayList2 and swapTargets
     * replaces views in its children.
     */
    @Override
    public void setTargets(Object targets, ArrayList<View> views, ArrayList<View> arrayList2) {
        TransitionGroup set = (TransitionGroup) targets;
        if (set != null) {
            set.getTargets().clear();
            set.getTargets().addAll(arrayList2);
            swapTargets(set, views, arrayList2);
        }
    }

    @Override
    public void addExitListener(Object transition, final View exitingView, final ArrayList<View> targets) {
        ((Transition2) transition).addListener(new ViewTargetListener(this, exitingView, targets));
    }

    /**
     * With both first arguments non-null they are wrapped in a group given setOrdering(1); with
     * only one, that one is used. A non-null third argument is then wrapped with that result in a
     * new group, so three non-null inputs give a group holding the inner group and the third, and
     * all null gives null.
     */
    @Override
    public Object mergeTransitionsTogether(Object mergedTransitionObject, Object existModObject, Object d) {
        Transition2 transitionSet1 = (Transition2) mergedTransitionObject;
        Transition2 transitionSet2 = (Transition2) existModObject;
        Transition2 transitionSet3 = (Transition2) d;
        if ((transitionSet1 != null) && (transitionSet2 != null)) {
            TransitionGroup together = new TransitionGroup();
            together.addTransition(transitionSet1);
            together.addTransition(transitionSet2);
            together.setOrdering(1);
            transitionSet1 = together;
        } else if (transitionSet1 == null) {
            transitionSet1 = transitionSet2;
        }
        if (transitionSet3 != null) {
            TransitionGroup together = new TransitionGroup();
            if (transitionSet1 != null) {
                together.addTransition(transitionSet1);
            }
            together.addTransition(transitionSet3);
            return together;
        }
        return transitionSet1;
    }

    /**
     * A null transition is ignored.
     */
    @Override
    public void removeTarget(Object transition, final View sharedElement) {
        if (transition != null) {
            ((Transition2) transition).removeTarget(sharedElement);
        }
    }

    @Override
    public void beginTransition(ViewGroup sceneRoot, Object transition) {
        TransitionLauncher.beginDelayed(sceneRoot, (Transition2) transition);
    }

    @Override
    public void addRemovalListener(Object transition, final Object d, final ArrayList<View> d2, final Object e,
            final ArrayList<View> e2, final Object f, final ArrayList<View> f2) {
        ((Transition2) transition).addListener(new MultiTargetListener(this, d, d2, e, e2, f, f2));
    }

    /**
     * Recurses through groups; a leaf without id, name or type targets changes only when it has as
     * many target views as handler and contains all of them, and then gains every view of
     * outValues, null counting as empty, before losing the handler views. Targets [A,B] with
     * handler [B,A] and outValues [C] end as [C].
     */
    @Override
    public void swapTargets(Object transitionObject, ArrayList<View> handler, ArrayList<View> outValues) {
        Transition2 transition = (Transition2) transitionObject;
        if ((transition instanceof TransitionGroup)) {
            TransitionGroup set = (TransitionGroup) transition;
            int views = set.getTransitionCount();
            for (int i = 0; i < views; i++) {
                swapTargets(set.getTransitionAt(i), handler, outValues);
            }
        } else if (!hasAnyTargets(transition)) {
            List<View> targets = transition.getTargets();
            if ((targets.size() == handler.size()) && (targets.containsAll(handler))) {
                int outValuesSize = outValues == null ? 0 : outValues.size();
                for (int i = 0; i < outValuesSize; i++) {
                    transition.addTarget((View) outValues.get(i));
                }
                for (int i = handler.size() - 1; i >= 0; i--) {
                    transition.removeTarget((View) handler.get(i));
                }
            }
        }
    }

    /**
     * A null transition is ignored.
     */
    @Override
    public void addViewTarget(Object transition, View sharedElementLandingPt) {
        if (transition != null) {
            ((Transition2) transition).addTarget(sharedElementLandingPt);
        }
    }

    /**
     * A null transition is ignored; otherwise the given Rect reaches the transition through a
     * RectHolder2 callback.
     */
    @Override
    public void setEpicenter(Object transition, final Rect epicenter) {
        if (transition != null) {
            ((Transition2) transition).setEpicenterCallback(new RectHolder2(this, epicenter));
        }
    }
}
