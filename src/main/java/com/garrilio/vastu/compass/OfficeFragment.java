/*
 * Shows office room diagrams that turn with the device's heading, like a compass. A spinner
 * chooses which drawable fills the rotating image, and orientation sensor readings turn that image
 * and update a text label. onCreateView inflates the layout, keeps the image and label views, gets
 * the SensorManager and wires the spinner. onResume registers for orientation events and onPause
 * unregisters, so readings arrive only while the fragment is resumed. Each reading animates the
 * image from the stored currentDegree to the new angle, then writes the degrees and an eight-point
 * direction to the label.
 */
package com.garrilio.vastu.compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * The fragment is itself the sensor listener, so the same instance is passed to registerListener
 * and unregisterListener and the pair matches.
 */
public class OfficeFragment extends Fragment implements SensorEventListener {
    private static final String TAG = "CompassActivity";

    /**
     * This is the angle the image was last animated to. It is never wrapped into 0 to 360, so it
     * can run past a full turn as readings cross north again and again, and each new animation
     * starts from it.
     */
    private float currentDegree = 0F;
    TextView tvHeading;
    ImageView office_image_hands;
    private float degree = 0F;
    private SensorManager mSensorManager;
    private CompassView compassView;
    /**
     * Holds the last direction label so the text can be built from it after the sector checks.
     */
    String heading;

    public OfficeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_office, container, false);

        tvHeading = rootView.findViewById(R.id.tvHeading);

        office_image_hands = rootView.findViewById(R.id.office_image_hands);



        // initialize your android device sensor capabilities
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);

        // Spinner element
        MaterialSpinner spinner = rootView.findViewById(R.id.office_spinner);
        // The listener below compares the chosen item against these same literal strings, so an
        // entry renamed here must also be renamed there, or choosing it will not change the image.
        spinner.setItems(office_item);

        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // An item that matches no branch leaves the current image unchanged.
                if (item.equals("A/c department")) {
                    office_image_hands.setImageResource(R.drawable.office_ac_department);
                } else if (item.equals("Cashier")) {
                    office_image_hands.setImageResource(R.drawable.cashier);
                } else if (item.equals("Conference room")) {
                    office_image_hands.setImageResource(R.drawable.office_conference_room);
                } else if (item.equals("Electrical equipment")) {
                    office_image_hands.setImageResource(R.drawable.office_electrical_equioment);
                } else if (item.equals("Entrance")) {
                    office_image_hands.setImageResource(R.drawable.office_entrance);
                } else if (item.equals("Field staff")) {
                    office_image_hands.setImageResource(R.drawable.field_staff);
                } else if (item.equals("Office building")) {
                    office_image_hands.setImageResource(R.drawable.office_building);
                } else if (item.equals("Office maindoor")) {
                    office_image_hands.setImageResource(R.drawable.office_maindoor);
                } else if (item.equals("Owner room")) {
                    office_image_hands.setImageResource(R.drawable.office_owner_room);
                } else if (item.equals("Office reception")) {
                    office_image_hands.setImageResource(R.drawable.office_reception);
                } else if (item.equals("Office temple")) {
                    office_image_hands.setImageResource(R.drawable.office_temple);
                } else if (item.equals("Pantry")) {
                    office_image_hands.setImageResource(R.drawable.pantry);
                } else if (item.equals("Senior team sitting")) {
                    office_image_hands.setImageResource(R.drawable.senior_team);
                } else if (item.equals("Staff sitting")) {
                    office_image_hands.setImageResource(R.drawable.office_staff_sitting);
                } else if (item.equals("Staircase")) {
                    office_image_hands.setImageResource(R.drawable.office_staircase);
                } else if (item.equals("Toilet")) {
                    office_image_hands.setImageResource(R.drawable.office_toilets);
                } else if (item.equals("Visitors area")) {
                    office_image_hands.setImageResource(R.drawable.visitors_area);
                }
            }
        });

        // Clearing the selection does nothing, and the last image stays shown.
        spinner.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {

            }
        });

        return rootView;
    }


    private static final String[] office_item = {"A/c department", "Cashier","Conference room", "Electrical equipment" ,
            "Entrance" , "Field staff", "Office building", "Office maindoor", "Owner room", "Office reception", "Office temple"
    , "Pantry", "Senior team sitting", "Staff sitting", "Staircase", "Toilet", "Visitors area"
    };

    /**
     * onStart and onStop only log; the sensor listener is handled in onResume and onPause.
     */
    @Override
    public void onStart() {
        super.onStart();


        Log.d(TAG, "start compass");


    }
    /**
     * Unregistering here stops readings and animations while the fragment is not in the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        // for the system's orientation sensor registered listeners
        mSensorManager.unregisterListener(this);
    }
    /**
     * SENSOR_DELAY_GAME delivers readings faster than the normal UI rate, which keeps the rotation
     * smooth.
     */
    @Override
    public void onResume() {
        super.onResume();
        // for the system's orientation sensor registered listeners
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }
    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "stop compass");
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // get the angle around the z-axis rotated
        float degree = Math.round(event.values[0]);

        // rotate the arrow according to the device angle, the short way round across north
        float to = currentDegree + ((-degree - currentDegree) % 360f + 540f) % 360f - 180f;
        // The target takes the short way round. Java's % keeps the sign of the dividend, so adding
        // 540 and taking %360 again gives 0 to 359, and subtracting 180 gives a step from -180 to
        // 179. Example: currentDegree -350 and reading 5 give (345 % 360 + 540) % 360 - 180 = -15,
        // so the target is -365, a 15 degree turn instead of 345. The pivot is the centre of the
        // image.
        RotateAnimation ra = new RotateAnimation(
                currentDegree,
                to,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        // When a new reading comes, a new animation starts from the stored angle.
        ra.setDuration(210);

        // Without fillAfter the image would snap back to its unrotated drawing when each animation
        // ends.
        ra.setFillAfter(true);

        // start the animation
        office_image_hands.startAnimation(ra);
        // remember current degree
        currentDegree = to;

        // Each sector is 45 degrees wide and centred on its direction, with whole-number bounds.
        // North wraps past 0, so it needs an OR. Examples: 100 gives E and 340 gives N, and a
        // reading that rounds up to 360 still gives N.
        if (degree >= 338 || degree < 23){
            heading = "N";
        } else if (degree >= 23 && degree < 68) {
            heading = "NE";
        } else if (degree >= 68 && degree < 113) {
            heading = "E";
        } else if (degree >= 113 && degree < 158) {
            heading = "SE";
        } else if (degree >= 158 && degree < 203) {
            heading = "S";
        } else if (degree >= 203 && degree < 248) {
            heading = "SW";
        } else if (degree >= 248 && degree < 293) {
            heading = "W";
        } else if (degree >= 293 && degree < 338) {
            heading = "NW";
        }
        // set the degree
        tvHeading.setText(Float.toString(degree) + "\u00B0" + " " + heading);

    }

    /**
     * Accuracy changes are ignored, and readings are used as they arrive.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // not in use
    }

}
