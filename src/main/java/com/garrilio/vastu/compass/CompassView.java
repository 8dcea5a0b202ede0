/*
 * An ImageView that turns its image to match a compass heading. When the user taps, it works out
 * which of eight directions was touched and opens CompassDirectionInfoActivity with that
 * direction. setDegrees stores the heading, and both drawing and touch mapping use it.
 */
package com.garrilio.vastu.compass;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.garrilio.vastu.compass.activities.CompassDirectionInfoActivity;

public class CompassView extends ImageView {

    private float degrees = 0f;
    private String touchDirection;

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        int w = getWidth();

        int[] location = new int[2];
        this.getLocationOnScreen(location); // absolute position on screen
        this.getLocationInWindow(location); // relative position inside window

        // Rotating the canvas by 360 minus degrees around the center turns the image
        // counterclockwise by the heading, before the image is drawn.
        canvas.rotate(360 - degrees, w / 2, h / 2);
        super.onDraw(canvas);
    }

    public void setDegrees(float degrees) {
        this.degrees = degrees;

        // Calls for a redraw so onDraw uses the new heading.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Returning true for DOWN and MOVE keeps the gesture coming to this view, so
                // ACTION_UP arrives.
                break;
            case MotionEvent.ACTION_UP:
                touchDirection = getTouchDirection(event.getX(), event.getY());
                // A tap on the exact centre has no angle and so no direction; nothing opens.
                if (touchDirection.isEmpty()) break;

                Context context = getContext();
                Intent intent = new Intent(context, CompassDirectionInfoActivity.class);

                Bundle bundle = new Bundle();
                // The direction goes in the bundle under "DIRECTION" for the launched activity.
                bundle.putString("DIRECTION", touchDirection);
                intent.putExtras(bundle);

                context.startActivity(intent);
                break;
            default:
                return false;
        }
        return true;
    }

    private String getTouchDirection(float x, float y) {
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;

        float lineA = x - centerX;
        float lineB = centerY - y;
        float lineC = (float) Math.sqrt(lineA * lineA + lineB * lineB);
        float lineZ = 0;
        // Because lineZ is 0, this reduces to lineB times lineC. The next line then gives cosB =
        // lineB / lineC, which is the cosine of the angle between the touch vector and straight
        // up.
        float lineD = (lineA * lineZ) + (lineB * (lineC - lineZ));

        float cosB = lineD / (lineC * (float) Math.sqrt(lineZ * lineZ  + (lineC-lineZ) * (lineC-lineZ) ));

        float angle = (float)((Math.acos( cosB )) * (180 / Math.PI)); // Degrees

        if (lineA < 0) {
            // acos only covers 0 to 180, so touches left of center are mirrored to get a clockwise
            // angle from the top. For example, a touch straight left gives 90, which becomes 270.
            angle = 360 - angle;
        }

        // Adds the heading so the angle is measured on the rotated dial. For example, a touch to
        // the right (90) with degrees 300 gives 390, which becomes 30, so NORTHEAST. Only one 360
        // is subtracted, so the result stays within 0 to 360 only when degrees does too.
        angle = (float)(degrees + angle);
        if (angle > 360) {
            angle = angle - 360;
        }

        // 0/360 degrees is at the top of the compass; each boundary belongs to the sector after it
        if (angle < 22.5 || angle >= 337.5) {
            return "NORTH";
        } else if (angle >= 22.5 && angle < 67.5) {
            return "NORTHEAST";
        } else if (angle >= 67.5 && angle < 112.5) {
            return "EAST";
        } else if (angle >= 112.5 && angle < 157.5) {
            return "SOUTHEAST";
        } else if (angle >= 157.5 && angle < 202.5) {
            return "SOUTH";
        } else if (angle >= 202.5 && angle < 247.5) {
            return "SOUTHWEST";
        } else if (angle >= 247.5 && angle < 292.5) {
            return "WEST";
        } else if (!(angle < 292.5) && !(angle >= 337.5)) {
            return "NORTHWEST";
        }
        return "";
    }
}
