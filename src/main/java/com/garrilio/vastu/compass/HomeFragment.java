/*
 * Shows an image whose rotation follows the device heading from the orientation sensor, plus a
 * text line giving the rounded degrees and an eight-point direction. A spinner of room names swaps
 * which drawable that image shows, while the rotation carries on. onCreateView must run before
 * onResume, because it fetches the SensorManager that onResume and onPause register and unregister
 * with. Each sensor event starts a short rotation animation from the previous target angle, stored
 * in currentDegree, to the new one.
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

public class HomeFragment extends Fragment implements SensorEventListener {

    /**
     * Log tag used by onStart and onStop.
     */
    private static final String TAG = "CompassActivity";
    private CompassView compassView;
    private SensorManager mSensorManager;
    /**
     * Holds the end angle of the last rotation. It is never wrapped into 0..360, so it can drift
     * past those bounds while staying continuous from turn to turn.
     */
    private float currentDegree = 0f;
    private float degree = 0f;

    private ImageView         main_image_hands;
    TextView        tvHeading;
    /**
     * Holds the last computed compass-point label, which is shown next to the degrees.
     */
    String          heading;


    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    /**
     * Spinner order comes from this array, and each of its 32 entries has a matching string branch
     * in the selection listener. An entry added without a branch leaves the image unchanged when
     * picked.
     */
    private static final String[] Interior_item = {"Altar", "Balcony","Bathroom","Children's bedroom",
            "Cash & valuable", "Dining room", "Electric meter", "Fireplace", "Food grain storage", "Garden", "Guest room", "Kitchen","Laundry",
            "Library","Living room","Master bedroom","Official work area", "Overhead water tank","Parking", "Pet's place", "Pooja place", "Porch", "Servent room","Septic tank",
            "Staircase", "Store room", "Study room", "Toilet","Tree", "Tulsi place", "Underground water tank","Verandah"
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        tvHeading = view.findViewById(R.id.tvHeading);
        main_image_hands = view.findViewById(R.id.main_image_hands);


        // initialize your android device sensor capabilities
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);

        final MaterialSpinner spinner = view.findViewById(R.id.spinner);
        // Because the items come straight from Interior_item, the position reported by the spinner
        // indexes this same array.
        spinner.setItems(Interior_item);

        spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>()
        {
            @Override
            public void onItemSelected(MaterialSpinner materialSpinner, int position,long id, String item)
            {

               // Matching is by exact string, so renaming an array entry requires the same change
               // to its branch here.
               if (Interior_item[position].equals("Altar"))
                {
                    main_image_hands.setImageResource(R.drawable.altar);
                }else if (Interior_item[position].equals("Balcony"))
               {
                   main_image_hands.setImageResource(R.drawable.balcony);
               }else if (Interior_item[position].equals("Bathroom"))
               {
                   main_image_hands.setImageResource(R.drawable.bathroom);
               }else if (Interior_item[position].equals("Children's bedroom"))
               {
                   main_image_hands.setImageResource(R.drawable.children_bathroom);
               }else if (Interior_item[position].equals("Cash & valuable"))
               {
                   main_image_hands.setImageResource(R.drawable.cashvaluable);
               }else if (Interior_item[position].equals("Dining room"))
               {
                   main_image_hands.setImageResource(R.drawable.dining_room);
               }else if (Interior_item[position].equals("Electric meter"))
               {
                   main_image_hands.setImageResource(R.drawable.electricity_and_gas);
               }else if (Interior_item[position].equals("Fireplace"))
               {
                   main_image_hands.setImageResource(R.drawable.fireplace);
               }else if (Interior_item[position].equals("Food grain storage"))
               {
                   main_image_hands.setImageResource(R.drawable.food_grain_storag);
               }else if (Interior_item[position].equals("Garden"))
               {
                   main_image_hands.setImageResource(R.drawable.garden);
               }else if (Interior_item[position].equals("Guest room"))
               {
                   main_image_hands.setImageResource(R.drawable.guest_room);
               }else if (Interior_item[position].equals("Kitchen"))
               {
                   main_image_hands.setImageResource(R.drawable.kitchen);
               }else if (Interior_item[position].equals("Laundry"))
               {
                   main_image_hands.setImageResource(R.drawable.laundry);
               }else if (Interior_item[position].equals("Library"))
               {
                   main_image_hands.setImageResource(R.drawable.library);
               }else if (Interior_item[position].equals("Living room"))
               {
                   main_image_hands.setImageResource(R.drawable.living_room);
               }else if (Interior_item[position].equals("Master bedroom"))
               {
                   main_image_hands.setImageResource(R.drawable.master_bedroom);
               }else if (Interior_item[position].equals("Official work area"))
               {
                   main_image_hands.setImageResource(R.drawable.home_office);
               }else if (Interior_item[position].equals("Overhead water tank"))
               {
                   main_image_hands.setImageResource(R.drawable.overhead_water_tank);
               }else if (Interior_item[position].equals("Parking"))
               {
                   main_image_hands.setImageResource(R.drawable.parking);
               }else if (Interior_item[position].equals("Pet's place"))
               {
                   main_image_hands.setImageResource(R.drawable.petsplace);
               }else if (Interior_item[position].equals("Pooja place"))
               {
                   main_image_hands.setImageResource(R.drawable.pooj_room);
               }else if (Interior_item[position].equals("Porch"))
               {
                   main_image_hands.setImageResource(R.drawable.porch);
               }else if (Interior_item[position].equals("Servent room"))
               {
                   main_image_hands.setImageResource(R.drawable.maid_room);
               }else if (Interior_item[position].equals("Septic tank"))
               {
                   main_image_hands.setImageResource(R.drawable.septic_tank);
               }else if (Interior_item[position].equals("Staircase"))
               {
                   main_image_hands.setImageResource(R.drawable.staircase);
               }else if (Interior_item[position].equals("Store room"))
               {
                   main_image_hands.setImageResource(R.drawable.store_room);
               }else if (Interior_item[position].equals("Study room"))
               {
                   main_image_hands.setImageResource(R.drawable.study_room);
               }else if (Interior_item[position].equals("Toilet"))
               {
                   main_image_hands.setImageResource(R.drawable.toilet);
               }else if (Interior_item[position].equals("Tree"))
               {
                   main_image_hands.setImageResource(R.drawable.trees);
               }else if (Interior_item[position].equals("Tulsi place"))
               {
                   main_image_hands.setImageResource(R.drawable.tulsi);
               }else if (Interior_item[position].equals("Underground water tank"))
               {
                   main_image_hands.setImageResource(R.drawable.underground_water_tank);
               }else if (Interior_item[position].equals("Verandah"))
               {
                    main_image_hands.setImageResource(R.drawable.verandah);
               }

            }

        });

        // When nothing is selected, the current image and its rotation are left as they are.
        spinner.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener()
        {

            @Override
            public void onNothingSelected(MaterialSpinner spinner) {

            }

        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "start compass");
    }

    @Override
    public void onResume() {
        super.onResume();

        // for the system's orientation sensor registered listeners
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onPause() {
        super.onPause();

        // to stop the listener and save battery
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "stop compass");
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // get the angle around the z-axis rotated
        int tDegree = Math.round(sensorEvent.values[0]);

        // create a rotation animation (reverse turn degree degrees), the short way round across north
        float to = currentDegree + ((-tDegree - currentDegree) % 360f + 540f) % 360f - 180f;
        RotateAnimation ra = new RotateAnimation(
                currentDegree,
                to,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        // how long the animation will take place
        ra.setDuration(210);

        // keep the final rotation after the animation ends
        ra.setFillAfter(true);

        // Start the animation
        main_image_hands.startAnimation(ra);
        // The target becomes the start angle for the next event.
        currentDegree = to;

        // Eight 45 degree sectors centred on the compass points; N wraps around zero. For example,
        // 100 falls in 68..112 and gives E, while 22.6 rounds to 23 and gives NE.
        if(tDegree >= 338 ||tDegree<23){
            heading = "N";
        }else if (tDegree >=23 && tDegree <68) {
            heading = "NE";
        }else if(tDegree >=68 && tDegree< 113){
            heading = "E";
        }else if(tDegree >=113 && tDegree< 158){
            heading = "SE";
        }else if(tDegree>=158 && tDegree< 203){
            heading = "S";
        }else if(tDegree>=203 && tDegree< 248){
            heading = "SW";
        }else if(tDegree>=248 && tDegree< 293){
            heading = "W";
        }else if(tDegree>=293 && tDegree< 338){
            heading ="NW";
        }


        // The int heading is widened to float here, so 100 is displayed as "100.0° E".
        tvHeading.setText(Float.toString(tDegree) + "° "  + heading);
    }

}
