/*
 * Plain holder of text styling for buttons: four groups of background, text size, typeface and
 * text colour, where the second group carries two backgrounds. Fields are public and are read back
 * through matching getters; nothing here applies them to a view.
 */
package bririria.ludoplay.supremeludo.myclass;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

public class ButtonStyle {
    /**
     * Unset fields keep their defaults, so an unfilled style returns null backgrounds and
     * typefaces, a text size of 0f and text colour 0, which is fully transparent in Android's
     * ARGB.
     */
    public ColorDrawable background1;
    public float textSize1;
    public Typeface typeface1;
    public int textColor1;

    public ColorDrawable background2;
    public ColorDrawable background3;
    public float textSize2;
    public Typeface typeface2;
    public int textColor2;

    public ColorDrawable background4;
    public float textSize3;
    public Typeface typeface3;
    public int textColor3;

    public ColorDrawable background5;
    public float textSize4;
    public Typeface typeface4;
    public int textColor4;


    public ColorDrawable getBackground1() {
        return background1;
    }

    public float getTextSize1() {
        return textSize1;
    }

    public Typeface getTypeface1() {
        return typeface1;
    }

    public int getTextColor1() {
        return textColor1;
    }

    public ColorDrawable getBackground2() {
        return background2;
    }

    public ColorDrawable getBackground3() {
        return background3;
    }

    public float getTextSize2() {
        return textSize2;
    }

    public Typeface getTypeface2() {
        return typeface2;
    }

    public int getTextColor2() {
        return textColor2;
    }

    public ColorDrawable getBackground4() {
        return background4;
    }

    public float getTextSize3() {
        return textSize3;
    }

    public Typeface getTypeface3() {
        return typeface3;
    }

    public int getTextColor3() {
        return textColor3;
    }

    public ColorDrawable getBackground5() {
        return background5;
    }

    public float getTextSize4() {
        return textSize4;
    }

    public Typeface getTypeface4() {
        return typeface4;
    }

    public int getTextColor4() {
        return textColor4;
    }

    public static class Builder{

        /**
         * Builder has no setters, and build() returns this same ButtonStyle on every call; its
         * fields stay at their defaults until assigned directly.
         */
        private ButtonStyle style = new ButtonStyle();

        public ButtonStyle build(){
           return style;
        }
    }
}
