/*
 * Static helpers shared by the widgets: a click debounce built on one class-wide timestamp,
 * unchecked-cast view lookups, mapping of TypefaceConfig codes to faces, a check of whether an
 * EditText's text can still scroll vertically, and resource getters. Every resource getter goes
 * through App.getInstance(), so they work only once that instance exists. The debounce timestamp
 * is shared by all callers, so a tap on one view can make a tap on another count as fast.
 */
package com.garvotec.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvotec.lib.App;
import com.garvotec.lib.config.TypefaceConfig;

public class ViewUtils implements TypefaceConfig {
    // 当前被点击view的时间
    private static long lastClickTime = 0;

    // 防止快速点击
    public synchronized static boolean isFastClick() {
        // Returns true when the last accepted click was under 400 ms ago. lastClickTime moves only
        // on a false result, so the window is measured from the last accepted click, not the last
        // tap. Example: accepted at 1000, a tap at 1300 gives 300, so true and the stamp stays; a
        // tap at 1450 gives 450, so false and the stamp becomes 1450. A difference of 0 or below
        // counts as not fast and resets the stamp. Synchronized because the stamp is static.
        boolean flag = true;
        long curTime = System.currentTimeMillis();
        long timeSpace = curTime - lastClickTime;
        // 时间小于 400ms
        if (timeSpace < 400 && timeSpace > 0) {
            flag = true;
        } else {
            lastClickTime = curTime;
            flag = false;
        }
        return flag;
    }

    /**
     * 在activity中调用，获取控件的对象，不判空
     */
    public static <T> T findViewById(Activity act, int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller
        // assigns the result, not here; an id that isn't found gives null.
        return (T) act.findViewById(id);
    }
    /**
     * 在一个view下调用，获取子控件的对象，不判空
     */
    public static <T> T findViewById(View parent, int id) {
        // Searches only parent and its descendants.
        return (T) parent.findViewById(id);
    }

    /**
     * The TypefaceConfig codes select a face; any other code keeps Typeface.DEFAULT. MAIN and
     * AVENIR_ROMAN load the same asset, and each asset code reads the font file again on every
     * call.
     */
    public static void setTypeface(Context mContext, int typeface, TextView textView) {
        Typeface face = Typeface.DEFAULT;
        if (typeface == SYSTEM) {
            face = Typeface.DEFAULT;
        } else if (typeface == MAIN) {
            // If the asset cannot be loaded, createFromAsset throws instead of falling back to
            // DEFAULT.
            face = Typeface.createFromAsset(mContext.getAssets(), "fonts/AvenirLTStd-Roman.ttf");
        } else if (typeface == SANS) {
            face = Typeface.SANS_SERIF;
        } else if (typeface == SERIF) {
            face = Typeface.SERIF;
        } else if (typeface == AVENIR_BOOK) {
            face = Typeface.createFromAsset(mContext.getAssets(), "fonts/AvenirLTStd-Book.ttf");
        } else if (typeface == AVENIR_LIGHT) {
            face = Typeface.createFromAsset(mContext.getAssets(), "fonts/AvenirLTStd-Light.ttf");
        } else if (typeface == AVENIR_MEDIUM) {

            face = Typeface.createFromAsset(mContext.getAssets(), "fonts/AvenirLTStd-Medium.ttf");

        } else if (typeface == AVENIR_ROMAN) {

            face = Typeface.createFromAsset(mContext.getAssets(), "fonts/AvenirLTStd-Roman.ttf");
        } else if (typeface == AVENIR_HEAVY) {

            face = Typeface.createFromAsset(mContext.getAssets(), "fonts/AvenirLTStd-Heavy.ttf");
        }

        textView.setTypeface(face);
    }

    /**
     * Same mapping as the TextView version but stops at AVENIR_ROMAN; AVENIR_HEAVY falls back to
     * Typeface.DEFAULT here.
     */
    public static void setTypeface(Context mContext, int typeface, Button button) {
        // Java picks this overload only when the argument's static type is Button; a Button held
        // as a TextView goes to the other overload and gets the AVENIR_HEAVY mapping.
        Typeface face = Typeface.DEFAULT;
        if (typeface == SYSTEM) {
            face = Typeface.DEFAULT;
        } else if (typeface == MAIN) {

            face = Typeface.createFromAsset(mContext.getAssets(), "fonts/AvenirLTStd-Roman.ttf");
        } else if (typeface == SANS) {
            face = Typeface.SANS_SERIF;
        } else if (typeface == SERIF) {
            face = Typeface.SERIF;
        } else if (typeface == AVENIR_BOOK) {
            face = Typeface.createFromAsset(mContext.getAssets(), "fonts/AvenirLTStd-Book.ttf");
        } else if (typeface == AVENIR_LIGHT) {
            face = Typeface.createFromAsset(mContext.getAssets(), "fonts/AvenirLTStd-Light.ttf");
        } else if (typeface == AVENIR_MEDIUM) {

            face = Typeface.createFromAsset(mContext.getAssets(), "fonts/AvenirLTStd-Medium.ttf");
        } else if (typeface == AVENIR_ROMAN) {

            face = Typeface.createFromAsset(mContext.getAssets(), "fonts/AvenirLTStd-Roman.ttf");
        }

        button.setTypeface(face);
    }

    /**
     * Must be called after layout, because getLayout() supplies the content height. Example:
     * content 500 px and a view 300 px tall with 20 px padding top and bottom give an extent of
     * 260 and a difference of 240; at scrollY 0, 0 < 239, so it returns true. Content shorter than
     * the view gives a negative difference, and scrollY 0 then returns false.
     */
    public static boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        // True if there is room to scroll back up or further down; a scrollY of difference - 1
        // already counts as the bottom.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    public interface OnDoubleClickListener

    {
        void OnSingleClick(View v);

        void OnDoubleClick(View v);
    }

    /**
     * This and the other Resources lookups below throw Resources.NotFoundException for an id the
     * application does not define.
     */
    public static int getInteger(int resId) {
        Resources res = App.getInstance()
                .getResources();

        return res.getInteger(resId);
    }

    public static String getString(int resId) {
        Resources res = App.getInstance()
                .getResources();

        return res.getString(resId);
    }

    public static String[] getStringArray(int resId) {
        Resources res = App.getInstance()
                .getResources();

        return res.getStringArray(resId);
    }

    public static String getString(int resId, Object... items) {
        Resources res = App.getInstance()
                .getResources();

        // Formats in the default locale: a resource "%1$d items" with items 3 gives "3 items";
        // passing too few items throws MissingFormatArgumentException.
        return String.format(res.getString(resId), items);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(App.getInstance(), resId);
    }

    public static ColorStateList getColorStateList(int resId) {
        return ContextCompat.getColorStateList(App.getInstance(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(App.getInstance(), resId);
    }


    public static int getDimensionPixelSize(int resId) {
        Resources res = App.getInstance()
                .getResources();
        // Rounds to whole pixels, so 10dp at density 1.5 gives 15.
        return res.getDimensionPixelSize(resId);
    }
    public static boolean getBoolean(int resId) {

        Resources res = App.getInstance()
                .getResources();
        return res.getBoolean(resId);

    }

    public static float getDensity() {
        Resources res = App.getInstance().getResources();
        return res.getDisplayMetrics().density;
    }

    public static Bitmap getBitmap(int imgRes) {
        Resources res = App.getInstance().getResources();
        // Decodes a new Bitmap on each call; returns null if the resource can't be decoded.
        return BitmapFactory.decodeResource(res, imgRes);
    }
}
