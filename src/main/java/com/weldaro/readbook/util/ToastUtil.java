/*
 * Shows a custom-layout toast at the top, centre or bottom of the screen, short or long, from
 * either a string or a string resource id. All twelve methods share one static Toast: the first
 * call inflates layout_toast and builds the toast on the App context. Later calls only replace the
 * text in its ShapeTextView and reset duration and gravity before showing it again. On Android 7.0
 * and 7.1, each show is preceded by hook, which uses reflection to wrap the toast's internal
 * Handler so that exceptions raised while it handles messages are swallowed.
 */
package com.weldaro.readbook.util;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.weldaro.readbook.R;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.view.custom.ShapeTextView;

import java.lang.reflect.Field;

public class ToastUtil {

    /**
     * Created by the first show call and kept for the life of the process. Each later call updates
     * and re-shows this same object instead of creating another.
     */
    private static Toast toast;


    /**
     * Short duration at the top edge, with x and y offsets of zero.
     */
    public static void shortTop(final String message) {
        // The toast's view is the inflated layout, so looking up R.id.tv again finds the same
        // ShapeTextView set up on the first call.
        if (toast != null) {
            View view = toast.getView();
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(message);
        } else {
            View view = View.inflate(App.getApp(), R.layout.layout_toast, null);
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(message);
            toast = new Toast(App.getApp());
            toast.setView(view);
        }

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);
        // hook runs before show so the wrapper is already in place when the toast's messages are
        // handled.
        hook(toast);
        toast.show();
    }

    /**
     * Same as the String version, but takes a string resource id, which setText resolves through
     * the view's resources.
     */
    public static void shortTop(final int messageId) {
        if (toast != null) {
            View view = toast.getView();
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(messageId);

        } else {
            View view = View.inflate(App.getApp(), R.layout.layout_toast, null);
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(messageId);
            toast = new Toast(App.getApp());
            toast.setView(view);
        }

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);
        hook(toast);
        toast.show();
    }

    /**
     * Short duration, centred both vertically and horizontally.
     */
    public static void shortCenter(final String message) {
        if (toast != null) {
            View view = toast.getView();
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(message);
        } else {
            View view = View.inflate(App.getApp(), R.layout.layout_toast, null);
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(message);
            toast = new Toast(App.getApp());
            toast.setView(view);
        }

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        hook(toast);
        toast.show();
    }

    /**
     * Resource id version of the short centred toast.
     */
    public static void shortCenter(final int messageId) {
        if (toast != null) {
            View view = toast.getView();
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(messageId);
        } else {
            View view = View.inflate(App.getApp(), R.layout.layout_toast, null);
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(messageId);
            toast = new Toast(App.getApp());
            toast.setView(view);
        }

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        hook(toast);
        toast.show();
    }

    /**
     * Short duration at the bottom edge.
     */
    public static void shortBottom(final String message) {
        if (toast != null) {
            View view = toast.getView();
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(message);
        } else {
            View view = View.inflate(App.getApp(), R.layout.layout_toast, null);
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(message);
            toast = new Toast(App.getApp());
            toast.setView(view);
        }

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        hook(toast);
        toast.show();
    }

    /**
     * Resource id version of the short bottom toast.
     */
    public static void shortBottom(final int messageId) {
        if (toast != null) {
            View view = toast.getView();
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(messageId);

        } else {
            View view = View.inflate(App.getApp(), R.layout.layout_toast, null);
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(messageId);
            toast = new Toast(App.getApp());
            toast.setView(view);
        }

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        hook(toast);
        toast.show();
    }

    /**
     * Long duration at the top. Because the toast is shared, the gravity and duration set here
     * stay on it until the next call overrides them.
     */
    public static void longTop(final String message) {
        if (toast != null) {
            View view = toast.getView();
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(message);
        } else {
            View view = View.inflate(App.getApp(), R.layout.layout_toast, null);
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(message);
            toast = new Toast(App.getApp());
            toast.setView(view);
        }

        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, 0);
        hook(toast);
        toast.show();
    }

    /**
     * Resource id version of the long top toast.
     */
    public static void longTop(final int messageId) {
        if (toast != null) {
            View view = toast.getView();
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(messageId);
        } else {
            View view = View.inflate(App.getApp(), R.layout.layout_toast, null);
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(messageId);
            toast = new Toast(App.getApp());
            toast.setView(view);
        }

        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, 0);
        hook(toast);
        toast.show();
    }

    /**
     * Long duration, centred.
     */
    public static void longCenter(final String message) {
        if (toast != null) {
            View view = toast.getView();
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(message);
        } else {
            View view = View.inflate(App.getApp(), R.layout.layout_toast, null);
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(message);
            toast = new Toast(App.getApp());
            toast.setView(view);
        }

        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        hook(toast);
        toast.show();
    }

    /**
     * Resource id version of the long centred toast.
     */
    public static void longCenter(final int messageId) {
        if (toast != null) {
            View view = toast.getView();
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(messageId);
        } else {
            View view = View.inflate(App.getApp(), R.layout.layout_toast, null);
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(messageId);
            toast = new Toast(App.getApp());
            toast.setView(view);
        }

        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        hook(toast);
        toast.show();
    }

    /**
     * Long duration at the bottom edge.
     */
    public static void longBottom(final String message) {
        if (toast != null) {
            View view = toast.getView();
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(message);
        } else {
            View view = View.inflate(App.getApp(), R.layout.layout_toast, null);
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(message);
            toast = new Toast(App.getApp());
            toast.setView(view);
        }

        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        hook(toast);
        toast.show();
    }

    /**
     * Resource id version of the long bottom toast.
     */
    public static void longBottom(final int messageId) {
        if (toast != null) {
            View view = toast.getView();
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(messageId);
        } else {
            View view = View.inflate(App.getApp(), R.layout.layout_toast, null);
            ShapeTextView shapeTextView = view.findViewById(R.id.tv);
            shapeTextView.setText(messageId);
            toast = new Toast(App.getApp());
            toast.setView(view);
        }

        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        hook(toast);
        toast.show();
    }


    /**
     * Reflected handle to Toast's private mTN field. It stays null on other API levels or if the
     * lookup fails.
     */
    private static Field sField_TN;
    /**
     * Reflected handle to the mHandler field declared on the type of mTN.
     */
    private static Field sField_TN_Handler;

    static {
        // The lookup runs once, when the class loads, and only on API 24 and 25 (N and N_MR1). Any
        // failure is silently ignored.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                sField_TN = Toast.class.getDeclaredField("mTN");
                sField_TN.setAccessible(true);
                sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
                sField_TN_Handler.setAccessible(true);
            } catch (Exception e) {
            }
        }
    }

    private static void hook(Toast toast) {
        // If the static lookup failed, the null fields make get throw. The catch then leaves the
        // toast unwrapped, and it is still shown.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                Object tn = sField_TN.get(toast);
                Handler preHandler = (Handler) sField_TN_Handler.get(tn);
                // The shared toast is hooked on every call, so this check stops a second wrapper
                // from being stacked on the first.
                if (!(preHandler instanceof SafelyHandlerWrapper)) {
                    sField_TN_Handler.set(tn, new SafelyHandlerWrapper(preHandler));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Handler subclass built with the no-argument constructor, so it is bound to the Looper of the
     * thread that calls hook.
     */
    private static class SafelyHandlerWrapper extends Handler {
        private Handler impl;

        /**
         * impl is the toast's original handler, and every message is passed on to it.
         */
        SafelyHandlerWrapper(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            impl.handleMessage(msg);
        }

    }
}
