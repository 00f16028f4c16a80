/*
 * CoordinatorLayout behavior for a FloatingActionButton. It hides the button when a nested scroll
 * moves content down and shows it again when the scroll reverses. It also treats any Snackbar
 * layout as a dependency and lifts the button above an overlapping snackbar by setting
 * translationY. CoordinatorLayout calls these hooks itself, so no other class calls them.
 */
package com.rennovan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class PhMainFabBehavior extends CoordinatorLayout.Behavior<FloatingActionButton> {

    /**
     * This constructor signature is what CoordinatorLayout needs to create a behavior named in a
     * layout_behavior XML attribute.
     */
    public PhMainFabBehavior(Context a_context, AttributeSet a_attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout a_coordinatorLayout, FloatingActionButton a_child, View a_directTargetChild, View a_target, int a_nestedScrollAxes) {
        // Accepts every nested scroll on either axis, so onNestedScroll is called for all of them.
        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout a_coordinatorLayout, FloatingActionButton a_child, View a_target, int a_dxConsumed, int a_dyConsumed, int a_dxUnconsumed, int a_dyUnconsumed) {
        super.onNestedScroll(a_coordinatorLayout, a_child, a_target, a_dxConsumed, a_dyConsumed, a_dxUnconsumed, a_dyUnconsumed);
        // A positive dyConsumed means the scrolling view consumed a move toward its end.
        if (a_dyConsumed > 0 && a_child.getVisibility() == View.VISIBLE) {
            a_child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onShown(FloatingActionButton fab) {
                    super.onShown(fab);
                }

                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    // hide() leaves the button GONE. CoordinatorLayout does not send nested scroll
                    // to GONE children, so switching to INVISIBLE keeps scroll events arriving and
                    // lets the reverse scroll show the button again.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (a_dyConsumed < 0 && a_child.getVisibility() != View.VISIBLE) {
            a_child.show();
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout a_parent, FloatingActionButton a_child, View a_dependency) {
        // Recomputed every time a snackbar moves, so the button follows the slide animation.
        float translationY = getFabTranslationYForSnackbar(a_parent, a_child);
        a_child.setTranslationY(translationY);
        return true;
    }

    /**
     * Starts at 0 and keeps the most negative value of translationY minus height over the
     * overlapping snackbars. Example: a 144-pixel snackbar at translationY 0 gives -144, which
     * lifts the button 144 pixels. With no overlap the result stays 0, which returns the button to
     * its place.
     */
    private float getFabTranslationYForSnackbar(CoordinatorLayout a_parent, FloatingActionButton a_fab) {
        float minOffset = 0;
        final List<View> dependencies = a_parent.getDependencies(a_fab);

        for (int i = 0, z = dependencies.size(); i < z; i++) {
            final View view = dependencies.get(i);
            if (view instanceof Snackbar.SnackbarLayout && a_parent.doViewsOverlap(a_fab, view)) {
                minOffset = Math.min(minOffset, ViewCompat.getTranslationY(view) - view.getHeight());
            }
        }
        return minOffset;
    }
}
