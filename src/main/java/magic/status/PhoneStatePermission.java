/*
 * Asks for the READ_PHONE_STATE permission for a given activity. If the system says a rationale
 * should be shown, it shows a long toast instead of asking.
 */
package magic.status;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

public class PhoneStatePermission {

    Activity activity;

    public PhoneStatePermission(Activity activity) {
        this.activity = activity;
    }

    public void requestPhoneStatePermission() {
        // A true result means the user has denied the permission before. In that case no request
        // is made on this call.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE)) {
            Toast.makeText(activity, "Phone state permission needed for IMEI. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        } else {
            // The request code is passed back to the activity's onRequestPermissionsResult, where
            // the activity can tell this request apart.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    5);
        }
    }
}
