/*
 * Puts an ad view supplied by a ViewProvider on screen, either as the single centered child of a
 * given container or as a separate window built from a host's frame layout. attachView moves the
 * provider's view into a container; showOverlay adds a window through the Activity's WindowManager
 * once its checks pass; applyPositionRules turns a position code into parent-alignment rules. The
 * runtime, token, options, layout helper and executors are stored but not used by these methods.
 */
package app.ads.core;

import adruntime.AdRuntime;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.concurrent.Executor;

import logging.AdLog;

public final class OverlayManager {
    public final Executor backgroundExecutor;
    public final OverlaySettings settings;
    public final OverlayLayoutHelper layoutHelper;
    public final OverlayOptions options;
    public final AdRuntime runtime;
    public final AdSession session;
    public final AdSessionToken token;
    public final Executor uiExecutor;
    public final OverlayWindowHelper windowHelper;
    public final ViewProvider viewProvider;

    public OverlayManager(AdRuntime runtime, AdSession session, OverlaySettings settings, ViewProvider viewProvider, OverlayLayoutHelper layoutHelper, OverlayWindowHelper windowHelper, Executor backgroundExecutor, Executor uiExecutor, OverlayOptions options) {
        this.runtime = runtime;
        this.session = session;
        // The token is read from the session once, at construction.
        this.token = session.token;
        this.settings = settings;
        this.viewProvider = viewProvider;
        this.layoutHelper = layoutHelper;
        this.windowHelper = windowHelper;
        this.backgroundExecutor = backgroundExecutor;
        this.uiExecutor = uiExecutor;
        this.options = options;
    }

    /**
     * The rules are RelativeLayout's parent-alignment verbs (9 left, 10 top, 11 right, 12 bottom):
     * 0 gives top-left, 2 bottom-right, 3 bottom-left, and any other code, 1 included, falls
     * through to top-right.
     */
    public static void applyPositionRules(RelativeLayout.LayoutParams params, int position) {
        if (position != 0) {
            if (position != 2) {
                if (position == 3) {
                    params.addRule(12);
                    params.addRule(9);
                    return;
                }
                params.addRule(10);
                params.addRule(11);
                return;
            }
            params.addRule(12);
            params.addRule(11);
            return;
        }
        params.addRule(10);
        params.addRule(9);
    }

    public final boolean attachView(ViewGroup v) {
        View view = this.viewProvider.getView();
        if (view == null) {
            return false;
        }
        // The container is emptied first so that the ad view ends up as its only child.
        v.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The view is centered. It fills v when the flag is set and wraps its content
        // otherwise.
        v.addView(view, FlagRegistry.instance.store.read(Flags.fillParentLayout).booleanValue()
                ? new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
                : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // True means the provider's view is now a child of v; false means the provider had no view
        // and v was left untouched.
        return true;
    }

    /**
     * Stops silently on a null layout, a failed check, a non-Activity context, or a missing window
     * helper or frame. OverlayViewException is only logged.
     */
    public final void showOverlay(OverlayHost layout) {
        if (layout == null) {
            return;
        }
        // The context comes from the host's root view, and it must be an Activity for a window to
        // be added.
        Context context = layout.getRootView().getContext();
        if (!OverlayWindows.isEnabled(context, this.settings.value)) {
            return;
        }
        if (!(context instanceof Activity)) {
            AdLog.isLoggable(Log.DEBUG);
            return;
        }
        if (this.windowHelper == null || layout.getFrameLayout() == null) {
            return;
        }
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            FrameLayout frameLayout = layout.getFrameLayout();
            // The window helper builds the window's view from the host's frame layout and the
            // WindowManager it will be added to, and OverlayWindows supplies the window
            // parameters.
            windowManager.addView(this.windowHelper.createView(frameLayout, windowManager), OverlayWindows.windowParams());
        } catch (OverlayViewException e) {
            AdLog.logFailure();
        }
    }
}
