// Stand-in for RotateLayout (com.github.rongi.rotate_layout, not served by Maven Central): a
// ViewGroup that measures, draws and takes touches for its one child turned by `angle` degrees.
package com.github.rongi.rotate_layout.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class RotateLayout extends ViewGroup {

    private int angle;

    /**
     * Unlike RotateLayout, which reads an angle attribute from XML, this stub reads no attributes
     * of its own. Each instance therefore starts at 0 degrees until setAngle is called.
     */
    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getAngle() {
        return angle;
    }

    /** Counter-clockwise degrees, as the screen orientation gives them. */
    public void setAngle(int angle) {
        int normal = ((angle % 360) + 360) % 360;
        if (normal != this.angle) {
            this.angle = normal;
            requestLayout();
            invalidate();
        }
    }

    private View child() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = child();
        if (child == null || child.getVisibility() == GONE) {
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
            return;
        }
        double radians = Math.toRadians(angle);
        double sin = Math.abs(Math.sin(radians));
        double cos = Math.abs(Math.cos(radians));
        boolean sideways = sin > cos;
        measureChild(child, sideways ? heightMeasureSpec : widthMeasureSpec, sideways ? widthMeasureSpec : heightMeasureSpec);
        int w = child.getMeasuredWidth();
        int h = child.getMeasuredHeight();
        int width = (int) Math.round(w * cos + h * sin) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.round(w * sin + h * cos) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = child();
        if (child == null || child.getVisibility() == GONE) return;
        int w = child.getMeasuredWidth();
        int h = child.getMeasuredHeight();
        int left = (r - l - w) / 2;
        int top = (b - t - h) / 2;
        child.layout(left, top, left + w, top + h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(-angle, getWidth() / 2f, getHeight() / 2f);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (angle == 0) return super.dispatchTouchEvent(event);
        Matrix inverse = new Matrix();
        inverse.setRotate(angle, getWidth() / 2f, getHeight() / 2f);
        MotionEvent turned = MotionEvent.obtain(event);
        turned.transform(inverse);
        boolean handled = super.dispatchTouchEvent(turned);
        turned.recycle();
        return handled;
    }
}
